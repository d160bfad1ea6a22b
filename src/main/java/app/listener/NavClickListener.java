/*
 * Handles forward and primary clicks for four screens, with the construction-time mode choosing
 * the branch and the cast of the stored activity. Mode 0 advances the greeting through the shared
 * AppConstant.names list, reshuffling at the end. Mode 1 saves the current photo or, when there is
 * none, returns to MainActivity. Mode 2 closes both photo-frame panels and resets the frame. Any
 * other mode flips the sticker panel and closes the alphabet panel. In every branch but mode 0,
 * exceptions end the click without a message, and mode 1 prints the stack trace.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.GreetingActivity;
import com.elrotor.nature.photo.frames.MainActivity;
import com.elrotor.nature.photo.frames.PhotoActivity;
import com.elrotor.nature.photo.frames.PhotoFrameActivity;
import com.elrotor.nature.photo.frames.R;
import com.elrotor.nature.photo.frames.StickerActivity;

import java.util.Collections;

public final class NavClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; any other value goes to the sticker branch.
     */
    public final int mode;
    /**
     * Must match the type the selected branch casts to, or the click throws ClassCastException.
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
                // Moving forward wraps at the end: with five names, index 4 becomes 0 and the list
                // is reshuffled. With one name, the index stays 0 and every click reshuffles.
                if (i3 < AppConstant.names.size() - 1) {
                    greetingActivity.currentIndex = i3 + 1;
                } else {
                    greetingActivity.currentIndex = 0;
                    Collections.shuffle(AppConstant.names);
                }
                greetingActivity.updateGreeting();
                // The entry animation replays on the greeting view after the new text is set.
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
                PhotoActivity photoActivity = (PhotoActivity) activityHost;
                f8.f_2.e(photoActivity, "this$0");

                try {
                    // A non-null photoBitmap means there is a result to save; otherwise the click
                    // goes to MainActivity instead.
                    if (photoActivity.photoBitmap != null) {
                        photoActivity.savePhoto();
                        return;
                    }
                    // The intent targets MainActivity through the application context and is
                    // started from this activity with the flags set below.
                    Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(67108864);
                    photoActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:

                PhotoFrameActivity photoFrameActivity = (PhotoFrameActivity) activityHost;
                f8.f_2.e(photoFrameActivity, "this$0");
                try {

                    View view3 = photoFrameActivity.frameLayout;
                    if (view3 == null) {
                        f8.f_2.g("frameLayout");
                        throw null;
                    }


                    view3.setVisibility(View.GONE);
                    View view4 = photoFrameActivity.brightnessLayout;
                    if (view4 == null) {
                        f8.f_2.g("brightnessLayout");
                        throw null;
                    }
                    view4.setVisibility(View.GONE);
                    // resetFrame runs only after both panels are GONE; a failure before it skips
                    // the reset.
                    photoFrameActivity.resetFrame();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                StickerActivity stickerActivity = (StickerActivity) activityHost;
                f8.f_2.e(stickerActivity, "this$0");
                try {

                    // A visibility of 0 sets the sticker panel GONE, and any other value sets it
                    // VISIBLE.
                    View view5 = stickerActivity.stickerLayout;
                    if (view5 == null) {
                        f8.f_2.g("stickerLayout");
                        throw null;
                    } else if ((view5.getVisibility() == 0)) {
                        View view6 = stickerActivity.stickerLayout;
                        if (view6 == null) {
                            f8.f_2.g("stickerLayout");
                            throw null;
                        }
                        view6.setVisibility(View.GONE);
                    } else {
                        View view7 = stickerActivity.stickerLayout;
                        if (view7 == null) {
                            f8.f_2.g("stickerLayout");
                            throw null;
                        }
                        view7.setVisibility(View.VISIBLE);
                    }
                    // The alphabet panel is closed after the toggle. This mirrors the
                    // sticker-screen branch of LayoutToggleListener, which flips the alphabet
                    // panel and closes this one.
                    View view8 = stickerActivity.alphabetLayout;
                    if (view8 == null) {
                        f8.f_2.g("alphabetLayout");
                        throw null;
                    }
                    view8.setVisibility(View.GONE);
                } catch (Exception unused2) {
                    return;
                }
                return;
        }
    }

    public NavClickListener(AppCompatActivity activityHost, int i) {
        this.mode = i;
        this.target = activityHost;
    }
}
