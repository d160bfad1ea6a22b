package com.elrotor.nature.photo.frames

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.listener.Crop2AdLayoutListener
import java.io.File
import java.io.FileOutputStream

/** The mixer's crop: the same screen, saving mixertemp.png. */
class Crop2Activity : CropActivity() {

    override fun adLayoutListener() = Crop2AdLayoutListener(this)

    override fun saveListener() = View.OnClickListener {
        try {
            val bitmap = Bitmap.createBitmap(layoutSaving.width, layoutSaving.height, Bitmap.Config.ARGB_8888)
            layoutSaving.draw(Canvas(bitmap))
            FileOutputStream(File(cacheDir, "mixertemp.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
            setResult(RESULT_OK, Intent())
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
