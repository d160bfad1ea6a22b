/*
 * Robolectric tests for PhotoFrameActivity, reached from home through SecondActivity's frame list.
 * They check that the chosen frame and its banner appear and that a gallery or camera photo lands
 * in the photo view. They also check that a drag on the frame moves the photo and reset undoes it,
 * that the frame panel swaps frames or opens FrameCategoryActivity, and that the brightness slider
 * sets a color filter.
 */
package com.elrotor.nature.photo.frames

import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FramesTest {
    // Home -> photo frames -> the second frame.
    private fun frameScreen(): PhotoFrameActivity {
        val home = startHome()
        home.findViewById<View>(R.id.photo_frame_btn).performClick()
        val gallery = opened(home, SecondActivity::class.java)
        assertTrue(gallery.loaded)
        // Item 1 opens the screen on frame_02, which frameResetBtn later returns to.
        gallery.findViewById<RecyclerView>(R.id.frameRecyclerView).item(1).performClick()
        return opened(gallery, PhotoFrameActivity::class.java)
    }

    private fun pickPhoto(screen: PhotoFrameActivity) {
        screen.findViewById<View>(R.id.galleryBtn).performClick()
        // The picked image is written under filesDir and handed back as a file URI.
        answer(screen, Intent().setData(Uri.fromFile(imageFile(File(screen.filesDir, "picked.png")))))
    }

    private fun frameRes(screen: PhotoFrameActivity) = shadowOf(screen.frame.drawable).createdFromResId

    @Test
    fun galleryOpensTheChosenFrameWithItsBanner() {
        val screen = frameScreen()
        assertEquals(R.drawable.frame_02, frameRes(screen))
        assertTrue(screen.adShown)
        assertNotNull(screen.adView.request)
    }

    @Test
    fun pickedOrTakenPhotoShowsRoundedInTheFrame() {
        val screen = frameScreen()
        pickPhoto(screen)
        assertNotNull(screen.currentBitmap)
        // The photo view shows currentBitmap itself, the same object and not a copy.
        assertSame(screen.currentBitmap, (screen.photo.drawable as android.graphics.drawable.BitmapDrawable).bitmap)

        screen.findViewById<View>(R.id.cameraBtn).performClick()
        val camera = request(screen)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera answer carries no data, so an image is placed at cacheDir/temp.jpg first; the
        // test then expects a new currentBitmap object.
        imageFile(File(screen.cacheDir, "temp.jpg"), 300, 300)
        val before = screen.currentBitmap
        answer(screen)
        assertTrue(screen.currentBitmap !== before)
    }

    @Test
    fun dragMovesThePhotoAndResetPutsItBack() {
        val screen = frameScreen()
        pickPhoto(screen)
        // Touches go to the frame view but move the photo: a drag from (10,10) to (60,40) leaves a
        // translation of (50,30) in the photo's image matrix.
        touch(screen.frame, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(screen.frame, MotionEvent.ACTION_MOVE, 60f, 40f)
        touch(screen.frame, MotionEvent.ACTION_UP, 60f, 40f)
        val values = FloatArray(9)
        screen.photo.imageMatrix.getValues(values)
        assertEquals(50f, values[Matrix.MTRANS_X])
        assertEquals(30f, values[Matrix.MTRANS_Y])

        screen.findViewById<View>(R.id.resetBtn).performClick()
        // Reset restores the identity matrix and also closes the frame panel.
        assertTrue(screen.photo.imageMatrix.isIdentity)
        assertEquals(View.GONE, screen.frameLayout.visibility)
    }

    @Test
    fun framePanelSwitchesFramesAndAsksForMore() {
        val screen = frameScreen()
        screen.findViewById<View>(R.id.frameBtn).performClick()
        assertEquals(View.VISIBLE, screen.frameLayout.visibility)
        val frames = screen.findViewById<RecyclerView>(R.id.frameRecyclerview)
        frames.item(2).performClick()
        assertEquals(R.drawable.frame_03, frameRes(screen))

        screen.findViewById<View>(R.id.frameResetBtn).performClick()
        assertEquals(R.drawable.frame_02, frameRes(screen))
        assertEquals(View.GONE, screen.frameLayout.visibility)

        // The last list entry is not a frame: it asks FrameCategoryActivity for more, with type
        // frame.
        frames.item(frames.adapter!!.itemCount - 1).performClick()
        val picker = request(screen)
        assertEquals(FrameCategoryActivity::class.java.name, picker.component!!.className)
        assertEquals("frame", picker.getStringExtra("type"))
    }

    @Test
    fun brightnessPanelLightensThePhoto() {
        val screen = frameScreen()
        pickPhoto(screen)
        screen.findViewById<View>(R.id.frameBtn).performClick()
        screen.findViewById<View>(R.id.brightBtn).performClick()
        assertEquals(View.VISIBLE, screen.brightnessLayout.visibility)
        // Opening the brightness panel closes the frame panel opened just before.
        assertEquals(View.GONE, screen.frameLayout.visibility)
        screen.findViewById<SeekBar>(R.id.brightseekbar).progress = 150
        val brightness = android.graphics.ColorMatrix()
        (screen.photo.colorFilter as android.graphics.ColorMatrixColorFilter).getColorMatrix(brightness)
        // Index 4 of the 4x5 ColorMatrix is the constant added to red; the test expects 50 there
        // for progress 150.
        assertEquals(50f, brightness.array[4])
    }
}
