package com.elrotor.nature.photo.frames

import app.listener.PairClickListener

/** The letter sets, each a pair of first and last character codes. */
class PairAdapter(@JvmField val listener: PairListener) : LabelListAdapter() {
    fun interface PairListener {
        fun onPairSelected(first: Int, second: Int)
    }

    val pairs = listOf('A' to 'Z', 'a' to 'z', '0' to '9')

    override fun getItemCount() = pairs.size

    override fun label(position: Int) = "${pairs[position].first}-${pairs[position].second}"

    override fun clickListener(position: Int) = PairClickListener(this, pairs[position].first.code, pairs[position].second.code)
}
