package com.elrotor.nature.photo.frames

import android.graphics.Matrix

/** Puts a new photo back in place: the touch matrices start again from identity. */
object TouchHandler {
    @JvmStatic
    fun refresh() {
        PhotoTouchListener.matrix = Matrix()
        PhotoTouchListener.savedMatrix = Matrix()
    }
}
