/*
 * Robolectric tests that reach PhotoEditorActivity through the home screen's editor button and
 * follow its flows. They cover choosing a photo by camera or gallery, cropping it in CropActivity
 * and showing the result, picking built-in or fetched backgrounds, and finishing with a saved
 * picture that goes on to StickerActivity. Files pass through the editor's cache directory:
 * temp.jpg before cropping, editortemp.png after it, and temp2.jpg at the end.
 */
package com.elrotor.nature.photo.frames

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun editor(): PhotoEditorActivity {
        val home = startHome()
        home.findViewById<View>(R.id.photo_editor_btn).performClick()
        return opened(home, PhotoEditorActivity::class.java)
    }

    @Test
    fun cameraAndGalleryLeadToTheCrop() {
        val editor = editor()
        // The photo source dialog is already showing when the editor opens.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cameraBtn).performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request(editor).action)
        answer(editor)
        assertEquals(CropActivity::class.java.name, request(editor).component!!.className)
        answer(editor, null, Activity.RESULT_CANCELED)

        editor.findViewById<View>(R.id.photoBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryBtn).performClick()
        assertEquals(Intent.ACTION_PICK, request(editor).action)
        val picked = imageFile(folder.newFile("picked.png"))
        answer(editor, Intent().setData(Uri.fromFile(picked)))
        // A gallery pick is copied byte for byte into the cache as temp.jpg before the crop is
        // requested.
        assertArrayEquals(picked.readBytes(), File(editor.cacheDir, "temp.jpg").readBytes())
        assertEquals(CropActivity::class.java.name, request(editor).component!!.className)
    }

    @Test
    fun cropSavesAndTheEditorShowsIt() {
        val editor = editor()
        // Written first, because the camera answer carries no image of its own.
        imageFile(File(editor.cacheDir, "temp.jpg"))
        editor.findViewById<View>(R.id.photoBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cameraBtn).performClick()
        answer(editor)
        // The crop is built from the editor's own request intent, as the system would start it.
        val crop = org.robolectric.Robolectric.buildActivity(CropActivity::class.java, request(editor)).setup().get()
        assertTrue(crop.adInitialized)
        // Save writes editortemp.png, sets RESULT_OK and finishes the crop.
        crop.findViewById<View>(R.id.saveBtn).performClick()
        assertTrue(File(editor.cacheDir, "editortemp.png").length() > 0)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(crop.isFinishing)

        answer(editor)
        assertNotNull((editor.photoView.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun backgroundsApplyAndTheLastOpensTheFramePicker() {
        StandInServer(folder.newFolder("server")).use { server ->
            imageFile(File(server.folder, "bg/1.png"))
            val editor = editor()
            editor.findViewById<View>(R.id.bgBtn).performClick()
            assertEquals(View.VISIBLE, editor.bgLayout.visibility)
            val list = editor.findViewById<RecyclerView>(R.id.bgRecyclerview)
            list.item(1).performClick()
            // Item 1 of the list is resource pm_02.
            assertEquals(R.drawable.pm_02, shadowOf(editor.bgView.drawable).createdFromResId)

            list.item(list.adapter!!.itemCount - 1).performClick()
            assertEquals(View.GONE, editor.bgLayout.visibility)
            assertEquals("bg2", request(editor).getStringExtra("type"))
            // The path points at the server's copy of bg/1.png. The image arrives later, so the
            // test waits for a BitmapDrawable.
            answer(editor, Intent().putExtra("path", "${server.address}/bg/1.png"))
            idleUntil { editor.bgView.drawable is BitmapDrawable }
        }
    }

    @Test
    fun doneSavesThePictureAndOpensStickers() {
        val editor = editor()
        editor.findViewById<View>(R.id.bgBtn).performClick()
        // Next hides the background panel, saves temp2.jpg, starts StickerActivity and shows an
        // ad.
        editor.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(View.GONE, editor.bgLayout.visibility)
        assertTrue(File(editor.cacheDir, "temp2.jpg").length() > 0)
        assertEquals(StickerActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        assertTrue(editor.adShown)
    }
}

