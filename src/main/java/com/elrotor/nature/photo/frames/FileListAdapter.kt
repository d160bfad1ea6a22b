package com.elrotor.nature.photo.frames

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listener.FramePathClickListener

/** The online frames of a category, shown from their addresses; a click picks one. */
class FileListAdapter(val paths: List<String>, @JvmField val listener: PathListener) :
    RecyclerView.Adapter<ImageListAdapter.Holder>() {
    fun interface PathListener {
        fun onPathSelected(path: String)
    }

    override fun getItemCount() = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageListAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ImageListAdapter.Holder, position: Int) {
        holder.image.showUrl(paths[position])
        holder.image.setOnClickListener(FramePathClickListener(paths[position], this))
    }
}
