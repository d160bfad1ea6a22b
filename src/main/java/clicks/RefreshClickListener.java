package clicks;

import android.view.View;

import com.elrotor.nature.photo.frames.GreetingCategoryActivity;

/** Reloads the greeting categories from the server. */
public final class RefreshClickListener implements View.OnClickListener {
    public final int kind;
    public final GreetingCategoryActivity activity;

    public RefreshClickListener(int kind, GreetingCategoryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GreetingCategoryActivity activity = this.activity;
        activity.loadData();
    }
}
