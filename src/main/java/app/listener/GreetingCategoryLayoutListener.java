/*
 * Adds the adaptive banner ad to the greeting category screen on the first global layout pass.
 * Because the activity's loaded flag is checked and then set, the ad unit is assigned, the size is
 * derived and the request is sent only once per activity. The size comes from the ad container's
 * pixel width turned into dp, and a window-wide width is used when the container has not been laid
 * out yet.
 */
package app.listener;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.nature.photo.frames.GreetingCategoryActivity;
import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class GreetingCategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GreetingCategoryActivity activity;

    @Override
    public final void onGlobalLayout() {
        GreetingCategoryActivity greetingCategoryActivity;
        int width;
        greetingCategoryActivity = activity;
        f8.f_2.e(greetingCategoryActivity, "this$0");
        // Later layout passes find loaded already true and return at once, so the ad is not
        // requested again for every relayout.
        if (!greetingCategoryActivity.loaded) {
            greetingCategoryActivity.loaded = true;
            AdView bannerAdView = greetingCategoryActivity.adView;
            // The views must be bound before the first layout pass; a null field makes the method
            // throw.
            if (bannerAdView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView.setAdUnitId(greetingCategoryActivity.getResources().getString(R.string.admob_banner_id));
            AdView bannerAdView2 = greetingCategoryActivity.adView;
            if (bannerAdView2 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View adContainerView = greetingCategoryActivity.adContainerView;
            if (adContainerView == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // getWidth returns 0 before the container is measured. That case falls back to the
            // window bounds on API 30 and later, or to the default display's widthPixels on older
            // versions.
            float width2 = adContainerView.getWidth();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = greetingCategoryActivity.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Rect bounds = currentWindowMetrics.getBounds();
                f8.f_2.d(bounds, "windowMetrics.bounds");
                if (width2 == 0.0f) {
                    width = bounds.width();
                    width2 = width;
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                greetingCategoryActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (width2 == 0.0f) {
                    width = displayMetrics.widthPixels;
                    width2 = width;
                }
            }
            // Pixels are divided by the display density to get dp: 720 px at density 2.0 gives 360
            // dp, which sets the anchored adaptive banner height for the current orientation.
            bannerAdView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(greetingCategoryActivity, (int) (width2 / greetingCategoryActivity.getResources().getDisplayMetrics().density)));
            AdView bannerAdView3 = greetingCategoryActivity.adView;
            if (bannerAdView3 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            // The request is sent only after the ad unit and the size are set.
            bannerAdView3.loadAd(new AdRequest.Builder().build());
        }
    }

    public GreetingCategoryLayoutListener(GreetingCategoryActivity greetingCategoryActivity) {
        this.activity = greetingCategoryActivity;
    }
}
