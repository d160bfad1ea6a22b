package com.elrotor.nature.photo.frames

import android.widget.ImageView
import app.listener.ColorSelectClickListener

/** Colour swatches for the letters. */
class ColorPickerAdapter(@JvmField val colors: Array<Int>, @JvmField val listener: ColorListener) : ImageListAdapter(colors) {
    fun interface ColorListener {
        fun onColorSelected(color: Int)
    }

    override fun bind(image: ImageView, position: Int) {
        image.setBackgroundColor(colors[position])
    }

    override fun clickListener(position: Int) = ColorSelectClickListener(this, position)
}
