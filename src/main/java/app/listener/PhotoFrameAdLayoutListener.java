/*
 * Runs on each layout pass of the photo frame screen, but the activity's adShown flag lets only
 * the first pass configure and load the banner. It sets the unit id from string resources and
 * takes the banner width from the container, or from the window while the container is still 0
 * wide. It then converts that width to dp and requests an anchored adaptive size before loading.
 * The activity's fields are read directly, so adView and adContainerView must exist before layout
 * happens.
 */
package app.listener;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elrotor.nature.photo.frames.PhotoFrameActivity;
import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads banner ad into the photo frame activity container. */
public final class PhotoFrameAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PhotoFrameActivity activity;

    public PhotoFrameAdLayoutListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        PhotoFrameActivity frameActivity = this.activity;
        f8.f_2.e(frameActivity, "this$0");
        // Setting adShown first makes later passes skip this block, even if a missing view below
        // causes a throw. It also keeps the AdView's one-time unit id and size setters from
        // running twice.
        if (!frameActivity.adShown) {
            frameActivity.adShown = true;
            AdView banner = frameActivity.adView;
            if (banner == null) {
                f8.f_2.g("adView");
                throw null;
            }
            banner.setAdUnitId(frameActivity.getResources().getString(R.string.admob_banner_id));
            AdView bannerView = frameActivity.adView;
            if (bannerView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View view = frameActivity.adContainerView;
            if (view == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // Zero until the container is measured, which triggers the window-width fallback.
            float adWidthPixels = view.getWidth();
            // API 30 and above use WindowMetrics bounds, and older releases use the default
            // display's metrics.
            if (Build.VERSION.SDK_INT >= 30) {
                android.view.WindowMetrics wm = frameActivity.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(wm, "getWindowManager().getCurrentWindowMetrics()");
                android.graphics.Rect bounds = wm.getBounds();
                f8.f_2.d(bounds, "windowMetrics.bounds");
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = bounds.width();
                }
            } else {
                DisplayMetrics display = new DisplayMetrics();
                frameActivity.getWindowManager().getDefaultDisplay().getMetrics(display);
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = display.widthPixels;
                }
            }
            // Pixels over density, truncated toward zero: 720 px at density 1.5 gives 480 dp, and
            // 1000 px at 3.0 gives 333 dp.
            int adWidth = (int) (adWidthPixels / frameActivity.getResources().getDisplayMetrics().density);
            // The anchored adaptive size takes the dp width and picks a height for the current
            // orientation.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(frameActivity, adWidth));
            AdView loader = frameActivity.adView;
            if (loader == null) {
                f8.f_2.g("adView");
                throw null;
            }
            loader.loadAd(new AdRequest.Builder().build());
        }
    }
}
