/*
 * Handles clicks for two screens, chosen by kind. kind 0 casts the host to FrameActivity and calls
 * loadData, ignoring any Exception. Any other kind casts the host to MainActivity and opens the
 * developer's store listing.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/** Click handler for FrameActivity and for the "more apps" action on MainActivity. */
public final class MoreAppsClickListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity host;

    public MoreAppsClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                com.elrotor.nature.photo.frames.FrameActivity frameActivity =
                        (com.elrotor.nature.photo.frames.FrameActivity) this.host;
                f8.f_2.e(frameActivity, "this$0");
                try {
                    // Every Exception from loadData is swallowed, so a failed load gives the user
                    // no feedback.
                    frameActivity.loadData();
                } catch (Exception unused) {
                }
                break;
            }
            default: {
                com.elrotor.nature.photo.frames.MainActivity mainActivity =
                        (com.elrotor.nature.photo.frames.MainActivity) this.host;
                f8.f_2.e(mainActivity, "this$0");
                try {
                    Intent browseIntent = new Intent("android.intent.action.VIEW");
                    browseIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                    // Pinning the intent to the store app's package makes a device without it
                    // raise ActivityNotFoundException instead of offering another handler.
                    browseIntent.setPackage("com.android.vending");
                    mainActivity.startActivity(browseIntent);
                } catch (ActivityNotFoundException notFound) {
                    // No Play Store app: open the website in a browser instead
                    Intent fallback = new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example"));
                    // An exception thrown inside this catch is not caught by the catch below, so a
                    // device with no browser makes this click throw.
                    mainActivity.startActivity(fallback);
                } catch (Exception unused) {
                }
                break;
            }
        }
    }
}
