/*
 * Handles a second set of toolbar clicks across three screens, with the mode fixed at construction
 * picking both the cast and the action. Mode 0 steps the greeting back through the shared
 * AppConstant.names list and replays its entry animation. Mode 1 flips the brightness panel of the
 * photo-frame screen and closes its frame panel. Any other mode flips the alphabet panel of the
 * sticker screen and closes its sticker panel. Closing the sibling panel means this listener never
 * leaves a pair open together.
 */
package app.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.GreetingActivity;
import com.elrotor.nature.photo.frames.PhotoFrameActivity;
import com.elrotor.nature.photo.frames.R;
import com.elrotor.nature.photo.frames.StickerActivity;

import java.util.Collections;

public final class LayoutToggleListener implements View.OnClickListener {
    /**
     * 0 and 1 have their own branches; every other value selects the sticker branch.
     */
    public final int mode;
    /**
     * Cast to the branch's activity type on each click, so a mismatch throws ClassCastException.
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
                int i3 = greetingActivity.currentIndex;
                // Moving back wraps at the start: with five names, index 0 becomes 4 and the list
                // is reshuffled, so the wrap starts a new random order.
                if (i3 > 0) {
                    greetingActivity.currentIndex = i3 - 1;
                } else {
                    greetingActivity.currentIndex = AppConstant.names.size() - 1;
                    Collections.shuffle(AppConstant.names);
                }
                // updateGreeting runs after the index change, so it shows the entry at the new
                // position.
                greetingActivity.updateGreeting();

                // The animation is loaded fresh on each click and started on the greeting view
                // after the text has been updated.
                Animation loadAnimation = AnimationUtils.loadAnimation(greetingActivity, R.anim.from_center);
                f8.f_2.d(loadAnimation, "loadAnimation(this@Greet…vity, R.anim.from_center)");

                View view2 = greetingActivity.greetingView;
                if (view2 != null) {
                    view2.startAnimation(loadAnimation);
                    return;
                } else {
                    f8.f_2.g("greeting");
                    throw null;
                }
            case 1:
                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) activityHost;
                f8.f_2.e(photoFrameActivity, "this$0");
                try {

                    // A visibility of 0 leads to GONE and any other value to VISIBLE, so each
                    // click alternates the brightness panel.
                    View view3 = photoFrameActivity.brightnessLayout;
                    if (view3 == null) {
                        f8.f_2.g("brightnessLayout");
                        throw null;
                    } else if ((view3.getVisibility() == 0)) {
                        View view4 = photoFrameActivity.brightnessLayout;
                        if (view4 == null) {
                            f8.f_2.g("brightnessLayout");
                            throw null;
                        }
                        view4.setVisibility(View.GONE);
                    } else {
                        View view5 = photoFrameActivity.brightnessLayout;
                        if (view5 == null) {
                            f8.f_2.g("brightnessLayout");
                            throw null;
                        }
                        view5.setVisibility(View.VISIBLE);
                    }
                    // Closing the frame panel afterwards leaves at most the brightness panel open;
                    // any exception ends the click with no message.
                    View view6 = photoFrameActivity.frameLayout;
                    if (view6 == null) {
                        f8.f_2.g("frameLayout");
                        throw null;
                    }
                    view6.setVisibility(View.GONE);
                } catch (Exception unused2) {
                    return;
                }
                return;
            default:
                StickerActivity stickerActivity = (StickerActivity) activityHost;
                f8.f_2.e(stickerActivity, "this$0");
                try {
                    // The alphabet panel alternates the same way, keyed on a visibility of 0.
                    View view7 = stickerActivity.alphabetLayout;
                    View view8 = null;
                    if (view7 == null) {
                        f8.f_2.g("alphabetLayout");
                        throw null;
                    } else if ((view7.getVisibility() == 0)) {
                        View view9 = stickerActivity.alphabetLayout;
                        if (view9 == null) {
                            f8.f_2.g("alphabetLayout");
                            throw null;
                        }
                        view9.setVisibility(View.GONE);
                    } else {
                        View view10 = stickerActivity.alphabetLayout;
                        if (view10 == null) {
                            f8.f_2.g("alphabetLayout");
                            throw null;
                        }
                        view10.setVisibility(View.VISIBLE);
                    }
                    // The sticker panel is closed after the alphabet panel changes; a failure here
                    // is swallowed by the catch.
                    View view11 = stickerActivity.stickerLayout;
                    if (view11 == null) {
                        f8.f_2.g("stickerLayout");
                    } else {
                        view8 = view11;
                    }
                    view8.setVisibility(View.GONE);
                } catch (Exception unused3) {
                    return;
                }
                return;
        }
    }

    public LayoutToggleListener(AppCompatActivity activityHost, int i) {
        this.mode = i;
        this.target = activityHost;
    }
}
