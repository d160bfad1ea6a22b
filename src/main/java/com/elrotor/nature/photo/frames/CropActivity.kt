package com.elrotor.nature.photo.frames

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.listener.CropAdLayoutListener
import app.listener.EditorActionClickListener
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** Shows temp.jpg filling the square layoutSaving; save keeps what the square shows. */
open class CropActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    @JvmField var adInitialized = false
    lateinit var layoutSaving: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_crop)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(adLayoutListener())

            layoutSaving = findViewById(R.id.layoutSaving)
            val photo: ImageView = findViewById(R.id.photo)
            photo.setImageBitmap(BitmapFactory.decodeFile("${cacheDir.absolutePath}/temp.jpg"))
            findViewById<View>(R.id.saveBtn).setOnClickListener(saveListener())
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@CropActivity, "CropActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    open fun adLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener = CropAdLayoutListener(this)

    // Saves editortemp.png for the photo editor.
    open fun saveListener(): View.OnClickListener = EditorActionClickListener(this, 0)
}
