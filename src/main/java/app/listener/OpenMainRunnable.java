/*
 * Moves from the welcome screen to MainActivity by starting it and then finishing WelcomeActivity,
 * so Back from the main screen does not return to the welcome screen.
 */
package app.listener;

import android.content.Intent;

import com.elrotor.nature.photo.frames.MainActivity;
import com.elrotor.nature.photo.frames.WelcomeActivity;

public final class OpenMainRunnable implements Runnable {
    public final WelcomeActivity activity;

    public OpenMainRunnable(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WelcomeActivity welcomeActivity = this.activity;
        f8.f_2.e(welcomeActivity, "this$0");
        welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
        welcomeActivity.finish();
    }
}
