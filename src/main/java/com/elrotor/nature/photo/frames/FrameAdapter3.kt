package com.elrotor.nature.photo.frames

import app.listener.FrameItemClickListener

/** The frame panel's frames; the last item asks for more frames. */
class FrameAdapter3(@JvmField val frameIds: Array<Int>, @JvmField val callbacks: PhotoFrameActivity.FrameEditCallbacks) :
    ImageListAdapter(frameIds) {
    override fun clickListener(position: Int) = FrameItemClickListener(position, this)
}
