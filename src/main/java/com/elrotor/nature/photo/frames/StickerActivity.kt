package com.elrotor.nature.photo.frames

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ActionClickListener
import app.listener.GreetingStickerAdBannerListener
import app.listener.LayoutToggleListener
import app.listener.NavClickListener
import app.listener.ShareClickListener2
import com.elrotor.stickerview.StickerView
import com.google.android.gms.ads.AdView
import common.sendErrorReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import sticker.Sticker

/**
 * Stickers and letters over the picture the editor or mixer saved (temp2.jpg); save writes the
 * whole to the my-work folder and shows it.
 */
class StickerActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    lateinit var adView: AdView
    @JvmField var adLoaded = false
    lateinit var stickerView: StickerView
    lateinit var stickerLayout: LinearLayout
    lateinit var alphabetLayout: LinearLayout
    lateinit var savingLayout: FrameLayout
    lateinit var optionAdapter: OptionAdapter
    var letterColor = Color.WHITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_sticker)
            adContainerView = findViewById(R.id.ad_view_container)
            adView = AdView(this)
            adContainerView.addView(adView)
            adContainerView.viewTreeObserver.addOnGlobalLayoutListener(GreetingStickerAdBannerListener(this, 1))

            findViewById<ImageView>(R.id.photo).setImageBitmap(BitmapFactory.decodeFile("${cacheDir.absolutePath}/temp2.jpg"))
            stickerView = findViewById(R.id.stickerView)
            stickerLayout = findViewById(R.id.stickerLayout)
            alphabetLayout = findViewById(R.id.alphabetLayout)
            savingLayout = findViewById(R.id.layoutforsaving)
            stickerLayout.visibility = View.GONE
            alphabetLayout.visibility = View.GONE

            optionAdapter = OptionAdapter { stickerView.addSticker(Sticker(letterDrawable(it))) }
            showList(R.id.stickerRecyclerview, StickerAdapter(STICKERS) {
                stickerView.addSticker(Sticker(ContextCompat.getDrawable(this, it)!!))
            })
            showList(R.id.colorRecyclerview, ColorPickerAdapter(COLORS) { letterColor = it })
            showList(R.id.letterRecyclerview, optionAdapter)
            showList(R.id.pairRecyclerview, PairAdapter { first, second ->
                optionAdapter.first = first
                optionAdapter.last = second
                optionAdapter.notifyDataSetChanged()
            })

            findViewById<View>(R.id.stickerBtn).setOnClickListener(NavClickListener(this, 3))
            findViewById<View>(R.id.textBtn).setOnClickListener(LayoutToggleListener(this, 2))
            findViewById<View>(R.id.doneBtn).setOnClickListener(ActionClickListener(this, 2))
            findViewById<View>(R.id.saveBtn).setOnClickListener(ShareClickListener2(this, 2))
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@StickerActivity, "StickerActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    private fun showList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list: RecyclerView = findViewById(id)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    // The letter of the given character code in the chosen colour.
    private fun letterDrawable(code: Int): BitmapDrawable {
        val bitmap = Bitmap.createBitmap(LETTER_SIZE, LETTER_SIZE, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = letterColor
        paint.textSize = LETTER_SIZE * 0.8f
        paint.textAlign = Paint.Align.CENTER
        Canvas(bitmap).drawText(code.toChar().toString(), LETTER_SIZE / 2f, LETTER_SIZE * 0.8f, paint)
        return BitmapDrawable(resources, bitmap)
    }

    // Saves the picture without borders or icons and opens it in PhotoActivity.
    fun saveImage() {
        stickerView.redrawFlag = true
        val bitmap = Bitmap.createBitmap(savingLayout.width, savingLayout.height, Bitmap.Config.ARGB_8888)
        savingLayout.draw(Canvas(bitmap))
        val file = AlbumActivity.saveToMyWork(this, bitmap)
        startActivity(Intent(this, PhotoActivity::class.java).putExtra("path", file.absolutePath))
    }

    companion object {
        const val LETTER_SIZE = 160
        val STICKERS = arrayOf(R.drawable.sticker_01, R.drawable.sticker_02)
        val COLORS = arrayOf(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN)
    }
}
