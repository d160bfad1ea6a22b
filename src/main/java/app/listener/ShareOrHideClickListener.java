/*
 * Handles two buttons by action code. Action 0 expects a MainActivity and opens a share chooser
 * with a plain-text recommendation that ends in this app's store address, built from the package
 * name. Any other code expects a PhotoEditorActivity: it hides both the background and brightness
 * panels, then calls saveLayoutAndOpenSticker. The cast is outside the try, so a wrong activity
 * type throws ClassCastException.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.MainActivity;
import com.elrotor.nature.photo.frames.PhotoEditorActivity;

public final class ShareOrHideClickListener implements View.OnClickListener {

    /**
     * 0 shares the app; any other value closes the panels and moves on to stickers.
     */
    public final int action;
    public final AppCompatActivity activity;

    public ShareOrHideClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                f8.f_2.e(mainActivity, "this$0");
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", "Hi Friends,\n I recommend you this application to decorate your photos more attractive.\nhttps://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                    intent.setType("text/plain");
                    // createChooser makes the system show its picker each time instead of reusing
                    // a default app.
                    mainActivity.startActivity(Intent.createChooser(intent, "Send to..."));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.activity;
                f8.f_2.e(photoEditorActivity, "this$0");
                try {
                    View view2 = photoEditorActivity.bgLayout;
                    // Both panels are set to GONE before saveLayoutAndOpenSticker runs; if either
                    // view is null, that call is never reached.
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        View view3 = photoEditorActivity.brightnessLayout;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                            photoEditorActivity.saveLayoutAndOpenSticker();
                            return;
                        } else {
                            f8.f_2.g("brightnessLayout");
                            throw null;
                        }
                    } else {
                        f8.f_2.g("bgLayout");
                        throw null;
                    }
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
