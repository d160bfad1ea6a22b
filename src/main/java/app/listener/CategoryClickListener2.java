/*
 * Forwards a click on one category row to the adapter's listener. It passes the CategoryItem
 * captured when this handler was built, so each row needs its own instance.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.CategoryAdapter;

public final class CategoryClickListener2 implements View.OnClickListener {
    public final CategoryAdapter this$0;
    public final CategoryItem $category;

    public CategoryClickListener2(CategoryAdapter categoryAdapter, CategoryItem categoryItem) {
        this.this$0 = categoryAdapter;
        this.$category = categoryItem;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter this$0 = this.this$0;
        f8.f_2.e(this$0, "this$0");
        final CategoryItem $category = this.$category;
        f8.f_2.e($category, "$category");
        this$0.listener.onCategoryClick($category);
    }
}
