package com.elrotor.nature.photo.frames

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.AppConstant
import app.listener.Category
import app.listener.CategoryClickListener
import app.listener.CategoryClickListener2

/**
 * Category grid of two screens: the greeting categories (AppConstant.frameItems, told to
 * listener) and the online frame categories (categories, handed to onCategoryClick).
 */
class CategoryAdapter private constructor(
    @JvmField val listener: GreetingCategoryActivity.CategoryClickListener?,
    val categories: List<Category>,
    @JvmField val onCategoryClick: (Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    constructor(activity: GreetingCategoryActivity, listener: GreetingCategoryActivity.CategoryClickListener) :
        this(listener, emptyList(), {})

    constructor(categories: List<Category>, onCategoryClick: (Category) -> Unit) : this(null, categories, onCategoryClick)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val name: TextView = view.findViewById(R.id.name)
    }

    override fun getItemCount() = if (listener != null) AppConstant.frameItems.size else categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (listener != null) {
            val item = AppConstant.frameItems[position]
            holder.name.text = item.name
            holder.image.showUrl(item.imgurl)
            holder.itemView.setOnClickListener(CategoryClickListener2(this, item))
        } else {
            val category = categories[position]
            holder.name.text = category.name
            holder.image.showUrl(category.imgurl)
            holder.itemView.setOnClickListener(CategoryClickListener(this, category))
        }
    }
}
