/*
 * One click handler for two screens, chosen by type: type 0 starts PhotoEditorActivity from
 * MainActivity. Any other type shows the editor's image source dialog and hides its background and
 * brightness panels.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.MainActivity;
import com.elrotor.nature.photo.frames.PhotoEditorActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.type) {
            case 0:
                // target must be a MainActivity for type 0 and a PhotoEditorActivity for any other
                // type; otherwise the cast throws ClassCastException, and the cast is outside the
                // try.
                context = (MainActivity) this.target;
                f8.f_2.e(context, "this$0");
                try {
                    context.startActivity(new Intent(context,
                            PhotoEditorActivity.class));
                } catch (Exception e) {

                }
                break;
            default:

                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.target;
                f8.f_2.e(photoEditorActivity, "this$0");
                try {
                    // The dialog is shown first. If a layout field is null, the exception is
                    // caught after the dialog is already open, and the panels after it stay as
                    // they were.
                    photoEditorActivity.showImageSourceDialog();
                    View view1 = photoEditorActivity.bgLayout;
                    if (view1 == null) {
                        f8.f_2.g("bgLayout");
                        throw null;
                    }
                    view1.setVisibility(View.GONE);
                    View view2 = photoEditorActivity.brightnessLayout;
                    if (view2 == null) {
                        f8.f_2.g("brightnessLayout");
                        throw null;
                    }
                    view2.setVisibility(View.GONE);
                } catch (Exception e) {

                }

        }

    }

    public DispatchClickListener(AppCompatActivity host, int type) {
        this.type = type;
        this.target = host;
    }
}
