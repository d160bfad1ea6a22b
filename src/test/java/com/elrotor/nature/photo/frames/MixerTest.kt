/*
 * Robolectric tests for PhotoMixerActivity, opened from home. mixerWithPhoto runs the whole
 * gallery path through Crop2Activity, whose save writes mixertemp.png in the cache before the
 * mixer is answered. The tests cover the translucent photo over the default background, the camera
 * path, built-in and fetched backgrounds, dragging and sliders, sliders with no photo, and saving
 * temp2.jpg before StickerActivity starts.
 */
package com.elrotor.nature.photo.frames

import android.content.Intent
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MixerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun mixer(): PhotoMixerActivity {
        val home = startHome()
        home.findViewById<View>(R.id.photo_mixer_btn).performClick()
        return opened(home, PhotoMixerActivity::class.java)
    }

    // Gallery -> crop -> back in the mixer with the cropped photo.
    private fun mixerWithPhoto(): PhotoMixerActivity {
        val mixer = mixer()
        // The photo source dialog is already showing when the mixer opens, so no button press
        // comes first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryBtn).performClick()
        answer(mixer, Intent().setData(Uri.fromFile(imageFile(folder.newFile("picked.png")))))
        val crop = Robolectric.buildActivity(Crop2Activity::class.java, request(mixer)).setup().get()
        crop.findViewById<View>(R.id.saveBtn).performClick()
        assertTrue(crop.adInitialized)
        answer(mixer)
        return mixer
    }

    @Test
    fun croppedPhotoShowsBlurredOverTheBackground() {
        val mixer = mixerWithPhoto()
        assertTrue(File(mixer.cacheDir, "mixertemp.png").length() > 0)
        assertNotNull(mixer.photoBitmap)
        // The photo view is drawn at 0.6 alpha over pm_01, which is set as the background view's
        // background, not its image.
        assertEquals(0.6f, mixer.photoView.alpha)
        assertEquals(R.drawable.pm_01, shadowOf(mixer.bgView.background).createdFromResId)

        mixer.findViewById<View>(R.id.photoBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cameraBtn).performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request(mixer).action)
        answer(mixer)
        // The camera path also leads to Crop2Activity.
        assertEquals(Crop2Activity::class.java.name, request(mixer).component!!.className)
    }

    @Test
    fun backgroundsAndOnlineFramesChangeTheBackground() {
        StandInServer(folder.newFolder("server")).use { server ->
            imageFile(File(server.folder, "bg2/nature/1.png"))
            val mixer = mixer()
            mixer.findViewById<View>(R.id.bgBtn).performClick()
            assertEquals(View.VISIBLE, mixer.bgLayout.visibility)
            val list = mixer.findViewById<RecyclerView>(R.id.bgRecyclerview)
            list.item(2).performClick()
            // Item 2 of the list is pm_03.
            assertEquals(R.drawable.pm_03, shadowOf(mixer.bgView.background).createdFromResId)

            list.item(list.adapter!!.itemCount - 1).performClick()
            assertEquals(View.GONE, mixer.bgLayout.visibility)
            // The last entry closes the panel and asks a picker for type bg2.
            assertEquals("bg2", request(mixer).getStringExtra("type"))
            answer(mixer, Intent().putExtra("path", "${server.address}/bg2/nature/1.png"))
            // The chosen background was a BitmapDrawable too: wait for the fetched one.
            idleUntil { shadowOf(mixer.bgView.background).createdFromResId != R.drawable.pm_03 }
            // Once the fetched image arrives, it is the background and the loading dialog is gone.
            assertTrue(mixer.bgView.background is BitmapDrawable && !mixer.loadingDialog.isShowing)
        }
    }

    @Test
    fun dragAndSlidersChangeThePhoto() {
        val mixer = mixerWithPhoto()
        // Touches on the background view move the photo: a drag from (0,0) to (20,35) leaves
        // exactly that translation.
        touch(mixer.bgView, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(mixer.bgView, MotionEvent.ACTION_MOVE, 20f, 35f)
        val values = FloatArray(9)
        mixer.photoView.imageMatrix.getValues(values)
        assertEquals(20f, values[Matrix.MTRANS_X])
        assertEquals(35f, values[Matrix.MTRANS_Y])

        mixer.findViewById<View>(R.id.brightBtn).performClick()
        assertEquals(View.VISIBLE, mixer.brightnessLayout.visibility)
        val shown = (mixer.photoView.drawable as BitmapDrawable).bitmap
        mixer.findViewById<SeekBar>(R.id.contrastseekbar).progress = 60
        // Each contrast change shows a new bitmap, different both from the one shown before and
        // from photoBitmap.
        assertNotSame(shown, (mixer.photoView.drawable as BitmapDrawable).bitmap)
        assertNotSame(mixer.photoBitmap, (mixer.photoView.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun slidersBeforeAnyPhotoChangeNothing() {
        // As on a device, a missing mixertemp.png decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // With nothing decoded, moving the brightness slider leaves the same drawable in the photo
        // view.
        val mixer = mixer()
        val shown = mixer.photoView.drawable
        mixer.findViewById<View>(R.id.brightBtn).performClick()
        mixer.findViewById<SeekBar>(R.id.brightseekbar).progress = 60
        assertSame(shown, mixer.photoView.drawable)
    }

    @Test
    fun nextSavesTheCollageAndOpensStickers() {
        val mixer = mixerWithPhoto()
        // Next saves the collage to cacheDir/temp2.jpg, starts StickerActivity and leaves the
        // banner set to the admob unit id.
        mixer.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(File(mixer.cacheDir, "temp2.jpg").length() > 0)
        assertEquals(StickerActivity::class.java.name, shadowOf(mixer).nextStartedActivity.component!!.className)
        assertTrue(mixer.isReady)
        assertEquals(mixer.getString(R.string.admob_banner_id), mixer.adView.adUnitId)
    }
}
