/*
 * Routes one button click to an action on the activity that built the listener: the int mode picks
 * the branch, and the stored activity is cast to that branch's type. Mode 0 saves a greeting. Mode
 * 1 flips the frame panel of the photo-frame screen and closes its brightness panel. Any other
 * mode asks the sticker view to redraw. A listener holds only its two final fields, so it keeps no
 * state between clicks.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.GreetingActivity;
import com.elrotor.nature.photo.frames.PhotoFrameActivity;
import com.elrotor.nature.photo.frames.StickerActivity;
import com.elrotor.stickerview.StickerView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector fixed at construction; 0 and 1 have their own cases, and every other value
     * falls to the sticker branch.
     */
    public final int mode;
    /**
     * Must be the activity type that the chosen branch casts to, or onClick throws
     * ClassCastException.
     */
    public final AppCompatActivity target;

    @Override
    public final void onClick(android.view.View view) {
        int i = this.mode;
        AppCompatActivity activityHost = this.target;
        // mode selects the activity this listener was created for
        switch (i) {
            case 0:
                GreetingActivity greetingActivity = (GreetingActivity) activityHost;
                f8.f_2.e(greetingActivity, "this$0");

                // An exception from saveGreeting ends the click with a toast that nothing was
                // saved.
                try {
                    greetingActivity.saveGreeting();
                } catch (Exception unused) {
                    Toast.makeText(greetingActivity, "Could not save the greeting.", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) activityHost;
                f8.f_2.e(photoFrameActivity, "this$0");
                try {

                    // A visibility of 0 makes this click set the frame panel GONE, and any other
                    // value makes it VISIBLE, so repeated clicks alternate it.
                    View view2 = photoFrameActivity.frameLayout;
                    View view3 = null;
                    if (view2 == null) {
                        f8.f_2.g("frameLayout");
                        throw null;
                    } else if ((view2.getVisibility() == 0)) {
                        View view4 = photoFrameActivity.frameLayout;
                        if (view4 == null) {
                            f8.f_2.g("frameLayout");
                            throw null;
                        }
                        view4.setVisibility(View.GONE);
                    } else {
                        View view5 = photoFrameActivity.frameLayout;
                        if (view5 == null) {
                            f8.f_2.g("frameLayout");
                            throw null;
                        }
                        view5.setVisibility(View.VISIBLE);
                    }
                    // The brightness panel is closed on every frame click, so this listener never
                    // leaves both panels open; an exception here is swallowed by the catch below.
                    View view6 = photoFrameActivity.brightnessLayout;
                    if (view6 == null) {
                        f8.f_2.g("brightnessLayout");
                    } else {
                        view3 = view6;
                    }
                    view3.setVisibility(View.GONE);
                } catch (Exception unused2) {
                }
                return;
            default:
                StickerActivity stickerActivity = (StickerActivity) activityHost;
                f8.f_2.e(stickerActivity, "this$0");
                StickerView stickerview = stickerActivity.stickerView;
                if (stickerview == null) {
                    f8.f_2.g("stickerview");
                    throw null;
                }
                // The flag is set before postInvalidate, so the redraw that call schedules already
                // sees it.
                stickerview.redrawFlag = true;
                stickerview.postInvalidate();
                return;
        }
    }

    public ActionClickListener(AppCompatActivity activityHost, int i) {
        this.mode = i;
        this.target = activityHost;
    }
}
