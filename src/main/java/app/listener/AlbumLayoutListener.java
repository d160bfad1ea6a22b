/*
 * Sets up and loads the album screen's adaptive banner ad the first time a global layout pass
 * runs. The activity's loaded flag makes the work happen once: it sets the ad unit, works out the
 * ad width in dp from the container's width and loads the ad. If the container has no width yet,
 * the width of the window or display is used instead.
 */
package app.listener;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.nature.photo.frames.AlbumActivity;
import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AlbumLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlbumActivity activity;

    @Override
    public final void onGlobalLayout() {
        AlbumActivity this$0 = this.activity;
        f8.f_2.e(this$0, "this$0");
        // The flag is set before any work, so later layout passes return at once even if a step
        // below throws.
        if (!this$0.loaded) {
            int width;
            this$0.loaded = true;
            AdView bannerAdView = this$0.adView;
            if (bannerAdView == null) {
                // A null adView, which means the view was not bound yet, makes the method throw
                // instead of loading.
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView.setAdUnitId(this$0.getResources().getString(R.string.admob_banner_id));
            AdView bannerAdView2 = this$0.adView;
            if (bannerAdView2 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View view = this$0.adContainerView;
            if (view == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // The container is 0 wide if it has not been measured yet; then the window bounds (API
            // 30 and later) or the display's widthPixels are used.
            float width2 = view.getWidth();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = this$0.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Rect bounds = currentWindowMetrics.getBounds();
                f8.f_2.d(bounds, "windowMetrics.bounds");
                if (width2 == 0.0f) {
                    width = bounds.width();
                    width2 = width;
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this$0.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (width2 == 0.0f) {
                    width2 = displayMetrics.widthPixels;
                }
            }
            // The adaptive banner API takes dp: a width of 1080 px at density 2.625 gives 411 dp.
            // The cast truncates the value.
            bannerAdView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this$0, (int) (width2 / this$0.getResources().getDisplayMetrics().density)));
            AdView bannerAdView3 = this$0.adView;
            if (bannerAdView3 == null) {
                f8.f_2.g("adView");
                throw null;
            }
            bannerAdView3.loadAd(new AdRequest.Builder().build());
        }
    }

    public AlbumLayoutListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
