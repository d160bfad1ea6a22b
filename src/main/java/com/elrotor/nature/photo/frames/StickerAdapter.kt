package com.elrotor.nature.photo.frames

import app.listener.IndexClickListener

/** The sticker panel's list. */
class StickerAdapter(@JvmField val stickerIds: Array<Int>, @JvmField val listener: StickerListener) : ImageListAdapter(stickerIds) {
    fun interface StickerListener {
        fun onStickerSelected(id: Int)
    }

    override fun clickListener(position: Int) = IndexClickListener(this, position)
}
