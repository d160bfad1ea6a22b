/*
 * Walks from home to the photo editor and on to StickerActivity, then drives the sticker view with
 * touch events that carry event time 0. A sticker is added from the first item of the sticker list
 * and becomes the current one. The tests cover dragging it by its centre and removing it through
 * its top-left corner. They also cover letters in a chosen colour, and saving to my work before
 * PhotoActivity opens.
 */
package com.elrotor.nature.photo.frames

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StickerTest {
    // Home -> photo editor -> done.
    private fun stickerScreen(): StickerActivity {
        val home = startHome()
        home.findViewById<View>(R.id.photo_editor_btn).performClick()
        val editor = opened(home, PhotoEditorActivity::class.java)
        editor.findViewById<View>(R.id.nextBtn).performClick()
        return opened(editor, StickerActivity::class.java)
    }

    /**
     * Opens the sticker panel and adds its first sticker.
     */
    private fun addSticker(screen: StickerActivity) {
        screen.findViewById<View>(R.id.stickerBtn).performClick()
        screen.findViewById<RecyclerView>(R.id.stickerRecyclerview).item(0).performClick()
    }

    @Test
    fun aStickerIsAddedAndDragged() {
        val screen = stickerScreen()
        assertTrue(screen.findViewById<android.widget.ImageView>(R.id.photo).drawable != null)
        addSticker(screen)
        assertEquals(View.VISIBLE, screen.stickerLayout.visibility)
        val sticker = screen.stickerView.stickers.single()
        assertSame(sticker, screen.stickerView.currentSticker)
        // mappedBounds gives view coordinates; the drag must move the sticker by the finger's
        // delta, 30 right and 20 down.
        val before = sticker.mappedBounds()
        touch(screen.stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY())
        touch(screen.stickerView, MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY() + 20)
        touch(screen.stickerView, MotionEvent.ACTION_UP, before.centerX() + 30, before.centerY() + 20)
        assertEquals(before.left + 30, sticker.mappedBounds().left)
        assertEquals(before.top + 20, sticker.mappedBounds().top)
    }

    @Test
    fun theRemoveIconTakesTheStickerAwayAndDoneHidesBorders() {
        val screen = stickerScreen()
        addSticker(screen)
        val corner = screen.stickerView.stickers.single().mappedBounds()
        // A tap on the top-left corner hits the remove icon, which removes the sticker and clears
        // the current one.
        touch(screen.stickerView, MotionEvent.ACTION_DOWN, corner.left, corner.top)
        touch(screen.stickerView, MotionEvent.ACTION_UP, corner.left, corner.top)
        assertTrue(screen.stickerView.stickers.isEmpty())
        assertNull(screen.stickerView.currentSticker)

        addSticker(screen)
        // After done, redrawFlag is set, and the same corner tap must leave the sticker in place.
        screen.findViewById<View>(R.id.doneBtn).performClick()
        assertTrue(screen.stickerView.redrawFlag)
        val bounds = screen.stickerView.stickers.single().mappedBounds()
        touch(screen.stickerView, MotionEvent.ACTION_DOWN, bounds.left, bounds.top)
        touch(screen.stickerView, MotionEvent.ACTION_UP, bounds.left, bounds.top)
        assertEquals(1, screen.stickerView.stickers.size)
    }

    @Test
    fun lettersOfTheChosenSetAreAddedInTheChosenColour() {
        val screen = stickerScreen()
        addSticker(screen)
        screen.findViewById<View>(R.id.textBtn).performClick()
        assertEquals(View.VISIBLE, screen.alphabetLayout.visibility)
        assertEquals(View.GONE, screen.stickerLayout.visibility)
        // Pair item 1 picks the letter set and colour item 2 picks Color.RED; the letter list then
        // has 26 items, starting with "a".
        screen.findViewById<RecyclerView>(R.id.pairRecyclerview).item(1).performClick()
        screen.findViewById<RecyclerView>(R.id.colorRecyclerview).item(2).performClick()
        assertEquals(Color.RED, screen.letterColor)
        val letters = screen.findViewById<RecyclerView>(R.id.letterRecyclerview)
        assertEquals(26, letters.adapter!!.itemCount)
        val first = letters.item(0) as android.widget.TextView
        assertEquals("a", first.text.toString())
        first.performClick()
        assertEquals(2, screen.stickerView.stickers.size)
        // A letter sticker's drawable is LETTER_SIZE wide.
        assertEquals(StickerActivity.LETTER_SIZE, screen.stickerView.currentSticker!!.drawable.intrinsicWidth)
    }

    @Test
    fun saveWritesThePictureToMyWorkAndShowsIt() {
        val screen = stickerScreen()
        addSticker(screen)
        // Save writes one non-empty file into my work, sets redrawFlag and starts PhotoActivity
        // with that file's path.
        screen.findViewById<View>(R.id.saveBtn).performClick()
        val saved = AlbumActivity.myWorkDir(screen).listFiles()!!.single()
        assertTrue(saved.length() > 0)
        assertTrue(screen.stickerView.redrawFlag)
        val shown = shadowOf(screen).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, shown.component!!.className)
        assertEquals(saved.absolutePath, shown.getStringExtra("path"))
        assertTrue(screen.adLoaded)
    }
}
