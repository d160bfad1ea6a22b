package actions;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.AlbumActivity;

/** Opens the my-work album. */
public final class MyWorkClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int kind;

    public MyWorkClickListener(AppCompatActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.host;
        try {
            activity.startActivity(new Intent(activity, AlbumActivity.class));
        } catch (Exception unused) {
        }
    }
}
