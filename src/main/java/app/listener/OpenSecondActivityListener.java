/*
 * Starts SecondActivity from the main screen when the view is tapped.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.elrotor.nature.photo.frames.MainActivity;
import com.elrotor.nature.photo.frames.SecondActivity;

public final class OpenSecondActivityListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        f8.f_2.e(this$0, "this$0");
        // If the activity cannot be started, the exception is caught and the tap has no effect.
        try {
            this$0.startActivity(new Intent(this$0, SecondActivity.class));
        } catch (Exception e) {
            return;
        }
    }

    public OpenSecondActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
