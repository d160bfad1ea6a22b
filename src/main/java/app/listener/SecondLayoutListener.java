package app.listener;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.nature.photo.frames.R;
import com.elrotor.nature.photo.frames.SecondActivity;

/**
 * Loads the banner a single time, on the first global layout pass where loaded is still false.
 */
public final class SecondLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SecondActivity activity;


    @Override
    public final void onGlobalLayout() {
        SecondActivity secondActivity;
        int width;
        secondActivity = activity;
        f8.f_2.e(secondActivity, "this$0");
        if (!secondActivity.loaded) {
            // Set at the start, so later layout passes return immediately even if a step below
            // fails.
            secondActivity.loaded = true;
            o3.i_2 bannerAdView = secondActivity.adView;
            if (bannerAdView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView.setAdUnitId(secondActivity.getResources().getString(R.string.admob_banner_id));
            o3.i_2 bannerAdView2 = secondActivity.adView;
            if (bannerAdView2 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View adContainerView = secondActivity.adContainerView;
            if (adContainerView == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // Uses the container width. If it is 0, this uses the window bounds width on API 30+
            // or the display's widthPixels on older versions.
            float width2 = adContainerView.getWidth();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = secondActivity.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Rect bounds = currentWindowMetrics.getBounds();
                f8.f_2.d(bounds, "windowMetrics.bounds");
                if (width2 == 0.0f) {
                    width = bounds.width();
                    width2 = width;
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                secondActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (width2 == 0.0f) {
                    width = displayMetrics.widthPixels;
                    width2 = width;
                }
            }
            // Pixel width divided by density and truncated to int dp, e.g. 1440 px / 3.5 = 411 dp.
            bannerAdView2.setAdSize(o3.f_2.a(secondActivity, (int) (width2 / secondActivity.getResources().getDisplayMetrics().density)));
            o3.i_2 bannerAdView3 = secondActivity.adView;
            if (bannerAdView3 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            // The request is sent only after the unit id and size are set.
            o3.e_2.a_2 builder = new o3.e_2.a_2();
            bannerAdView3.a(new o3.e_2(builder));
        }
    }

    public SecondLayoutListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }
}
