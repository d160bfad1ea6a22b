/*
 * Configures and loads the banner ad of Crop2Activity after the view tree has been laid out, when
 * the ad container can report a width. The first layout pass sets the activity's adInitialized
 * flag and assigns the ad unit id. It then sizes an anchored adaptive banner to the container
 * width in dp and requests an ad. Later passes see the flag and return at once.
 */
package app.listener;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.nature.photo.frames.Crop2Activity;
import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class Crop2AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Crop2Activity this$0;

    public Crop2AdLayoutListener(Crop2Activity crop2Activity) {
        this.this$0 = crop2Activity;
    }

    @Override
    public final void onGlobalLayout() {
        Crop2Activity this$0 = this.this$0;
        f8.f_2.e(this$0, "this$0");
        // onGlobalLayout fires on every layout pass while this listener is registered. The shared
        // flag limits the setup to the first pass.
        if (!this$0.adInitialized) {
            // The flag is set before the null checks below, so if adView or adContainerView is
            // still null the setup is not tried again on a later pass.
            this$0.adInitialized = true;
            AdView bannerAdView = this$0.adView;
            if (bannerAdView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            // The unit id and the size are both assigned before loadAd, since the ad view needs
            // them in place before its first request.
            bannerAdView.setAdUnitId(this$0.getResources().getString(R.string.admob_banner_id));
            AdView bannerAdView2 = this$0.adView;
            if (bannerAdView2 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View view = this$0.adContainerView;
            if (view != null) {
                float width = view.getWidth();
                // fall back to the screen width while the container is not measured yet
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowMetrics currentWindowMetrics = this$0.getWindowManager().getCurrentWindowMetrics();
                    f8.f_2.d(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                    Rect bounds = currentWindowMetrics.getBounds();
                    f8.f_2.d(bounds, "windowMetrics.bounds");
                    if (!(width != 0.0f)) {
                        width = bounds.width();
                    }
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    this$0.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (!(width != 0.0f)) {
                        width = displayMetrics.widthPixels;
                    }
                }
                // Converts pixels to dp, truncating: a 1080 px container at density 2.75 gives 392
                // dp, the width the adaptive size is computed for.
                int i2 = (int) (width / this$0.getResources().getDisplayMetrics().density);
                bannerAdView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this$0, i2));
                AdView bannerAdView3 = this$0.adView;
                if (bannerAdView3 == null) {
                    f8.f_2.g("adView");
                    throw null;
                }
                bannerAdView3.loadAd(new AdRequest.Builder().build());
            } else {
                f8.f_2.g("adContainerView");
                throw null;
            }
        }
    }
}
