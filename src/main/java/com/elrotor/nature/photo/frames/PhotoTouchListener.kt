package com.elrotor.nature.photo.frames

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * One finger drags the photo, two pinch it; each change of the shared matrix is reported through
 * onMatrixReady.
 */
class PhotoTouchListener(val context: Context, val callback: PhotoMixerActivity.FrameOperationsCallback) :
    View.OnTouchListener {
    private var mode = NONE
    private val start = PointF()
    private val mid = PointF()
    private var oldDistance = 1f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                start.set(event.x, event.y)
                mode = DRAG
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDistance = distance(event)
                // Fingers closer than 10 px are taken as one touch.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix)
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                    mode = ZOOM
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> mode = NONE
            MotionEvent.ACTION_MOVE -> if (mode == DRAG) {
                matrix.set(savedMatrix)
                matrix.postTranslate(event.x - start.x, event.y - start.y)
            } else if (mode == ZOOM && distance(event) > 10f) {
                val scale = distance(event) / oldDistance
                matrix.set(savedMatrix)
                matrix.postScale(scale, scale, mid.x, mid.y)
            }
        }
        callback.onMatrixReady(matrix)
        return true
    }

    private fun distance(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    companion object {
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2

        var matrix = Matrix()
        var savedMatrix = Matrix()
    }
}
