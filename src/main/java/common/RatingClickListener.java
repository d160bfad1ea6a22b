/*
 * A click handler that opens the app's market details URI pinned to the Play Store package. When
 * no activity can take that intent, it opens the https store page with no package set instead. Any
 * other exception from the first start is dropped.
 */
package common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrotor.nature.photo.frames.MainActivity;

/** Opens this app's store page: the store app first, the browser when there is none. */
public final class RatingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RatingClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        try {
            Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName()));
            // Pinning the package makes the https fallback reachable on devices without the store
            // app.
            rateIntent.setPackage("com.android.vending");
            mainActivity.startActivity(rateIntent);
        } catch (ActivityNotFoundException notFound) {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
        } catch (Exception unused) {
        }
    }
}
