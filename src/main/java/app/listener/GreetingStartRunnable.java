/*
 * Runnable that moves the greeting screen to stage 1 and then starts its greeting.
 */
package app.listener;

import com.elrotor.nature.photo.frames.GreetingActivity;

public final class GreetingStartRunnable implements Runnable {
    public final GreetingActivity activity;

    @Override
    public final void run() {
        GreetingActivity this$0 = this.activity;
        f8.f_2.e(this$0, "this$0");
        // The stage is set first so startGreeting runs with stage 1 in place.
        this$0.stage = 1;
        this$0.startGreeting();
    }

    public GreetingStartRunnable(GreetingActivity greetingActivity) {
        this.activity = greetingActivity;
    }
}
