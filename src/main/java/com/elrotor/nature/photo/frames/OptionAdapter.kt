package com.elrotor.nature.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.IntClickListener

/** Lists labels, one item_text each; a subclass says what a click on a position does. */
abstract class LabelListAdapter : RecyclerView.Adapter<LabelListAdapter.Holder>() {
    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    abstract fun label(position: Int): String

    abstract fun clickListener(position: Int): View.OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = label(position)
        holder.label.setOnClickListener(clickListener(position))
    }
}

/** The letters from first to last (character codes); a click adds that letter. */
class OptionAdapter(@JvmField val listener: OptionListener) : LabelListAdapter() {
    fun interface OptionListener {
        fun onOptionSelected(value: Int)
    }

    var first = 'A'.code
    var last = 'Z'.code

    override fun getItemCount() = last - first + 1

    override fun label(position: Int) = (first + position).toChar().toString()

    override fun clickListener(position: Int) = IntClickListener(this, first + position)
}
