/*
 * Click handler on the photo mixer that hides the background and brightness panels and then saves
 * the collage.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.PhotoMixerActivity;

public final class PhotoMixerCloseListener implements View.OnClickListener {
    public final PhotoMixerActivity activity;

    @Override
    public final void onClick(View view) {
        PhotoMixerActivity this$0 = this.activity;
        f8.f_2.e(this$0, "this$0");
        // The panels are hidden before saveCollage runs. A null layout field throws inside the
        // try, so the collage is not saved and the exception is dropped.
        try {
            View view1 = this$0.bgLayout;
            if (view1 == null) {
                f8.f_2.g("bgLayout");
                throw null;
            }
            view1.setVisibility(View.GONE);
            View view2 = this$0.brightnessLayout;
            if (view2 == null) {
                f8.f_2.g("brightnessLayout");
                throw null;
            }
            view2.setVisibility(View.GONE);
            this$0.saveCollage();
        } catch (Exception e) {

        }
    }

    public PhotoMixerCloseListener(PhotoMixerActivity photoMixerActivity) {
        this.activity = photoMixerActivity;
    }
}
