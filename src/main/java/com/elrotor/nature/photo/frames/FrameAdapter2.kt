package com.elrotor.nature.photo.frames

import app.listener.MixerItemClickListener

/** The mixer's backgrounds; the last item opens the frame categories. */
class FrameAdapter2(@JvmField val callback: PhotoMixerActivity.FrameOperationsCallback) : ImageListAdapter(BACKGROUNDS) {
    @JvmField val frameResIds: Array<Int> = BACKGROUNDS

    override fun clickListener(position: Int) = MixerItemClickListener(position, this)

    companion object {
        val BACKGROUNDS = arrayOf(R.drawable.pm_01, R.drawable.pm_02, R.drawable.pm_03, R.drawable.ic_more)
    }
}
