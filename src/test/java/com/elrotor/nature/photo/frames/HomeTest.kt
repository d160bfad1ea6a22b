/*
 * Robolectric tests for the home screen. They check the tile sizes taken from the screen height,
 * the banner ad, the activity each tile starts and the share chooser. They also check the rate and
 * more-apps buttons with their browser fallbacks, and the confirm dialog shown on back.
 */
package com.elrotor.nature.photo.frames

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import app.listener.AppConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeSizesItsTilesFromTheScreenAndLoadsTheBanner() {
        val home = startHome()
        // Home stores the screen height in AppConstant.maxHeight and sizes tiles from it: a height
        // of 1280 would give a frame icon 320 wide and a work icon 213 high.
        assertEquals(home.resources.displayMetrics.heightPixels, AppConstant.maxHeight)
        assertEquals(AppConstant.maxHeight / 4, home.findViewById<View>(R.id.photo_frame_icon).layoutParams.width)
        assertEquals(AppConstant.maxHeight / 6, home.findViewById<View>(R.id.my_work_icon).layoutParams.height)
        assertTrue(home.loaded)
        assertEquals(home.getString(R.string.admob_banner_id), home.adView.adUnitId)
        assertTrue(home.adView.request != null)
    }

    @Test
    fun eachTileOpensItsScreen() {
        val home = startHome()
        val tiles = mapOf(
            R.id.photo_frame_btn to SecondActivity::class.java,
            R.id.photo_editor_btn to PhotoEditorActivity::class.java,
            R.id.photo_mixer_btn to PhotoMixerActivity::class.java,
            R.id.greeting_Btn to GreetingCategoryActivity::class.java,
            R.id.my_work_Btn to AlbumActivity::class.java
        )
        // nextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by its own click.
        for ((tile, screen) in tiles) {
            home.findViewById<View>(tile).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun shareOffersTheInvitationWithTheStoreLink() {
        val home = startHome()
        home.findViewById<View>(R.id.app_share_btn).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text ends with the
        // app's store query.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("details?id=com.elrotor.nature.photo.frames"))
    }

    @Test
    fun rateOpensTheStorePageOrTheBrowserWithoutAStore() {
        val home = startHome()
        home.findViewById<View>(R.id.app_rating_btn).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals("market://details?id=com.elrotor.nature.photo.frames", store.dataString)
        assertEquals("com.android.vending", store.`package`)

        // checkActivities(true) makes starts of intents that nothing resolves throw
        // ActivityNotFoundException. The store-pinned intent now fails, and the button falls back
        // to the https page, for which a browser handler is installed first.
        shadowOf(home.application).checkActivities(true)
        val page = "https://play.google.com/store/apps/details?id=com.elrotor.nature.photo.frames"
        installHandler(viewIntent(page), "com.android.browser")
        home.findViewById<View>(R.id.app_rating_btn).performClick()
        assertEquals(page, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun moreAppsOpensTheDeveloperPageOrTheBrowserWithoutAStore() {
        val home = startHome()
        home.findViewById<View>(R.id.appsBtn).performClick()
        val store = shadowOf(home).nextStartedActivity
        // More apps opens the developer page over https but still pins it to the store package.
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", store.dataString)
        assertEquals("com.android.vending", store.`package`)

        shadowOf(home.application).checkActivities(true)
        // Without the store, the fallback is a different address, so it gets its own browser
        // handler.
        installHandler(viewIntent("https://studio.example"), "com.android.browser")
        home.findViewById<View>(R.id.appsBtn).performClick()
        assertEquals("https://studio.example", shadowOf(home).nextStartedActivity.dataString)
    }

    /**
     * xxhdpi means density 3, so each dp of the ad's width covers three pixels.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun backAsksBeforeLeaving() {
        val home = startHome()
        home.onBackPressed()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's ad is sized in dp, so on a dense screen it still fits the screen's width.
        val ad = dialog.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) as AdView
        assertTrue(ad.adSize.width * home.resources.displayMetrics.density <= home.resources.displayMetrics.widthPixels)
        // No closes the dialog and keeps the activity open.
        dialog.findViewById<View>(R.id.noBtn).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        val again: Dialog = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.yesBtn).performClick()
        // The main looper is idled before the checks, so anything the yes button queued has run.
        ShadowLooper.idleMainLooper()
        assertFalse(again.isShowing)
        assertTrue(home.isFinishing)
    }
}
