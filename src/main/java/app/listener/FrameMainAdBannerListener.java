/*
 * Gives two screens one-time adaptive banner setup from a single layout listener. kind 0 casts the
 * host to FrameActivity, and any other kind casts it to MainActivity, so a host of the wrong type
 * fails with ClassCastException. Each branch checks and sets that activity's own load flag, sets
 * the unit id, and works out a dp width from the container or the window. It then requests an
 * anchored adaptive size and loads. Activity fields are read directly, so the views must be
 * assigned before the first layout pass.
 */
package app.listener;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads an adaptive banner ad once the container is laid out (Frame & Main activities). */
public final class FrameMainAdBannerListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final AppCompatActivity host;

    public FrameMainAdBannerListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Only 0 is matched explicitly; 1 or any other value falls through to the MainActivity
        // branch.
        switch (this.kind) {
            case 0: {
                com.elrotor.nature.photo.frames.FrameActivity frameActivity =
                        (com.elrotor.nature.photo.frames.FrameActivity) this.host;
                f8.f_2.e(frameActivity, "this$0");
                // Layout passes repeat, so setting adLoaded first makes only the first one
                // configure and load. A throw below still leaves the flag set, and the flag stops
                // the AdView's one-time setters from running twice.
                if (!frameActivity.adLoaded) {
                    frameActivity.adLoaded = true;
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
                    View view = frameActivity.adContainer;
                    if (view == null) {
                        f8.f_2.g("adContainerView");
                        throw null;
                    }
                    // The container reports width 0 before it is measured; zero means use the
                    // window width instead.
                    float adWidthPixels = view.getWidth();
                    // API 30 and above use WindowMetrics bounds, and older releases use the
                    // default display's DisplayMetrics. In both cases the window width only
                    // replaces a zero container width.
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
                    // Converts pixels to dp and truncates toward zero: 720 px at density 2.0 gives
                    // 360 dp, and 1000 px at 3.0 gives 333 dp.
                    int adWidth = (int) (adWidthPixels / frameActivity.getResources().getDisplayMetrics().density);
                    // The anchored adaptive size takes the dp width and chooses a height for the
                    // current orientation.
                    bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(frameActivity, adWidth));
                    AdView loader = frameActivity.adView;
                    if (loader == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    // Each load builds a fresh AdRequest with no extra options.
                    loader.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            default: {
                // MainActivity's fields are named loaded and adContainerView, unlike
                // FrameActivity's adLoaded and adContainer.
                com.elrotor.nature.photo.frames.MainActivity mainActivity =
                        (com.elrotor.nature.photo.frames.MainActivity) this.host;
                f8.f_2.e(mainActivity, "this$0");
                // The same once-only guard as the first branch, keyed on MainActivity's own flag,
                // so the two screens track their banners separately.
                if (!mainActivity.loaded) {
                    mainActivity.loaded = true;
                    AdView banner = mainActivity.adView;
                    if (banner == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    banner.setAdUnitId(mainActivity.getResources().getString(R.string.admob_banner_id));
                    AdView bannerView = mainActivity.adView;
                    if (bannerView == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    View view = mainActivity.adContainerView;
                    if (view == null) {
                        f8.f_2.g("adContainerView");
                        throw null;
                    }
                    // A zero width here means the container is not yet measured, and the window
                    // width is used below.
                    float adWidthPixels = view.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        android.view.WindowMetrics wm = mainActivity.getWindowManager().getCurrentWindowMetrics();
                        f8.f_2.d(wm, "getWindowManager().getCurrentWindowMetrics()");
                        android.graphics.Rect bounds = wm.getBounds();
                        f8.f_2.d(bounds, "windowMetrics.bounds");
                        if (adWidthPixels == 0.0f) {
                            adWidthPixels = bounds.width();
                        }
                    } else {
                        DisplayMetrics display = new DisplayMetrics();
                        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(display);
                        if (adWidthPixels == 0.0f) {
                            adWidthPixels = display.widthPixels;
                        }
                    }
                    // Same pixel-to-dp truncation: for example, 1440 px at density 3.5 gives 411
                    // dp.
                    int adWidth = (int) (adWidthPixels / mainActivity.getResources().getDisplayMetrics().density);
                    bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, adWidth));
                    AdView loader = mainActivity.adView;
                    if (loader == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    // An id, then a size, then a load is the order both branches keep; the request
                    // goes out only after the size is set.
                    loader.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
        }
    }
}
