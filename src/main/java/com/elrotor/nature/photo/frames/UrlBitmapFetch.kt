package com.elrotor.nature.photo.frames

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import android.widget.ImageView

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Any connection or read error returns a bundled transparent placeholder instead.
 */
suspend fun Context.fetchUrlBitmap(url: String): Bitmap? {
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input = connection.inputStream
        // The stream and the connection are released whether or not decoding succeeds.
        try {
            BitmapFactory.decodeStream(input)
        } finally {
            input.close()
            connection.disconnect()
        }
    } catch (_: Exception) {
        BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
    }
}

// Shows the image at url once it has been fetched off the main thread.
fun ImageView.showUrl(url: String) {
    val task = GlobalScope.async { context.fetchUrlBitmap(url) }
    GlobalScope.launch(Dispatchers.Main) { setImageBitmap(task.await()) }
}
