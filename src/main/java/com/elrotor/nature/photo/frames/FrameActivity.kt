package com.elrotor.nature.photo.frames

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.AppConstant
import app.listener.Category
import app.listener.FrameMainAdBannerListener
import app.listener.MoreAppsClickListener
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** The frames of one online category; the picked frame's address goes back as "path". */
class FrameActivity : AppCompatActivity() {
    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    @JvmField var adLoaded = false
    lateinit var frameRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_frame)
            adContainer = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(FrameMainAdBannerListener(this, 0))

            frameRecyclerView = findViewById(R.id.frameRecyclerView)
            frameRecyclerView.layoutManager = GridLayoutManager(this, 3)
            findViewById<View>(R.id.refreshBtn).setOnClickListener(MoreAppsClickListener(this, 0))
            loadData()
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@FrameActivity, "FrameActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    // Reads the category's frame list; an empty or broken answer keeps the list as it is.
    fun loadData() {
        val url = "${AppConstant.contentServer}/AppsData/${intent.getStringExtra("type")}/${intent.getStringExtra("category")}/frames.php"
        val frames = GlobalScope.async {
            try {
                Category.parse(URL(url).readText()).map { it.imgurl }
            } catch (_: Exception) {
                null
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            val paths = frames.await() ?: return@launch
            frameRecyclerView.adapter = FileListAdapter(paths) {
                setResult(RESULT_OK, Intent().putExtra("path", it))
                finish()
            }
        }
    }
}
