/*
 * Drives the app's online screens end to end against a local StandInServer whose folder holds the
 * JSON lists and images that the activities fetch. Each test builds activities with Robolectric,
 * clicks RecyclerView items and polls idleUntil until background loads have reached the main
 * looper. Results are passed along by hand: request reads an activity's pending request for a
 * result, and answer delivers another activity's result intent to it. Used that way, the frame
 * chain runs from the frame screen to the category list, then the frame list, and back. Other
 * tests cover refresh with a broken answer, greeting categories, and greeting paging, sharing and
 * saving.
 */
package com.elrotor.nature.photo.frames

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.AppConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OnlineTest {
    /**
     * Targeting the getter lets JUnit see the rule through the Kotlin property, and the folder is
     * deleted after each test, so every server starts from an empty root.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Builds a category list under the key "Categorys"; each name becomes one object with the
     * relative imgurl /img/<name>.png, the upper-cased name and count 3. For example,
     * categories("love") gives
     * {"Categorys":[{"imgurl":"/img/love.png","category":"love","name":"LOVE","count":3}]}.
     */
    private fun categories(vararg names: String) = names.joinToString(",", "{\"Categorys\":[", "]}") {
        "{\"imgurl\":\"/img/$it.png\",\"category\":\"$it\",\"name\":\"${it.uppercase()}\",\"count\":3}"
    }

    /**
     * Builds a frame list numbered from 1 with absolute image URLs on this server, so
     * frames(server, 2) lists .../frame/nature/1.png and .../frame/nature/2.png.
     */
    private fun frames(server: StandInServer, count: Int) = (1..count).joinToString(",", "{\"Categorys\":[", "]}") {
        "{\"imgurl\":\"${server.address}/frame/nature/$it.png\",\"category\":\"nature\",\"name\":\"$it\",\"count\":1}"
    }

    /**
     * Gives 0 while no adapter is set yet, so idleUntil conditions can be polled before the first
     * load finishes.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    @Test
    fun anOnlineFrameIsPickedFromItsCategoryAndShowsInTheFrame() {
        // use closes the server and puts the system properties back even when an assertion fails.
        StandInServer(folder.newFolder("server")).use { server ->
            server.file("AppsData/frame/category.php", categories("nature", "city"))
            server.file("AppsData/frame/nature/frames.php", frames(server, 2))
            // Only 2.png is written as a real image; it is the frame picked further down, whose
            // picture must load at the end.
            imageFile(File(server.folder, "frame/nature/2.png"))
            val home = startHome()
            home.findViewById<View>(R.id.photo_frame_btn).performClick()
            val gallery = opened(home, SecondActivity::class.java)
            gallery.findViewById<RecyclerView>(R.id.frameRecyclerView).item(0).performClick()
            val frameScreen = opened(gallery, PhotoFrameActivity::class.java)
            val panel = frameScreen.findViewById<RecyclerView>(R.id.frameRecyclerview)
            // The last item of this panel starts FrameCategoryActivity for a result, which request
            // picks up on the next line.
            panel.item(panel.count() - 1).performClick()

            val categoryScreen = Robolectric.buildActivity(FrameCategoryActivity::class.java, request(frameScreen)).setup().get()
            val list = categoryScreen.categoryRecyclerView
            // Two entries, one for each served category, nature and city.
            idleUntil { list.count() == 2 }
            assertTrue(categoryScreen.adLoaded)
            list.item(0).performClick()
            val framesScreen = Robolectric.buildActivity(FrameActivity::class.java, request(categoryScreen)).setup().get()
            idleUntil { framesScreen.frameRecyclerView.count() == 2 }
            // Position 1 is the second frame, so the returned path must end in 2.png.
            framesScreen.frameRecyclerView.item(1).performClick()
            val path = "${server.address}/frame/nature/2.png"
            assertEquals(path, shadowOf(framesScreen).resultIntent.getStringExtra("path"))

            // The frame list's result is handed to the category screen, which must pass it on by
            // finishing with RESULT_OK.
            answer(categoryScreen, shadowOf(framesScreen).resultIntent)
            assertTrue(categoryScreen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(categoryScreen).resultCode)
            // The category screen's result then reaches the frame screen, which loads the picture
            // from the path; the test waits until the frame holds a BitmapDrawable.
            answer(frameScreen, shadowOf(categoryScreen).resultIntent)
            idleUntil { frameScreen.frame.drawable is BitmapDrawable }
        }
    }

    @Test
    fun refreshReloadsFramesAndABrokenAnswerKeepsTheList() {
        // Started directly with type bg2 and category nature, so the screen reads
        // AppsData/bg2/nature/frames.php.
        StandInServer(folder.newFolder("server")).use { server ->
            val list = server.file("AppsData/bg2/nature/frames.php", frames(server, 2))
            val screen = Robolectric.buildActivity(FrameActivity::class.java,
                Intent().putExtra("type", "bg2").putExtra("category", "nature")).setup().get()
            idleUntil { screen.frameRecyclerView.count() == 2 }
            assertTrue(screen.adLoaded)
            // The server reads the file on each request, so rewriting it changes the next answer.
            list.writeText(frames(server, 3))
            screen.findViewById<View>(R.id.refreshBtn).performClick()
            idleUntil { screen.frameRecyclerView.count() == 3 }
            list.writeText("{broken")
            screen.findViewById<View>(R.id.refreshBtn).performClick()
            // There is no change to wait for here, so a fixed sleep gives the failed load time to
            // finish before one idle pass.
            Thread.sleep(300)
            idleUntil { true }
            assertEquals(3, screen.frameRecyclerView.count())

            // No category.php is written for bg2; the screen still sets an adapter, with no items.
            val empty = Robolectric.buildActivity(FrameCategoryActivity::class.java, Intent().putExtra("type", "bg2")).setup().get()
            idleUntil { empty.categoryRecyclerView.adapter != null }
            assertEquals(0, empty.categoryRecyclerView.count())
        }
    }

    @Test
    fun greetingCategoriesListFromTheServerAndRefresh() {
        StandInServer(folder.newFolder("server")).use { server ->
            val list = server.file("AppsData/Greeting/category.php", categories("love", "birthday"))
            val home = startHome()
            home.findViewById<View>(R.id.greeting_Btn).performClick()
            val screen = opened(home, GreetingCategoryActivity::class.java)
            val grid = screen.findViewById<RecyclerView>(R.id.categoryRecyclerView)
            // Also waits until the latest dialog is no longer showing before the loaded flag is
            // checked.
            idleUntil { grid.count() == 2 && !ShadowDialog.getLatestDialog().isShowing }
            assertTrue(screen.loaded)

            list.writeText(categories("love", "birthday", "wedding"))
            screen.findViewById<View>(R.id.refreshBtn).performClick()
            idleUntil { grid.count() == 3 }
            // An empty body must leave the three listed categories in place.
            list.writeText("")
            screen.findViewById<View>(R.id.refreshBtn).performClick()
            idleUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(3, grid.count())

            // Position 1 is birthday; the extras come from its JSON entry: the upper-cased name,
            // the category and count 3.
            grid.item(1).performClick()
            val greeting = shadowOf(screen).nextStartedActivity
            assertEquals(GreetingActivity::class.java.name, greeting.component!!.className)
            assertEquals("BIRTHDAY", greeting.getStringExtra("name"))
            assertEquals("birthday", greeting.getStringExtra("category"))
            assertEquals(3, greeting.getIntExtra("count", 0))
        }
    }

    /**
     * Writes PNG data under the names 1.jpg to 3.jpg in the love folder, then opens
     * GreetingActivity with count 3 and waits for the first picture.
     */
    private fun greetingScreen(server: StandInServer): GreetingActivity {
        (1..3).forEach { imageFile(File(server.folder, "AppsData/Greeting/love/$it.jpg")) }
        val screen = Robolectric.buildActivity(GreetingActivity::class.java, Intent()
            .putExtra("name", "LOVE").putExtra("category", "love").putExtra("count", 3)).setup().get()
        idleUntil { screen.greetingView.drawable is BitmapDrawable }
        return screen
    }

    @Test
    fun greetingsPageWithWrapAndSwipe() {
        StandInServer(folder.newFolder("server")).use { server ->
            val screen = greetingScreen(server)
            // AppConstant.names holds one URL per picture, built from the server address, the
            // category and each index from 1 to count.
            assertEquals((1..3).map { "${server.address}/AppsData/Greeting/love/$it.jpg" }.toSet(), AppConstant.names.toSet())
            assertEquals(1, screen.stage)
            val next = screen.findViewById<View>(R.id.nextBtn)
            // Two presses from index 0 reach 2, a third wraps to 0, and previous from 0 wraps back
            // to 2.
            next.performClick()
            next.performClick()
            assertEquals(2, screen.currentIndex)
            next.performClick()
            assertEquals(0, screen.currentIndex)
            screen.findViewById<View>(R.id.prevBtn).performClick()
            assertEquals(2, screen.currentIndex)

            // A swipe 300 px to the left, from x 400 to 100 at the same height, acts like next:
            // index 2 wraps to 0.
            val time = SystemClock.uptimeMillis()
            screen.greetingView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 400f, 100f, 0))
            screen.greetingView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 250f, 100f, 0))
            screen.greetingView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100f, 100f, 0))
            assertEquals(0, screen.currentIndex)
            assertTrue(screen.adLoaded)
        }
    }

    @Test
    fun greetingsShareThreeWaysAndSave() {
        StandInServer(folder.newFolder("server")).use { server ->
            val screen = greetingScreen(server)
            // This first share needs no installed package; the greeting is written to greeting.jpg
            // in the cache folder and sent as a stream Uri.
            screen.findViewById<View>(R.id.whatsappBtn).performClick()
            val whatsapp = shadowOf(screen).nextStartedActivity
            assertEquals("com.whatsapp", whatsapp.`package`)
            val stream = whatsapp.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertTrue(stream.path!!.endsWith("greeting.jpg"))
            assertTrue(File(screen.cacheDir, "greeting.jpg").length() > 0)

            // This button checks for its package: it shows a toast at first, then starts an intent
            // for that package once installPackage registers it.
            screen.findViewById<View>(R.id.facebookBtn).performClick()
            assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast())
            shadowOf(screen.packageManager).installPackage(PackageInfo().also { it.packageName = "com.facebook.katana" })
            screen.findViewById<View>(R.id.facebookBtn).performClick()
            assertEquals("com.facebook.katana", shadowOf(screen).nextStartedActivity.`package`)

            // The plain share sends ACTION_SEND with the same Uri, so one cached file serves all
            // three shares.
            screen.findViewById<View>(R.id.shareBtn).performClick()
            val any = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, any.action)
            assertEquals(stream, any.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

            screen.findViewById<View>(R.id.saveBtn).performClick()
            assertEquals(1, AlbumActivity.myWorkDir(screen).listFiles()!!.size)
            assertEquals("Saved to My Work.", ShadowToast.getTextOfLatestToast())
        }
    }
}
