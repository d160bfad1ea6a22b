/*
 * Sets up a one-time adaptive banner for two screens from one layout listener. kind 0 casts the
 * host to GreetingActivity, and any other kind casts it to StickerActivity, so a host of another
 * type fails with ClassCastException. Each branch guards on that activity's adLoaded flag, sets
 * the unit id, and derives a dp width from the container or, if the container is still 0 wide, the
 * window. It then sets an anchored adaptive size and loads. Activity fields are read directly, so
 * adView and adContainerView must be assigned before layout fires.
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

/** Loads adaptive banner ad into a container view once laid out (Greeting & Sticker activities). */
public final class GreetingStickerAdBannerListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final AppCompatActivity host;

    public GreetingStickerAdBannerListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Only 0 is matched; every other value, not just 1, goes to the StickerActivity branch.
        switch (this.kind) {
            case 0: {
                com.elrotor.nature.photo.frames.GreetingActivity greetingActivity =
                        (com.elrotor.nature.photo.frames.GreetingActivity) this.host;
                f8.f_2.e(greetingActivity, "this$0");
                // Layout passes repeat, so the flag is set before any work and only the first pass
                // loads. It stays set even if a missing view makes a later step throw, and it
                // keeps the AdView's one-time setters from running twice.
                if (!greetingActivity.adLoaded) {
                    greetingActivity.adLoaded = true;
                    AdView banner = greetingActivity.adView;
                    if (banner == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    banner.setAdUnitId(greetingActivity.getResources().getString(R.string.admob_banner_id));
                    AdView bannerView = greetingActivity.adView;
                    if (bannerView == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    View container = greetingActivity.adContainerView;
                    if (container == null) {
                        f8.f_2.g("adContainerView");
                        throw null;
                    }
                    // Zero until the container is measured, and zero selects the window-width
                    // fallback below.
                    float widthPx = container.getWidth();
                    // API 30 and above take the width from WindowMetrics bounds, and older
                    // releases fill a DisplayMetrics from the default display. Either way the
                    // window width only replaces a zero container width.
                    if (Build.VERSION.SDK_INT >= 30) {
                        android.view.WindowMetrics wm = greetingActivity.getWindowManager().getCurrentWindowMetrics();
                        f8.f_2.d(wm, "getWindowManager().getCurrentWindowMetrics()");
                        android.graphics.Rect bounds = wm.getBounds();
                        f8.f_2.d(bounds, "windowMetrics.bounds");
                        if (widthPx == 0.0f) {
                            widthPx = bounds.width();
                        }
                    } else {
                        DisplayMetrics display = new DisplayMetrics();
                        greetingActivity.getWindowManager().getDefaultDisplay().getMetrics(display);
                        if (widthPx == 0.0f) {
                            widthPx = display.widthPixels;
                        }
                    }
                    // Pixels over density, truncated: 1080 px at density 3.0 gives 360 dp, and
                    // 1080 px at 2.625 gives 411 dp (411.4 truncated).
                    int adWidth = (int) (widthPx / greetingActivity.getResources().getDisplayMetrics().density);
                    // The anchored adaptive size takes the dp width and picks a height for the
                    // current orientation.
                    bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(greetingActivity, adWidth));
                    AdView loader = greetingActivity.adView;
                    if (loader == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    // A new AdRequest with no extra options is built for each load.
                    loader.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            default: {
                // StickerActivity uses the same field names as GreetingActivity, so this branch
                // mirrors the first one step for step.
                com.elrotor.nature.photo.frames.StickerActivity stickerActivity =
                        (com.elrotor.nature.photo.frames.StickerActivity) this.host;
                f8.f_2.e(stickerActivity, "this$0");
                // A separate flag per activity, so loading one screen's banner does not mark the
                // other as loaded.
                if (!stickerActivity.adLoaded) {
                    stickerActivity.adLoaded = true;
                    AdView banner = stickerActivity.adView;
                    if (banner == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    banner.setAdUnitId(stickerActivity.getResources().getString(R.string.admob_banner_id));
                    AdView bannerView = stickerActivity.adView;
                    if (bannerView == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    View container = stickerActivity.adContainerView;
                    if (container == null) {
                        f8.f_2.g("adContainerView");
                        throw null;
                    }
                    // A zero width again means the container is not yet measured.
                    float widthPx = container.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        android.view.WindowMetrics wm = stickerActivity.getWindowManager().getCurrentWindowMetrics();
                        f8.f_2.d(wm, "getWindowManager().getCurrentWindowMetrics()");
                        android.graphics.Rect bounds = wm.getBounds();
                        f8.f_2.d(bounds, "windowMetrics.bounds");
                        if (widthPx == 0.0f) {
                            widthPx = bounds.width();
                        }
                    } else {
                        DisplayMetrics display = new DisplayMetrics();
                        stickerActivity.getWindowManager().getDefaultDisplay().getMetrics(display);
                        if (widthPx == 0.0f) {
                            widthPx = display.widthPixels;
                        }
                    }
                    // For example, 800 px at density 2.0 gives 400 dp; any fraction is dropped.
                    int adWidth = (int) (widthPx / stickerActivity.getResources().getDisplayMetrics().density);
                    bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(stickerActivity, adWidth));
                    AdView loader = stickerActivity.adView;
                    if (loader == null) {
                        f8.f_2.g("adView");
                        throw null;
                    }
                    // Loads only after the id and size above are set, the same order as the first
                    // branch.
                    loader.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
        }
    }
}
