/*
 * Runs on each layout pass of the photo editor, but the activity's adShown flag lets only the
 * first pass set up and load the banner. It sets the unit id from resources, takes the width from
 * the container or the window, converts it to dp, and requests an anchored adaptive size before
 * loading. Fields are read directly, so adView and adContainerView must be assigned before layout
 * fires.
 */
package app.listener;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elrotor.nature.photo.frames.PhotoEditorActivity;
import com.elrotor.nature.photo.frames.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads the banner ad into the photo editor's ad container. */
public final class PhotoEditorAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PhotoEditorActivity activity;

    public PhotoEditorAdLayoutListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        PhotoEditorActivity editor = this.activity;
        f8.f_2.e(editor, "this$0");
        // The flag is set before any work, so a later throw still blocks retries, and the AdView's
        // one-time unit id and size setters are never called twice.
        if (!editor.adShown) {
            editor.adShown = true;
            AdView banner = editor.adView;
            if (banner == null) {
                f8.f_2.g("adView");
                throw null;
            }
            banner.setAdUnitId(editor.getResources().getString(R.string.admob_banner_id));
            AdView bannerView = editor.adView;
            if (bannerView == null) {
                f8.f_2.g("adView");
                throw null;
            }
            View view = editor.adContainerView;
            if (view == null) {
                f8.f_2.g("adContainerView");
                throw null;
            }
            // getWidth is 0 before measurement; zero means use the window width.
            float adWidthPixels = view.getWidth();
            // API 30 and above read WindowMetrics bounds, and older releases read the default
            // display's DisplayMetrics.
            if (Build.VERSION.SDK_INT >= 30) {
                android.view.WindowMetrics wm = editor.getWindowManager().getCurrentWindowMetrics();
                f8.f_2.d(wm, "getWindowManager().getCurrentWindowMetrics()");
                android.graphics.Rect bounds = wm.getBounds();
                f8.f_2.d(bounds, "windowMetrics.bounds");
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = bounds.width();
                }
            } else {
                DisplayMetrics display = new DisplayMetrics();
                editor.getWindowManager().getDefaultDisplay().getMetrics(display);
                if (adWidthPixels == 0.0f) {
                    adWidthPixels = display.widthPixels;
                }
            }
            // Pixels over density, truncated: 1080 px at density 2.75 gives 392 dp.
            int adWidth = (int) (adWidthPixels / editor.getResources().getDisplayMetrics().density);
            // The adaptive size uses the dp width and picks a height for the current orientation.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(editor, adWidth));
            AdView loader = editor.adView;
            if (loader == null) {
                f8.f_2.g("adView");
                throw null;
            }
            loader.loadAd(new AdRequest.Builder().build());
        }
    }
}
