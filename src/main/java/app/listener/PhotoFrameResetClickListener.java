/*
 * Resets the frames on PhotoFrameActivity, then hides both the frame and brightness panels. Any
 * Exception along the way ends the handler quietly.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.PhotoFrameActivity;

public final class PhotoFrameResetClickListener implements View.OnClickListener {

    public final PhotoFrameActivity activity;

    public PhotoFrameResetClickListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoFrameActivity frameActivity = this.activity;
        f8.f_2.e(frameActivity, "this$0");
        try {
            // resetFrames runs first; if it throws, the catch skips the hiding steps and both
            // panels stay visible.
            frameActivity.resetFrames();
            View frameContainer = frameActivity.frameLayout;
            if (frameContainer == null) {
                f8.f_2.g("frameLayout");
                throw null;
            }
            // GONE also frees the panel's layout space, unlike INVISIBLE.
            frameContainer.setVisibility(View.GONE);
            View brightnessContainer = frameActivity.brightnessLayout;
            if (brightnessContainer == null) {
                f8.f_2.g("brightnessLayout");
                throw null;
            }
            brightnessContainer.setVisibility(View.GONE);
        } catch (Exception unused) {
        }
    }
}
