package com.elrotor.nature.photo.frames

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.SecondLayoutListener
import app.listener.ValueClickListener
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** The frame gallery: a chosen frame opens in PhotoFrameActivity. */
class SecondActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    @JvmField var loaded = false
    lateinit var frameRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_second)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(SecondLayoutListener(this))

            frameRecyclerView = findViewById(R.id.frameRecyclerView)
            frameRecyclerView.layoutManager = GridLayoutManager(this, 2)
            frameRecyclerView.adapter = ItemAdapter(FRAMES, object : ItemListener {
                override fun onItemSelected(value: Int) {
                    startActivity(Intent(this@SecondActivity, PhotoFrameActivity::class.java).putExtra("frame", value))
                }
            })
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@SecondActivity, "SecondActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    interface ItemListener {
        fun onItemSelected(value: Int)
    }

    class ItemAdapter(ids: Array<Int>, @JvmField val listener: ItemListener) : ImageListAdapter(ids) {
        override fun clickListener(position: Int) = ValueClickListener(ids[position], this)
    }

    companion object {
        val FRAMES = arrayOf(R.drawable.frame_01, R.drawable.frame_02, R.drawable.frame_03)
    }
}
