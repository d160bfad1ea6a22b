package com.elrotor.nature.photo.frames

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.listener.ActionClickListener
import app.listener.AppConstant
import app.listener.GreetingStartRunnable
import app.listener.GreetingStickerAdBannerListener
import app.listener.LayoutToggleListener
import app.listener.NavClickListener
import app.listener.ShareChooserClickListener
import app.listener.ShareClickListener
import app.listener.ShareClickListener2
import app.listener.SwipeTouchListener
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The greetings of one category ("name", "category", "count" extras), numbered 1 to count on the
 * content server, shown one at a time in shuffled order.
 */
class GreetingActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    @JvmField var adLoaded = false
    @JvmField var currentIndex = 0
    @JvmField var stage = 0
    lateinit var greetingView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_greeting)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(GreetingStickerAdBannerListener(this, 0))

            greetingView = findViewById(R.id.greeting)
            findViewById<TextView>(R.id.titleName).text = intent.getStringExtra("name")
            val category = intent.getStringExtra("category")
            AppConstant.names = (1..intent.getIntExtra("count", 0)).map {
                "${AppConstant.contentServer}/AppsData/Greeting/$category/$it.jpg"
            }.toMutableList()
            AppConstant.names.shuffle()

            val prevBtn = findViewById<View>(R.id.prevBtn)
            val nextBtn = findViewById<View>(R.id.nextBtn)
            prevBtn.setOnClickListener(LayoutToggleListener(this, 0))
            nextBtn.setOnClickListener(NavClickListener(this, 0))
            findViewById<View>(R.id.whatsappBtn).setOnClickListener(ShareClickListener(this, 0))
            findViewById<View>(R.id.facebookBtn).setOnClickListener(ShareChooserClickListener(this, 0))
            findViewById<View>(R.id.shareBtn).setOnClickListener(ShareClickListener2(this, 0))
            findViewById<View>(R.id.saveBtn).setOnClickListener(ActionClickListener(this, 0))
            greetingView.setOnTouchListener(object : SwipeTouchListener(this) {
                override fun onSwipeLeft() {
                    nextBtn.performClick()
                }

                override fun onSwipeRight() {
                    prevBtn.performClick()
                }
            })
            Handler(Looper.getMainLooper()).post(GreetingStartRunnable(this))
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@GreetingActivity, "GreetingActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    // Stage 1: the greetings are on show.
    fun startGreeting() {
        if (stage == 1) updateGreeting()
    }

    fun updateGreeting() {
        AppConstant.names.getOrNull(currentIndex)?.let { greetingView.showUrl(it) }
    }

    // The content Uri of greeting.jpg, which the share listeners write first.
    fun getShareUri(): Uri =
        FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), File(cacheDir, "greeting.jpg"))

    fun saveGreeting() {
        val bitmap = Bitmap.createBitmap(greetingView.width, greetingView.height, Bitmap.Config.ARGB_8888)
        greetingView.draw(Canvas(bitmap))
        AlbumActivity.saveToMyWork(this, bitmap)
        Toast.makeText(this, "Saved to My Work.", Toast.LENGTH_SHORT).show()
    }
}
