/*
 * Serves two buttons by action code. Action 0 expects a MainActivity and starts PhotoMixerActivity
 * from it, ignoring any launch failure. Any other code expects a PhotoEditorActivity, toggles its
 * background panel and hides its brightness panel, the reverse of the mixer toggle in
 * EditorActionClickListener. The cast sits outside the try, so a mismatched activity type throws
 * ClassCastException.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.MainActivity;
import com.elrotor.nature.photo.frames.PhotoEditorActivity;
import com.elrotor.nature.photo.frames.PhotoMixerActivity;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * 0 opens the mixer screen; all other values run the panel toggle.
     */
    public final int action;
    public final AppCompatActivity activity;

    public MainMenuClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = false;
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                f8.f_2.e(mainActivity, "this$0");
                try {
                    // MainActivity is not finished, so it stays on the back stack under the mixer
                    // screen.
                    mainActivity.startActivity(new Intent(mainActivity, PhotoMixerActivity.class));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.activity;
                f8.f_2.e(photoEditorActivity, "this$0");
                try {
                    // z is true only when bgLayout reports View.VISIBLE (0); GONE and INVISIBLE
                    // both count as hidden and get shown.
                    View view2 = photoEditorActivity.bgLayout;
                    if (view2 == null) {
                        f8.f_2.g("bgLayout");
                        throw null;
                    } else if (view2.getVisibility() == 0) {
                        z = true;
                    }
                    if (z) {
                        View view3 = photoEditorActivity.bgLayout;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        } else {
                            f8.f_2.g("bgLayout");
                            throw null;
                        }
                    } else {
                        View view4 = photoEditorActivity.bgLayout;
                        if (view4 != null) {
                            view4.setVisibility(View.VISIBLE);
                        } else {
                            f8.f_2.g("bgLayout");
                            throw null;
                        }
                    }
                    // Hiding the brightness panel on every press keeps at most one of the two
                    // panels visible.
                    View view5 = photoEditorActivity.brightnessLayout;
                    if (view5 != null) {
                        view5.setVisibility(View.GONE);
                        return;
                    } else {
                        f8.f_2.g("brightnessLayout");
                        throw null;
                    }
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
