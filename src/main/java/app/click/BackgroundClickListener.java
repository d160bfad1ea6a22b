package app.click;

import android.view.View;

import com.elrotor.nature.photo.frames.PhotoMixerActivity;

/** Flips the mixer's background panel and hides the brightness panel, so one panel is open at most. */
public final class BackgroundClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotoMixerActivity activity;

    public BackgroundClickListener(int kind, PhotoMixerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoMixerActivity activity = this.activity;
        try {
            View bgLayout = activity.bgLayout;
            bgLayout.setVisibility(bgLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            activity.brightnessLayout.setVisibility(View.GONE);
        } catch (Exception unused) {
        }
    }
}
