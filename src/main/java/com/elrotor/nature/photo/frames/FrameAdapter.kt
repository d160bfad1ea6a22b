package com.elrotor.nature.photo.frames

import app.listener.ArrayItemClickListener

/** The editor's backgrounds; the last item opens the online frame picker. */
class FrameAdapter(@JvmField val frameIds: Array<Int>, @JvmField val listener: PhotoEditorActivity.PhotoEditorCallback) :
    ImageListAdapter(frameIds) {
    override fun clickListener(position: Int) = ArrayItemClickListener(position, this)
}
