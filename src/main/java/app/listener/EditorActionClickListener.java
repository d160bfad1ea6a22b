/*
 * Handles two editor buttons, chosen by the action code given at construction. Action 0 expects a
 * CropActivity. It draws that activity's layoutSaving view into an ARGB_8888 bitmap of the view's
 * size and writes it as editortemp.png in the cache directory, then returns RESULT_OK and finishes
 * so the caller can read the file. Any other code expects a PhotoMixerActivity, toggles its
 * brightness panel and hides its background panel. Each cast happens outside the try block, so an
 * activity of the wrong type for the action throws ClassCastException.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.CropActivity;
import com.elrotor.nature.photo.frames.PhotoMixerActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class EditorActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the crop save path; every other value selects the mixer panel toggle.
     */
    public final int action;
    public final AppCompatActivity activity;

    public EditorActionClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = false;
        switch (this.action) {
            case 0:
                CropActivity cropActivity = (CropActivity) this.activity;
                f8.f_2.e(cropActivity, "this$0");
                try {
                    View view2 = cropActivity.layoutSaving;
                    if (view2 == null) {
                        f8.f_2.g("layoutSaving");
                        throw null;
                    }
                    int width = view2.getWidth();
                    View view3 = cropActivity.layoutSaving;
                    if (view3 == null) {
                        f8.f_2.g("layoutSaving");
                        throw null;
                    }
                    // A view not yet laid out has width or height 0, which makes createBitmap
                    // throw IllegalArgumentException. The catch below logs it, and the activity
                    // stays open with no result set.
                    Bitmap createBitmap = Bitmap.createBitmap(width, view3.getHeight(), Bitmap.Config.ARGB_8888);
                    View view4 = cropActivity.layoutSaving;
                    if (view4 != null) {
                        // Drawing captures the view and its children in their current state, so
                        // the saved image matches what the layout shows.
                        view4.draw(new Canvas(createBitmap));
                        // The fixed file name means each save overwrites the previous temporary
                        // image.
                        File file = new File(cropActivity.getCacheDir().getAbsolutePath() + "/editortemp.png");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // PNG is lossless, so the encoder ignores the quality value 90.
                            createBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            // A failed write closes the stream too.
                            fileOutputStream.close();
                        }
                        // RESULT_OK is sent only after the file has been written and closed.
                        cropActivity.setResult(Activity.RESULT_OK, new Intent());
                        cropActivity.finish();
                        return;
                    }
                    f8.f_2.g("layoutSaving");
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                PhotoMixerActivity photoMixerActivity = (PhotoMixerActivity) this.activity;
                f8.f_2.e(photoMixerActivity, "this$0");
                try {
                    // z becomes true only when the brightness panel reports visibility 0, which is
                    // View.VISIBLE. GONE and INVISIBLE both count as hidden.
                    View view5 = photoMixerActivity.brightnessLayout;
                    if (view5 == null) {
                        f8.f_2.g("brightnessLayout");
                        throw null;
                    } else if (view5.getVisibility() == 0) {
                        z = true;
                    }
                    // A showing panel is hidden with GONE; a hidden one is made VISIBLE.
                    if (z) {
                        View view6 = photoMixerActivity.brightnessLayout;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        } else {
                            f8.f_2.g("brightnessLayout");
                            throw null;
                        }
                    } else {
                        View view7 = photoMixerActivity.brightnessLayout;
                        if (view7 != null) {
                            view7.setVisibility(View.VISIBLE);
                        } else {
                            f8.f_2.g("brightnessLayout");
                            throw null;
                        }
                    }
                    // The background panel is hidden on every press, so at most one of the two
                    // panels is left showing.
                    View view8 = photoMixerActivity.bgLayout;
                    if (view8 != null) {
                        view8.setVisibility(View.GONE);
                        return;
                    } else {
                        f8.f_2.g("bgLayout");
                        throw null;
                    }
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
