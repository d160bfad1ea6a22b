/*
 * Loads the second screen's anchored adaptive banner ad once, on the first global layout pass,
 * when the ad container is in the view tree. It sets the ad unit from resources and sizes the
 * banner from the container width in dp. If the container still reports 0 width, the width of the
 * window or display is used. After that it sends an AdRequest; the activity's loaded flag stops
 * later layout passes from doing it again.
 */
package app.listener;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.nature.photo.frames.R;
import com.elrotor.nature.photo.frames.SecondActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class SecondLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SecondActivity activity;

    @Override
    public final void onGlobalLayout() {
        SecondActivity secondActivity;
        int width;
        secondActivity = activity;
        f8.f_2.e(secondActivity, "this$0");
        // loaded is set before the ad work, so a later relayout cannot send a second request even
        // if this one fails partway.
        if (!secondActivity.loaded) {
            secondActivity.loaded = true;
            AdView bannerAdView = secondActivity.adView;
            if (bannerAdView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView.setAdUnitId(secondActivity.getResources().getString(R.string.admob_banner_id));
            AdView bannerAdView2 = secondActivity.adView;
            if (bannerAdView2 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View adContainerView = secondActivity.adContainerView;
            if (adContainerView == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // A width of 0 means the container was not measured yet. Window metrics are read on
            // API 30 and later, and display metrics below that, but they replace the width only in
            // that case.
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
            // Example: 1440 px at density 3.5 gives 411.4, cast down to 411 dp for the banner
            // size.
            bannerAdView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(secondActivity, (int) (width2 / secondActivity.getResources().getDisplayMetrics().density)));
            AdView bannerAdView3 = secondActivity.adView;
            if (bannerAdView3 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView3.loadAd(new AdRequest.Builder().build());
        }
    }

    public SecondLayoutListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }
}
