/*
 * Starts the app from WelcomeActivity, idles the main looper for WELCOME_DELAY so it finishes and
 * starts MainActivity, then builds that screen, prints its visible views as an indented tree and
 * checks the photo frame button.
 */
package com.elrotor.nature.photo.frames

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's start, as the README's start command runs it: prints the screen that shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun welcomeHandsOverToTheHomeScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(WelcomeActivity.WELCOME_DELAY, TimeUnit.MILLISECONDS)
        assertTrue(welcome.isFinishing)
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        println("Screen: ${home.javaClass.simpleName}")
        printViews(home.window.decorView, "  ")
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.photo_frame_btn).visibility)
    }

    private fun printViews(view: View, indent: String) {
        // A hidden view skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only positive ids are looked up, and runCatching turns a name that cannot be found into
        // null.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // A view with neither an id name nor text is left out, but its children are still visited,
        // two spaces deeper.
        if (id != null || text.isNotEmpty()) println("$indent${view.javaClass.simpleName} ${id ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
