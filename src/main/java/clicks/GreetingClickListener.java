package clicks;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.GreetingCategoryActivity;

/** Opens the greeting categories from the screen it was made for. */
public final class GreetingClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public GreetingClickListener(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.host;
        try {
            activity.startActivity(new Intent(activity, GreetingCategoryActivity.class));
        } catch (Exception unused) {
        }
    }
}
