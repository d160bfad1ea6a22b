package com.elrotor.nature.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Lists drawables, one item_image each; a subclass says what a click on a position does. */
abstract class ImageListAdapter(val ids: Array<Int>) : RecyclerView.Adapter<ImageListAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    abstract fun clickListener(position: Int): View.OnClickListener

    open fun bind(image: ImageView, position: Int) {
        image.setImageResource(ids[position])
    }

    override fun getItemCount() = ids.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bind(holder.image, position)
        holder.image.setOnClickListener(clickListener(position))
    }
}
