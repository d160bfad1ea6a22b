/*
 * Tests the album of saved pictures and the PhotoActivity that shows one. album() writes two
 * images into the my-work folder before home opens the album, and openNewest clicks position 0 and
 * builds PhotoActivity from the pending request for a result, so most checks work on the newer
 * file. The tests cover the album's order, shares through FileProvider Uris, the wallpaper, delete
 * with its result going back to the album, the home button, and ad retry timing on the main
 * looper.
 */
package com.elrotor.nature.photo.frames

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PhotoAlbumTest {
    /**
     * Both are set again on each album() call; the tests compare adapter paths and result extras
     * against them.
     */
    private lateinit var older: File
    private lateinit var newer: File

    // Home -> my work, with two saved pictures.
    private fun album(): AlbumActivity {
        val home = startHome()
        // The files exist before the album opens, so its first listing contains both; IMG_2000 is
        // expected first.
        older = imageFile(File(AlbumActivity.myWorkDir(home), "IMG_1000.jpg"))
        newer = imageFile(File(AlbumActivity.myWorkDir(home), "IMG_2000.jpg"))
        home.findViewById<View>(R.id.my_work_Btn).performClick()
        return opened(home, AlbumActivity::class.java)
    }

    /**
     * The album starts PhotoActivity for a result, so request finds the intent for position 0.
     */
    private fun openNewest(album: AlbumActivity): PhotoActivity {
        album.albumRecyclerView.item(0).performClick()
        return Robolectric.buildActivity(PhotoActivity::class.java, request(album)).setup().get()
    }

    /**
     * A bare PackageInfo under that name is enough for the package manager to report the app as
     * installed.
     */
    private fun install(packageName: String, activity: Activity) =
        shadowOf(activity.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    @Test
    fun albumListsNewestFirstAndOpensOne() {
        val album = album()
        assertEquals(listOf(newer.absolutePath, older.absolutePath), (album.albumRecyclerView.adapter as AlbumAdapter).paths)
        val photo = openNewest(album)
        assertEquals(newer.absolutePath, photo.intent.getStringExtra("path"))
        assertNotNull(photo.photo.drawable)
        assertTrue(album.loaded)
    }

    @Test
    fun sharesGoToTheirAppOrSayItIsMissing() {
        val photo = openNewest(album())
        // With neither package installed, each button only shows its toast.
        photo.findViewById<View>(R.id.whatsappBtn).performClick()
        assertEquals("Whatsapp is not installed in your mobile.", ShadowToast.getTextOfLatestToast())
        photo.findViewById<View>(R.id.facebookBtn).performClick()
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast())

        install("com.whatsapp", photo)
        install("com.facebook.katana", photo)
        for ((button, app) in listOf(R.id.whatsappBtn to "com.whatsapp", R.id.facebookBtn to "com.facebook.katana")) {
            photo.findViewById<View>(button).performClick()
            val sent = shadowOf(photo).nextStartedActivity
            assertEquals(app, sent.`package`)
            val stream = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The Uri uses the app's FileProvider authority, and its path ends with the shared
            // file's name.
            assertEquals(photo.getString(R.string.file_provider_authorities), stream.authority)
            assertTrue(stream.path!!.endsWith(newer.name))
        }
        // The plain share wraps an ACTION_SEND in a chooser, so the stream sits on the inner
        // EXTRA_INTENT.
        photo.findViewById<View>(R.id.shareBtn).performClick()
        val chooser = shadowOf(photo).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertNotNull(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // The facebook share restarts the ad retries after 3.5 s.
        photo.retryCount = 7
        // Idling 3.5 s runs what the share posted; retryCount goes from 7 down to 1.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        assertEquals(1, photo.retryCount)
    }

    /** Robolectric 4.18.1's own wallpaper shadow needs SDK 36 classes; this one holds the bitmap on 35. */
    @Implements(WallpaperManager::class)
    class WallpaperShadow {
        /**
         * Stands in for WallpaperManager.setBitmap: it keeps the bitmap in the companion object so
         * the test can read it, and returns 1 as a non-zero result.
         */
        @Implementation
        fun setBitmap(bitmap: Bitmap): Int {
            wallpaper = bitmap
            return 1
        }

        companion object {
            var wallpaper: Bitmap? = null
        }
    }

    @Test
    @Config(shadows = [WallpaperShadow::class])
    fun wallpaperIsSetAndDeleteTakesThePictureOffTheAlbum() {
        val album = album()
        val photo = openNewest(album)
        photo.findViewById<View>(R.id.wallpaperBtn).performClick()
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast())
        assertNotNull(WallpaperShadow.wallpaper)

        // Delete removes the file and finishes with RESULT_OK and the path, and receiveResult then
        // feeds that result to the album, which drops the path from its adapter.
        photo.findViewById<View>(R.id.deleteBtn).performClick()
        assertFalse(newer.exists())
        assertTrue(photo.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(photo).resultCode)
        assertEquals(newer.absolutePath, shadowOf(photo).resultIntent.getStringExtra("path"))
        shadowOf(album).receiveResult(photo.intent, Activity.RESULT_OK, shadowOf(photo).resultIntent)
        assertEquals(listOf(older.absolutePath), (album.albumRecyclerView.adapter as AlbumAdapter).paths)
    }

    @Test
    fun homeSavesAnUnsavedPictureElseGoesHomeAndTheBannerIsRetried() {
        val photo = openNewest(album())
        // A picture already in my work has no photoBitmap, so home only returns to MainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP.
        assertNull(photo.photoBitmap)
        photo.findViewById<View>(R.id.homeBtn).performClick()
        val home = shadowOf(photo).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags)

        // The banner has no size before layout: the first request fails and is tried again.
        assertTrue(photo.adInitialized)
        // Idling for RETRY_DELAY runs one retry, after which the ad view holds a request.
        ShadowLooper.idleMainLooper(PhotoActivity.RETRY_DELAY, TimeUnit.MILLISECONDS)
        assertEquals(1, photo.retryCount)
        assertNotNull(photo.adView.request)

        // A file outside my work, in the cache folder, has a photoBitmap; home saves it as the
        // third file in my work and clears the bitmap.
        val unsaved = imageFile(File(photo.cacheDir, "shared.png"))
        val other = Robolectric.buildActivity(PhotoActivity::class.java,
            Intent(photo, PhotoActivity::class.java).putExtra("path", unsaved.absolutePath)).setup().get()
        assertNotNull(other.photoBitmap)
        other.findViewById<View>(R.id.homeBtn).performClick()
        assertNull(other.photoBitmap)
        assertEquals(3, AlbumActivity.myWorkDir(other).listFiles()!!.size)
    }
}
