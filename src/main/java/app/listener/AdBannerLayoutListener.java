/*
 * Sets up an adaptive anchored banner ad the first time the mixer activity's layout completes. It
 * assigns the ad unit id from resources, sizes the banner from the measured container width, and
 * then loads a request. A global layout listener is called on every layout pass, so the activity's
 * isReady flag is the shared state that makes later passes return without work.
 */
package app.listener;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.nature.photo.frames.PhotoMixerActivity;
import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Activity whose adView, adContainerView and isReady fields this listener reads and writes.
     */
    public final PhotoMixerActivity activity;

    @Override
    public final void onGlobalLayout() {
        PhotoMixerActivity activity = this.activity;
        f8.f_2.e(activity, "this$0");
        // the banner is set up only once, on the first layout pass
        if (!activity.isReady) {
            // The flag is set before any setup step, so every later layout pass skips this block
            // even if a step below throws.
            activity.isReady = true;

            AdView bannerAdView = activity.adView;
            if (bannerAdView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));

            AdView bannerAdView2 = activity.adView;
            if (bannerAdView2 == null) {
                f8.f_2.g("adView");
                throw null;
            }

            // API level 30 and up read the window bounds from WindowMetrics; older levels use the
            // Display metrics filled in below. Either way, the container width is used when it is
            // already measured.
            View view = activity.adContainerView;
            if (view == null) {
                f8.f_2.g("adContainerView");
                throw null;
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");

                Rect bounds = currentWindowMetrics.getBounds();

                f8.f_2.d(bounds, "windowMetrics.bounds");
                float width = (float) view.getWidth();

                // fall back to the window width before the container is measured
                if ((0.0f == width)) {
                    width = (float) bounds.width();
                }
                // The adaptive size takes a density-independent width: 1080 px at density 2.75
                // gives 392.7, which the int cast truncates to 392.
                bannerAdView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / activity.getResources().getDisplayMetrics().density)));
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                float width2 = (float) view.getWidth();

                if ((0.0f == width2)) {
                    width2 = (float) displayMetrics.widthPixels;
                }
                bannerAdView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width2 / activity.getResources().getDisplayMetrics().density)));
            }

            AdView bannerAdView3 = activity.adView;

            if (bannerAdView3 != null) {

                // Loading comes last, after both the unit id and the size are set.
                bannerAdView3.loadAd(new AdRequest.Builder().build());
            } else {
                f8.f_2.g("adView");
                throw null;
            }
        }
    }

    public AdBannerLayoutListener(PhotoMixerActivity photoMixerActivity) {
        this.activity = photoMixerActivity;
    }
}
