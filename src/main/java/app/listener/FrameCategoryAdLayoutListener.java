/*
 * Runs on every global layout pass of the category screen, but the activity's adLoaded flag lets
 * only the first pass set up and load the banner. It reads the ad unit id from string resources
 * and takes the banner width from the laid-out container, or from the whole window while the
 * container still measures zero. It then converts that width to dp and asks for an anchored
 * adaptive size for the current orientation before loading. The listener reads and writes the
 * activity's fields directly, so adView and adContainer must be assigned before layout happens.
 */
package app.listener;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads the banner ad into the frame category screen's ad container. */
public final class FrameCategoryAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final com.elrotor.nature.photo.frames.FrameCategoryActivity activity;

    public FrameCategoryAdLayoutListener(com.elrotor.nature.photo.frames.FrameCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        com.elrotor.nature.photo.frames.FrameCategoryActivity category = this.activity;
        f8.f_2.e(category, "this$0");
        // Setting the flag before any work means later layout passes skip this block, and a throw
        // further down still leaves it set. It also keeps the AdView's one-time unit id and size
        // setters from being called twice.
        if (!category.adLoaded) {
            category.adLoaded = true;
            AdView banner = category.adView;
            if (banner == null) {
                f8.f_2.g("adView");
                throw null;
            }
            banner.setAdUnitId(category.getResources().getString(R.string.admob_banner_id));
            AdView bannerView = category.adView;
            if (bannerView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View view = category.adContainer;
            if (view == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // getWidth is 0 until the container has been measured, and a zero width is what
            // triggers the window-width fallback below.
            float adWidthPixels = view.getWidth();
            // API 30 and above read the window bounds through WindowMetrics, while older releases
            // fill a DisplayMetrics from the default display.
            if (Build.VERSION.SDK_INT >= 30) {
                android.view.WindowMetrics wm = category.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(wm, "getWindowManager().getCurrentWindowMetrics()");
                android.graphics.Rect bounds = wm.getBounds();
                f8.f_2.d(bounds, "windowMetrics.bounds");
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = bounds.width();
                }
            } else {
                DisplayMetrics display = new DisplayMetrics();
                category.getWindowManager().getDefaultDisplay().getMetrics(display);
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = display.widthPixels;
                }
            }
            // Divides pixels by density and truncates: a 1080 px width at density 2.75 gives 392
            // dp, and the .7 is dropped.
            int adWidth = (int) (adWidthPixels / category.getResources().getDisplayMetrics().density);
            // The adaptive size takes a dp width and picks the banner height for the current
            // orientation.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(category, adWidth));
            AdView loader = category.adView;
            if (loader == null) {
                f8.f_2.g("adView");
                throw null;
            }
            loader.loadAd(new AdRequest.Builder().build());
        }
    }
}
