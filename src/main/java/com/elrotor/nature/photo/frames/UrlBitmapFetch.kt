package com.elrotor.nature.photo.frames

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.HttpURLConnection
import java.net.URL

/**
 * Any connection or read error returns a bundled transparent placeholder instead.
 */
suspend fun PhotoMixerActivity.fetchUrlBitmap(url: String): Bitmap? {
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input = connection.inputStream
        BitmapFactory.decodeStream(input)
    } catch (_: Exception) {
        BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
    }
}
