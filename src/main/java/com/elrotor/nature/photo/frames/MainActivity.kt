/*
 * Builds the app's main menu. It sizes a set of icons relative to the screen height, attaches a
 * banner container, and wires each menu button to its own click listener class. The clickable
 * targets are the LinearLayout buttons, while the matching ImageView icons are only resized. Back
 * presses open an exit dialog with its own AdView, which is created on each press and destroyed
 * when that dialog is dismissed. An exception in onCreate or onBackPressed is reported through
 * sendErrorReport under a tag naming the method, and the rest of that method's setup is skipped.
 */
package com.elrotor.nature.photo.frames

import androidx.appcompat.app.AppCompatActivity
import actions.MyWorkClickListener
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import clicks.GreetingClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.listener.AppConstant.Companion.maxHeight
import app.listener.AppConstant.Companion.maxWidth
import app.listener.DismissDialogClickListener
import app.listener.DispatchClickListener
import app.listener.ExitDialogClickListener
import app.listener.FrameMainAdBannerListener
import app.listener.MainMenuClickListener
import app.listener.MoreAppsClickListener
import app.listener.OpenSecondActivityListener
import common.RatingClickListener
import app.listener.ShareOrHideClickListener
import common.sendErrorReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Square button sized to a tenth of maxHeight in onCreate and wired to MoreAppsClickListener.
     */
    private lateinit var appsButton: ImageView


    /**
     * These icons are only resized in onCreate and get no listeners; taps are handled by the
     * LinearLayout buttons below.
     */
    private lateinit var photoFrameIcon: ImageView
    private lateinit var photoEditorIcon: ImageView
    private lateinit var photoMixerIcon: ImageView
    private lateinit var greetingIcon: ImageView
    private lateinit var sharingIcon: ImageView
    private lateinit var ratingIcon: ImageView
    private lateinit var myWorkIcon: ImageView


    private lateinit var photoFrameBtn: LinearLayout
    private lateinit var photoEditorBtn: LinearLayout
    private lateinit var photoMixerBtn: LinearLayout
    private lateinit var greetingBtn: LinearLayout
    private lateinit var sharingBtn: LinearLayout
    private lateinit var ratingBtn: LinearLayout
    private lateinit var myWorkBtn: LinearLayout

    /**
     * adContainerView, loaded and adView are public, unlike the other fields, so code handed this
     * activity, such as the FrameMainAdBannerListener registered in onCreate, is able to reach
     * them.
     */
    lateinit var adContainerView: FrameLayout

    @JvmField var loaded = false

    lateinit var adView: AdView

    /**
     * super.onBackPressed is never called, so back does not close the activity by itself; the exit
     * dialog's yes and no listeners take over from here.
     */
    override fun onBackPressed() {
        try {

            val exitDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
            // A fresh dialog and AdView are built on every back press; dismissing the dialog
            // destroys that AdView.
            val exitDialogLayout: View = layoutInflater.inflate(R.layout.exit_dialog_layout, null)
            exitDialogBuilder.setView(exitDialogLayout)

            val exitApplicationDialog: AlertDialog = exitDialogBuilder.create()

            val yesBtn: ImageView = exitDialogLayout.findViewById(R.id.yesBtn)
            val noBtn: ImageView = exitDialogLayout.findViewById(R.id.noBtn)

            // This local container comes from the dialog layout and shadows the adContainerView
            // field, so the main screen's banner is untouched.
            val adContainerView: FrameLayout = exitDialogLayout.findViewById(R.id.ad_view_container)
            // The ad container is forced to the full maxHeight.
            adContainerView.layoutParams.height = maxHeight
            val adView: AdView = AdView(this)
            adContainerView.addView(adView)
            // The unit id and size are both set before loadAd, as the Mobile Ads SDK needs; the
            // main-screen banner gets neither in this class.
            adView.setAdUnitId(resources.getString(R.string.admob_banner_id))
            // The ad size is in dp: width is 75% of maxWidth and height equals maxWidth, both
            // divided by the density and truncated. A maxWidth of 1080 at density 3 gives
            // AdSize(270, 360).
            val density = resources.displayMetrics.density
            adView.setAdSize(AdSize((maxWidth * 0.75 / density).toInt(), (maxWidth / density).toInt()))
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

            // Both listeners receive the dialog, and the yes listener also receives this activity.
            yesBtn.setOnClickListener(ExitDialogClickListener(exitApplicationDialog, this))
            noBtn.setOnClickListener(DismissDialogClickListener(exitApplicationDialog))

            // The dialog's ad view lives only as long as the dialog.
            exitApplicationDialog.setOnDismissListener { adView.destroy() }
            exitApplicationDialog.show()

        } catch (e: Exception) {
            // A null message still produces a report, because toString() turns it into the text
            // "null".
            val exceptionMessage: String = e.message.toString()
            try {
                // The report runs in GlobalScope on the default dispatcher and is awaited from a
                // main-thread coroutine, so leaving the activity does not cancel it.
                val errorJob = GlobalScope.async {
                    sendErrorReport(
                        this@MainActivity,
                        "MainActivity-onBackPressed", exceptionMessage
                    )
                }
                GlobalScope.launch(Dispatchers.Main) {
                    errorJob.await()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {

            setContentView(R.layout.activity_main)

            adContainerView = findViewById(R.id.ad_view_container)

            // The banner AdView is attached empty; FrameMainAdBannerListener, registered next with
            // this activity and 1, runs when the container is laid out.
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(
                FrameMainAdBannerListener(
                    this, 1
                )
            )

            // Each lookup assumes activity_main defines the id; a missing one makes setup throw at
            // that point and finish in the catch block.
            appsButton = findViewById(R.id.appsBtn)


            photoFrameIcon = findViewById(R.id.photo_frame_icon)
            photoEditorIcon = findViewById(R.id.photo_editor_icon)
            photoMixerIcon = findViewById(R.id.photo_mixer_icon)
            greetingIcon = findViewById(R.id.greeting_icon)
            sharingIcon = findViewById(R.id.app_share_icon)
            ratingIcon = findViewById(R.id.rating_icon)
            myWorkIcon = findViewById(R.id.my_work_icon)

            photoFrameBtn = findViewById(R.id.photo_frame_btn)
            photoEditorBtn = findViewById(R.id.photo_editor_btn)
            photoMixerBtn = findViewById(R.id.photo_mixer_btn)
            greetingBtn = findViewById(R.id.greeting_Btn)
            sharingBtn = findViewById(R.id.app_share_btn)
            ratingBtn = findViewById(R.id.app_rating_btn)
            myWorkBtn = findViewById(R.id.my_work_Btn)


            // Integer division sets three square sizes. With a maxHeight of 2000, the apps button
            // is 200 px, the three main icons 500 px, and the four smaller icons 333 px.
            var imgWH: Int = maxHeight / 10
            (appsButton.layoutParams).width = imgWH
            (appsButton.layoutParams).height = imgWH

            imgWH = maxHeight / 4
            (photoFrameIcon.layoutParams).width = imgWH
            (photoFrameIcon.layoutParams).height = imgWH

            (photoEditorIcon.layoutParams).width = imgWH
            (photoEditorIcon.layoutParams).height = imgWH

            (photoMixerIcon.layoutParams).width = imgWH
            (photoMixerIcon.layoutParams).height = imgWH

            imgWH = maxHeight / 6
            (myWorkIcon.layoutParams).width = imgWH
            (myWorkIcon.layoutParams).height = imgWH

            (greetingIcon.layoutParams).width = imgWH
            (greetingIcon.layoutParams).height = imgWH

            (sharingIcon.layoutParams).width = imgWH
            (sharingIcon.layoutParams).height = imgWH

            (ratingIcon.layoutParams).width = imgWH
            (ratingIcon.layoutParams).height = imgWH

            // Listeners are built in this order, so a throw from any constructor leaves every
            // later button without a listener.
            appsButton.setOnClickListener(MoreAppsClickListener(this, 1))

            photoFrameBtn.setOnClickListener(OpenSecondActivityListener(this))
            photoEditorBtn.setOnClickListener(DispatchClickListener(this, 0))
            photoMixerBtn.setOnClickListener(MainMenuClickListener(this, 0))

            greetingBtn.setOnClickListener(GreetingClickListener(1, this))
            sharingBtn.setOnClickListener(ShareOrHideClickListener(this, 0))


            ratingBtn.setOnClickListener(RatingClickListener(this))

            myWorkBtn.setOnClickListener(MyWorkClickListener(this, 2))

        } catch (e: Exception) {
            // The tag "MainActivity-OnCreate" tells these reports apart from the back-press ones.
            val exceptionMessage: String = e.message.toString()
            try {
                val errorJob = GlobalScope.async {
                    sendErrorReport(
                        this@MainActivity,
                        "MainActivity-OnCreate", exceptionMessage
                    )
                }
                GlobalScope.launch(Dispatchers.Main) {
                    errorJob.await()
                }
            } catch (e: Exception) {
            }
        }
    }
}
