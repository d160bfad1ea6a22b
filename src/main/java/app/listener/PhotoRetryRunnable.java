/*
 * Counts one more ad load attempt on PhotoActivity and calls loadAd only while the count stays
 * under 5.
 */
package app.listener;

import com.elrotor.nature.photo.frames.PhotoActivity;

/** Retries loading until five attempts have been made. */
public final class PhotoRetryRunnable implements Runnable {

    public final PhotoActivity activity;

    public PhotoRetryRunnable(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        f8.f_2.e(this.activity, "this$0");
        PhotoActivity activity = this.activity;
        int tries = activity.retryCount + 1;
        activity.retryCount = tries;
        // Starting from 1, successive runs load at 2, 3 and 4; the run that reaches 5 stops.
        if (tries < 5) {
            activity.loadAd();
        }
    }
}
