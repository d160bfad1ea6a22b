package com.elrotor.nature.photo.frames

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listener.PathClickListener

/** The saved pictures; a click hands the picture's path to navigateToNextScreen. */
class AlbumAdapter(val paths: List<String>, @JvmField val navigateToNextScreen: (String) -> Unit) :
    RecyclerView.Adapter<ImageListAdapter.Holder>() {

    override fun getItemCount() = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageListAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ImageListAdapter.Holder, position: Int) {
        val options = BitmapFactory.Options().apply { inSampleSize = 4 }
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths[position], options))
        holder.image.setOnClickListener(PathClickListener(this, paths[position]))
    }
}
