package com.elrotor.nature.photo.frames

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.listener.DeleteTempFilesClickListener
import app.listener.NavClickListener
import app.listener.PhotoAdLayoutListener
import app.listener.PhotoRetryRunnable
import app.listener.SetWallpaperClickListener
import app.listener.ShareChooserClickListener
import app.listener.ShareClickListener
import app.listener.ShareClickListener2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Shows the picture named by the "path" extra, to share, set as wallpaper or delete. A picture
 * from outside the my-work folder is held in photoBitmap until home saves it there.
 */
class PhotoActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    @JvmField var adInitialized = false
    @JvmField var retryCount = 0
    @JvmField var photoBitmap: Bitmap? = null
    lateinit var photo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photo)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(PhotoAdLayoutListener(this))

            photo = findViewById(R.id.photo)
            val path = intent.getStringExtra("path").toString()
            val bitmap = BitmapFactory.decodeFile(path)
            photo.setImageBitmap(bitmap)
            if (File(path).parentFile != AlbumActivity.myWorkDir(this)) photoBitmap = bitmap

            findViewById<View>(R.id.whatsappBtn).setOnClickListener(ShareClickListener2(this, 1))
            findViewById<View>(R.id.facebookBtn).setOnClickListener(ShareClickListener(this, 1))
            findViewById<View>(R.id.shareBtn).setOnClickListener(ShareChooserClickListener(this, 1))
            findViewById<View>(R.id.wallpaperBtn).setOnClickListener(SetWallpaperClickListener(this))
            findViewById<View>(R.id.deleteBtn).setOnClickListener(DeleteTempFilesClickListener(this))
            findViewById<View>(R.id.homeBtn).setOnClickListener(NavClickListener(this, 1))
            loadAd()
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@PhotoActivity, "PhotoActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    // Requests the banner; until it has its unit and size the request fails and is tried again.
    fun loadAd() {
        try {
            adView.loadAd(AdRequest.Builder().build())
        } catch (_: Exception) {
            Handler(Looper.getMainLooper()).postDelayed(PhotoRetryRunnable(this), RETRY_DELAY)
        }
    }

    // The content Uri that share intents carry for the shown picture.
    fun getShareUri(): Uri =
        FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), File(intent.getStringExtra("path").toString()))

    fun savePhoto() {
        val file = AlbumActivity.saveToMyWork(this, photoBitmap ?: return)
        photoBitmap = null
        intent.putExtra("path", file.absolutePath)
        Toast.makeText(this, "Saved to My Work.", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val RETRY_DELAY = 1000L
    }
}
