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

/**
 * Forward navigation and panel actions for four activities. Mode picks the case, and target must
 * match the cast in that case.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity target;

    @Override
    public final void onClick(android.view.View view) {
        int i = this.mode;
        AppCompatActivity activityHost = this.target;
        // mode selects the activity this listener was created for
        switch (i) {
            case 0:
                GreetingActivity greetingView = (GreetingActivity) activityHost;
                f8.f_2.e(greetingView, "this$0");

                int i3 = greetingView.currentIndex;
                // Steps forward through the names. From the last index it wraps to 0 and
                // reshuffles, so with 10 names 9 becomes 0 in a new order. An empty list gives 0.
                if (i3 < AppConstant.names.size() - 1) {
                    greetingView.currentIndex = i3 + 1;
                } else {
                    greetingView.currentIndex = 0;
                    Collections.shuffle(AppConstant.names);
                }
                // updateGreeting must follow the index change, and the animation plays on the
                // refreshed greeting.
                greetingView.updateGreeting();
                Animation loadAnimation = AnimationUtils.loadAnimation(greetingView, R.anim.from_center);

                f8.f_2.d(loadAnimation, "loadAnimation(this@Greet…vity, R.anim.from_center)");
                View view2 = greetingView.greetingView;

                if (view2 != null) {
                    view2.startAnimation(loadAnimation);
                    return;
                } else {
                    f8.f_2.g("greeting");
                    throw null;
                }
            case 1:
                PhotoActivity greetingView2 = (PhotoActivity) activityHost;
                f8.f_2.e(greetingView2, "this$0");

                try {
                    // With a photo loaded the click saves it. Without one it returns to
                    // MainActivity instead.
                    if (greetingView2.photoBitmap != null) {
                        greetingView2.savePhoto();
                        return;
                    }
                    Intent intent = new Intent(greetingView2.getApplicationContext(), MainActivity.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in
                    // the task, the activities above it are finished instead of a new copy being
                    // stacked.
                    intent.setFlags(67108864);
                    greetingView2.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:

                PhotoFrameActivity greetingView3 = (PhotoFrameActivity) activityHost;
                f8.f_2.e(greetingView3, "this$0");
                try {

                    View view3 = greetingView3.frameLayout;
                    if (view3 == null) {
                        f8.f_2.g("frameLayout");
                        throw null;
                    }


                    // Both panels close before resetFrame. If either field is null, the throw ends
                    // the try and resetFrame does not run.
                    view3.setVisibility(View.GONE);
                    View view4 = greetingView3.brightnessLayout;
                    if (view4 == null) {
                        f8.f_2.g("brightnessLayout");
                        throw null;
                    }
                    view4.setVisibility(View.GONE);
                    greetingView3.resetFrame();
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Any other mode flips the sticker panel and hides the alphabet panel, the counterpart
            // of LayoutToggleListener's default case.
            default:
                StickerActivity greetingView4 = (StickerActivity) activityHost;
                f8.f_2.e(greetingView4, "this$0");
                try {

                    View view5 = greetingView4.stickerLayout;
                    if (view5 == null) {
                        f8.f_2.g("stickerLayout");
                        throw null;
                    } else if ((view5.getVisibility() == 0)) {
                        View view6 = greetingView4.stickerLayout;
                        if (view6 == null) {
                            f8.f_2.g("stickerLayout");
                            throw null;
                        }
                        view6.setVisibility(View.GONE);
                    } else {
                        View view7 = greetingView4.stickerLayout;
                        if (view7 == null) {
                            f8.f_2.g("stickerLayout");
                            throw null;
                        }
                        view7.setVisibility(View.VISIBLE);
                    }
                    View view8 = greetingView4.alphabetLayout;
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
