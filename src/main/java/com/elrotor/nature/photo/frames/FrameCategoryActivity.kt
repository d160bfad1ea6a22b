package com.elrotor.nature.photo.frames

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.listener.AppConstant
import app.listener.Category
import app.listener.FrameCategoryAdLayoutListener
import app.listener.PickResultCallback
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The online categories of one type ("type" extra: frame, bg2) from the content server; a
 * category opens its frames, and the frame picked there is handed back to the caller as "path".
 */
class FrameCategoryActivity : AppCompatActivity() {
    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    @JvmField var adLoaded = false
    lateinit var categoryRecyclerView: RecyclerView
    var type = "frame"

    val frameLauncher = registerForActivityResult(StartActivityForResult(), PickResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_frame_category)
            adContainer = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainer.addView(adView)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(FrameCategoryAdLayoutListener(this))

            type = intent.getStringExtra("type") ?: type
            categoryRecyclerView = findViewById(R.id.categoryRecyclerView)
            categoryRecyclerView.layoutManager = GridLayoutManager(this, 2)

            // An empty or broken answer leaves the list empty.
            val categories = GlobalScope.async {
                try {
                    Category.parse(URL("${AppConstant.contentServer}/AppsData/$type/category.php").readText())
                } catch (_: Exception) {
                    emptyList()
                }
            }
            GlobalScope.launch(Dispatchers.Main) {
                categoryRecyclerView.adapter = CategoryAdapter(categories.await()) {
                    frameLauncher.launch(Intent(this@FrameCategoryActivity, FrameActivity::class.java)
                        .putExtra("type", type).putExtra("category", it.category))
                }
            }
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@FrameCategoryActivity, "FrameCategoryActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }
}
