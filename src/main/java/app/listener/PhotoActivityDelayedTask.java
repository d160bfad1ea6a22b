/*
 * Starts PhotoActivity's ad loading again from the start of its retry count.
 */
package app.listener;

import com.elrotor.nature.photo.frames.PhotoActivity;

/** Resets the retry counter and starts loading again. */
public final class PhotoActivityDelayedTask implements Runnable {

    public final PhotoActivity activity;

    public PhotoActivityDelayedTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        f8.f_2.e(this.activity, "this$0");
        PhotoActivity activity = this.activity;
        // Set to 1, not 0; PhotoRetryRunnable raises it from here and stops loading once it
        // reaches 5.
        activity.retryCount = 1;
        activity.loadAd();
    }
}
