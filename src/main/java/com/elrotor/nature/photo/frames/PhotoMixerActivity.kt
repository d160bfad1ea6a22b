/*
 * Mixes a photo over a background image. The image in mixertemp.png is passed through
 * AppConstant.toBlurredBitmap and shown at 60% opacity over a background. It is tuned with
 * brightness, contrast and saturation sliders, then drawn with its background into temp2.jpg
 * before StickerActivity opens. onCreate runs the set-up steps in a fixed order and ends by
 * offering camera or gallery; results come back through four launchers registered during
 * construction. The background list and the touch listener use frameCallback to change the
 * background or move the photo, and each slider change rebuilds the shown image from photoBitmap
 * via adjustPhoto and applySaturation.
 */
package com.elrotor.nature.photo.frames

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.handler.CameraResultHandler
import app.handler.MiscResultHandler

import app.result.ResultHandler
import app.listener.ActivityResultHandler
import app.listener.AdBannerLayoutListener
import app.listener.EditorActionClickListener
import app.listener.HideLayersOnClickListener
import app.listener.PhotoMixerCloseListener
import app.listener.AppConstant
import app.listener.AppConstant.Companion.maxHeight
import app.listener.AppConstant.Companion.maxWidth
import common.sendErrorReport

import com.google.android.gms.ads.AdView as AdBannerView
import app.click.BackgroundClickListener

class PhotoMixerActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    lateinit var photoBtn: LinearLayout
    lateinit var bgBtn: LinearLayout
    lateinit var brightBtn: LinearLayout
    lateinit var nextBtn: LinearLayout
    lateinit var photoIcon: ImageView
    lateinit var bgIcon: ImageView
    lateinit var brightIcon: ImageView
    lateinit var nextIcon: ImageView
    lateinit var photoView: ImageView
    lateinit var bgView: ImageView
    lateinit var bgLayout: LinearLayout
    lateinit var brightnessLayout: LinearLayout
    lateinit var bgRecyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var savingLayout: FrameLayout
    lateinit var touchListener: PhotoTouchListener
    lateinit var adView: AdBannerView
    lateinit var brightSeekBar: SeekBar
    lateinit var contrastSeekBar: SeekBar
    lateinit var saturationSeekBar: SeekBar
    /**
     * The processed copy of the cached photo. Every slider change starts again from this bitmap,
     * not from the adjusted image on screen, so repeated changes do not stack. It stays unset when
     * loading fails, which is why the slider listeners check isInitialized first.
     */
    lateinit var photoBitmap: Bitmap
    @JvmField var isReady = false
    /**
     * Created in initLoadingDialog and dismissed by loadBackgroundBitmap. Being lateinit, it must
     * exist before any background load finishes, or the dismiss call throws.
     */
    lateinit var loadingDialog: AlertDialog

    // Receives matrix, background and category picker events from the background list and the touch listener
    val frameCallback = object : FrameOperationsCallback {
        // Applies the matrix given by the touch listener to the photo and closes both tool panels,
        // so the panels get out of the way while the photo is moved. Any failure is ignored and
        // the previous state stays.
        override fun onMatrixReady(matrix: Matrix) {
            try {
                photoView.imageMatrix = matrix
                bgLayout.visibility = View.GONE
                brightnessLayout.visibility = View.GONE
            } catch (_: Exception) {
            }
        }

        // Called by the background list with a drawable resource id; it replaces whatever
        // background was there, including one loaded from a URL.
        override fun onBackgroundResourceSelected(resourceId: Int) {
            try {
                bgView.setBackgroundResource(resourceId)
            } catch (_: Exception) {
            }
        }

        override fun onCategoryPickerRequested() {
            try {
                bgLayout.visibility = View.GONE
                val intent = Intent(this@PhotoMixerActivity, FrameCategoryActivity::class.java)
                intent.putExtra("type", "bg2")
                // The result comes back to the ResultHandler registered as frameCategoryLauncher;
                // the "type" extra is the only data sent to FrameCategoryActivity.
                frameCategoryLauncher.launch(intent)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * All four launchers are registered as property initialisers, so they exist before the
     * activity reaches STARTED; registerForActivityResult throws if it is first called after that
     * point.
     */
    val galleryLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1))
    val cameraLauncher = registerForActivityResult(StartActivityForResult(), CameraResultHandler(3, this))
    val frameCategoryLauncher = registerForActivityResult(StartActivityForResult(), ResultHandler(2, this))
    val miscLauncher = registerForActivityResult(StartActivityForResult(), MiscResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters. initViews must fill the view fields before the photo loads, and the
        // slider listeners must be attached before resetAllSeekBars so that the reset values
        // actually reach the photo. An exception skips every later step.
        try {
            setContentView(R.layout.activity_photomixer)
            initAds()
            initViews()
            loadPhotoFromCache()
            initSeekBars()
            initLoadingDialog()
            showImageSourceDialog()
            resetAllSeekBars()
        } catch (e: Exception) {
            // A null exception message becomes the text "null" here, so the report always gets a
            // string.
            val message = e.message.toString()
            try {
                // sendErrorReport runs on a background dispatcher through GlobalScope, so the
                // report is not cancelled when the activity goes away; the main-thread launch only
                // waits for it.
                val report = GlobalScope.async {
                    sendErrorReport(this@PhotoMixerActivity, "PhotoMixerActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    private fun initAds() {
        adContainerView = findViewById(R.id.ad_view_container)
        adView = AdBannerView(this)
        adContainerView.addView(adView)
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(AdBannerLayoutListener(this))
    }

    private fun initViews() {
        photoBtn = findViewById(R.id.photoBtn)
        bgBtn = findViewById(R.id.bgBtn)
        brightBtn = findViewById(R.id.brightBtn)
        nextBtn = findViewById(R.id.nextBtn)

        photoIcon = findViewById(R.id.photoicon)
        bgIcon = findViewById(R.id.bgicon)
        brightIcon = findViewById(R.id.brighticon)
        nextIcon = findViewById(R.id.nexticon)

        photoView = findViewById(R.id.photo)
        bgView = findViewById(R.id.bg)

        brightSeekBar = findViewById(R.id.brightseekbar)
        contrastSeekBar = findViewById(R.id.contrastseekbar)
        saturationSeekBar = findViewById(R.id.saturationseekbar)

        bgLayout = findViewById(R.id.bg_Layout)
        brightnessLayout = findViewById(R.id.brightness_Layout)
        bgRecyclerView = findViewById(R.id.bgRecyclerview)
        savingLayout = findViewById(R.id.layoutforsaving)

        // Lays the background thumbnails out in one horizontal row; the adapter reports choices
        // through frameCallback.
        bgRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bgRecyclerView.adapter = FrameAdapter2(frameCallback)
        // Built here so that loadPhotoFromCache can attach it to bgView; it also reports through
        // frameCallback.
        touchListener = PhotoTouchListener(this, frameCallback)
    }

    /**
     * If mixertemp.png is missing or cannot be decoded, the failure is swallowed: photoBitmap
     * stays uninitialised, the steps below still run and the sliders change nothing.
     */
    fun loadPhotoFromCache() {
        try {
            val size = maxWidth
            val photoFile = "${cacheDir.absolutePath}/mixertemp.png"
            // decodeFile returns null for a missing or unreadable file; what happens to that null
            // is left to toBlurredBitmap, and any exception it throws is swallowed below.
            val originalBitmap = BitmapFactory.decodeFile(photoFile)
            photoBitmap = AppConstant.toBlurredBitmap(originalBitmap)
            photoView.setImageBitmap(photoBitmap)
        } catch (_: Exception) {
        }
        // The photo is drawn at 60% opacity, whether or not the load above worked.
        photoView.alpha = 0.6f
        // These matrices are held on the PhotoTouchListener class rather than per instance, so
        // they are reset to identity here and a new screen does not start from an earlier
        // transform.
        PhotoTouchListener.matrix = Matrix()
        PhotoTouchListener.savedMatrix = Matrix()
        // Touches are taken on bgView, not on the photo itself; the movement reaches photoView
        // through frameCallback.onMatrixReady.
        bgView.setOnTouchListener(touchListener)
    }

    private fun initSeekBars() {
        bgLayout.visibility = View.GONE
        brightnessLayout.visibility = View.GONE

        // Icon sizes come from the screen height, so the bottom buttons scale with the device; for
        // example, a maxHeight of 1400 gives 200 px icons. The sizes are set before the first
        // layout pass, so they take effect without an extra layout request.
        val iconSize = maxHeight / 7
        photoIcon.layoutParams.width = iconSize
        photoIcon.layoutParams.height = iconSize
        bgIcon.layoutParams.width = iconSize
        bgIcon.layoutParams.height = iconSize
        brightIcon.layoutParams.width = iconSize
        brightIcon.layoutParams.height = iconSize
        nextIcon.layoutParams.width = iconSize
        nextIcon.layoutParams.height = iconSize

        // Default background shown until the user picks another.
        bgView.setBackgroundResource(R.drawable.pm_01)

        photoBtn.setOnClickListener(HideLayersOnClickListener(this))
        bgBtn.setOnClickListener(BackgroundClickListener(2, this))
        brightBtn.setOnClickListener(EditorActionClickListener(this, 1))
        nextBtn.setOnClickListener(PhotoMixerCloseListener(this))

        // Brightness progress goes straight into adjustPhoto as an additive offset on the 0–255
        // channel scale, so 0 leaves the colours as they are and 150 lifts every channel by 150.
        brightSeekBar.max = 150
        brightSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Guards against a failed photo load, since reading an unset lateinit property
                // would throw.
                if (!this@PhotoMixerActivity::photoBitmap.isInitialized) return
                // Reads all three sliders, not only the one that moved, so the result always
                // reflects the full current setting. At the reset values 25, 15 and 15, this gives
                // contrast 1.0, brightness 15 and saturation 0.75.
                val adjusted = adjustPhoto(
                    this@PhotoMixerActivity,
                    photoBitmap,
                    contrastSeekBar.progress / 25f,
                    brightSeekBar.progress.toFloat(),
                    saturationSeekBar.progress / 20f
                )
                photoView.setImageBitmap(adjusted)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Contrast progress is divided by 25, so the range 0–100 maps to a factor of 0 to 4, and
        // 25 keeps the channels unscaled.
        contrastSeekBar.max = 100
        contrastSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!this@PhotoMixerActivity::photoBitmap.isInitialized) return
                val adjusted = adjustPhoto(
                    this@PhotoMixerActivity,
                    photoBitmap,
                    contrastSeekBar.progress / 25f,
                    brightSeekBar.progress.toFloat(),
                    saturationSeekBar.progress / 20f
                )
                photoView.setImageBitmap(adjusted)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Saturation progress is divided by 20, so the range 0–100 maps to 0 to 5; 0 gives
        // greyscale and 20 leaves the colours unchanged.
        saturationSeekBar.max = 100
        saturationSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!this@PhotoMixerActivity::photoBitmap.isInitialized) return
                val adjusted = adjustPhoto(
                    this@PhotoMixerActivity,
                    photoBitmap,
                    contrastSeekBar.progress / 25f,
                    brightSeekBar.progress.toFloat(),
                    saturationSeekBar.progress / 20f
                )
                photoView.setImageBitmap(adjusted)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun initLoadingDialog() {
        val builder = AlertDialog.Builder(this)
        // The layout is inflated with no parent because the dialog supplies its own window as the
        // container.
        builder.setView(layoutInflater.inflate(R.layout.loadingdialoglayout, null))
        loadingDialog = builder.create()
    }

    fun saveCollage() {
        try {
            val width = savingLayout.width
            // The bitmap takes the layout's current on-screen size. If this runs before layout,
            // the width or height is 0, createBitmap throws, and the error is reported below
            // instead.
            val bitmap = Bitmap.createBitmap(width, savingLayout.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            savingLayout.draw(canvas)
            // Each save overwrites the same cache file.
            val tempFile = "${cacheDir.absolutePath}/temp2.jpg"
            val fileOut = FileOutputStream(File(tempFile))
            // The stream is flushed and closed before StickerActivity starts, so the file is
            // complete when the next screen opens; a failed write closes it too.
            fileOut.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOut)
                fileOut.flush()
            }
            startActivity(Intent(this, StickerActivity::class.java))
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@PhotoMixerActivity, "PhotoMixerActivity-save()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    fun showImageSourceDialog() {
        try {
            val dialog = Dialog(this, android.R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_photo_layout)
            dialog.setCanceledOnTouchOutside(true)
            // The transparent window background lets the layout's own shape show instead of the
            // theme's frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val closeBtn = dialog.findViewById<ImageView>(R.id.dialog_close)
            val cameraIcon = dialog.findViewById<ImageView>(R.id.cameraicon)
            val galleryIcon = dialog.findViewById<ImageView>(R.id.galleryicon)
            val cameraBtn = dialog.findViewById<LinearLayout>(R.id.cameraBtn)
            val galleryBtn = dialog.findViewById<LinearLayout>(R.id.galleryBtn)

            val size = maxWidth
            // The close button is sized at a fifteenth of the screen height, for example 100 px
            // when maxHeight is 1500.
            val closeSize = maxHeight / 15
            closeBtn.layoutParams.width = closeSize
            closeBtn.layoutParams.height = closeSize

            val iconSize = maxHeight / 7
            cameraIcon.layoutParams.width = iconSize
            cameraIcon.layoutParams.height = iconSize
            galleryIcon.layoutParams.width = iconSize
            galleryIcon.layoutParams.height = iconSize

            closeBtn.setOnClickListener(DismissClickListener(dialog))

            cameraBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val photo = File("${cacheDir.absolutePath}/temp.jpg")
                        // The file is created empty first so that FileProvider can produce a
                        // content URI for it; the camera app writes the full-size picture into it.
                        if (!photo.exists()) photo.createNewFile()
                        val photoUri = FileProvider.getUriForFile(
                            this@PhotoMixerActivity,
                            getString(R.string.file_provider_authorities),
                            photo)
                        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // With EXTRA_OUTPUT set, the image goes to temp.jpg rather than coming
                        // back in the result intent, and CameraResultHandler receives the result.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        cameraLauncher.launch(cameraIntent)
                        // The dialog closes only after the launch succeeds; if anything above
                        // throws, the dialog stays open and nothing is launched.
                        dialog.dismiss()
                    } catch (_: Exception) {
                    }
                }
            })

            galleryBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val pickIntent = Intent(Intent.ACTION_PICK)
                        pickIntent.type = "image/*"
                        // The chosen image comes back to ActivityResultHandler through
                        // galleryLauncher.
                        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        galleryLauncher.launch(pickIntent)
                        dialog.dismiss()
                    } catch (_: Exception) {
                    }
                }
            })

            // This later call replaces the true set earlier, so a tap outside the dialog does not
            // close it; it closes through the close button or after a source is chosen.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // Full screen width, with height following the content.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        } catch (_: Exception) {
        }
    }

    fun applySaturation(bitmap: Bitmap?, value: Float): Bitmap? {
        var result: Bitmap? = null
        try {
            // A null input throws at the !! operator; this is caught, and the method returns null.
            result = Bitmap.createBitmap(bitmap!!.width, bitmap.height, bitmap.config)
            val canvas = Canvas(result)
            val paint = Paint()
            val matrix = ColorMatrix()
            // setSaturation(0) produces greyscale, 1 leaves colours unchanged, and larger values
            // strengthen them; for example, the default slider value 15 gives 0.75.
            matrix.setSaturation(value)
            val colorFilter = ColorMatrixColorFilter(matrix)
            paint.colorFilter = colorFilter
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
        } catch (_: Exception) {
        }
        // Null when drawing fails, and the caller passes that straight to setImageBitmap, which
        // leaves photoView empty.
        return result
    }

    fun resetAllSeekBars() {
        try {
            // Each assignment fires the slider listener, because progress starts at 0, and each
            // recompute uses the other sliders' values at that moment. Only after the third line
            // does the image show all three defaults.
            brightSeekBar.progress = 15
            contrastSeekBar.progress = 25
            saturationSeekBar.progress = 15
        } catch (_: Exception) {
        }
    }

    /**
     * Implemented once by frameCallback and shared by FrameAdapter2 and PhotoTouchListener, so
     * both can drive this screen without holding view references.
     */
    interface FrameOperationsCallback {
        fun onMatrixReady(matrix: Matrix)

        fun onBackgroundResourceSelected(resourceId: Int)

        fun onCategoryPickerRequested()
    }

    /**
     * A suspend function object, so the fetch can be given wherever a coroutine block is expected.
     * A null path becomes the string "null", which URL rejects, so fetchUrlBitmap returns the
     * transparent_300x450 resource instead.
     */
    class UrlBitmapFetch(val path: String?, val activity: PhotoMixerActivity) : suspend (CoroutineScope) -> Bitmap? {
        override suspend fun invoke(scope: CoroutineScope): Bitmap? = activity.fetchUrlBitmap(path.toString())
    }

    class BackgroundLoadTask(val task: Deferred<Bitmap?>, val activity: PhotoMixerActivity) : suspend (CoroutineScope) -> Unit {
        /**
         * Touches views and loadingDialog, so the coroutine running this must be on the main
         * dispatcher.
         */
        override suspend fun invoke(scope: CoroutineScope) = activity.loadBackgroundBitmap(task)
    }

    companion object {
        // Scales RGB by the contrast and offsets it by the brightness, then applies the saturation
        @JvmStatic
        fun adjustPhoto(activity: PhotoMixerActivity, bitmap: Bitmap, contrast: Float, brightness: Float, saturation: Float): Bitmap? {
            var result: Bitmap? = null
            try {
                // A 4×5 row-major colour matrix. Each of R, G and B becomes contrast × value +
                // brightness, and alpha passes through. For example, R = 100 with contrast 1.0 and
                // brightness 15 gives 115, and with contrast 4.0 gives 415, which is clamped to
                // 255.
                val colorMatrix = ColorMatrix(floatArrayOf(
                    contrast, 0f, 0f, 0f, brightness,
                    0f, contrast, 0f, 0f, brightness,
                    0f, 0f, contrast, 0f, brightness,
                    0f, 0f, 0f, 1f, 0f
                ))
                // Same size and config as the source, so the adjusted image can replace it in
                // photoView one for one.
                val adjustedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
                val canvas = Canvas(adjustedBitmap)
                val paint = Paint()
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
                // Saturation is applied in a second pass on the contrast and brightness result, so
                // each drawing step produces one new bitmap.
                result = activity.applySaturation(adjustedBitmap, saturation)
            } catch (_: Exception) {
                // If the first pass fails, the output still gets the saturation change but without
                // the contrast and brightness step.
                result = activity.applySaturation(bitmap, saturation)
            }
            return result
        }
    }
}
