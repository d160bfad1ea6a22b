/*
 * Forwards a tap on a category row to the adapter's onCategoryClick callback, passing the Category
 * captured when the row was bound.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.CategoryAdapter;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter owner;

    public final Category category;

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter;
        categoryAdapter = owner;
        f8.f_2.e(categoryAdapter, "this$0");
        Category category = this.category;
        f8.f_2.e(category, "$category");
        // The category comes from construction time, not from the clicked view, so each bound row
        // needs its own listener.
        categoryAdapter.onCategoryClick.invoke(category);
    }

    public CategoryClickListener(CategoryAdapter categoryAdapter, Category category) {
        this.owner = categoryAdapter;
        this.category = category;
    }
}
