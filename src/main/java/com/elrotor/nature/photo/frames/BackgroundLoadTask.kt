/*
 * Waits for a pending bitmap load and closes the activity's loading dialog. It then sets the
 * bitmap as bgView's background, but only if one arrived.
 */
package com.elrotor.nature.photo.frames

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlinx.coroutines.Deferred

suspend fun PhotoMixerActivity.loadBackgroundBitmap(task: Deferred<Bitmap?>) {
    val bitmap = task.await()
    loadingDialog.dismiss()
    if (bitmap != null) {
        bgView.background = BitmapDrawable(resources, bitmap)
    }
}
