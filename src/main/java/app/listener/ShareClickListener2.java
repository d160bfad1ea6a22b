/*
 * Handles share and save clicks for three screens, with the construction-time mode choosing the
 * branch and the cast of the stored activity. Mode 0 renders the greeting view into a bitmap,
 * writes it as JPEG to greeting.jpg in the cache directory, and sends a SEND intent built around
 * the activity's share URI. Mode 1 sends the photo's share URI to one fixed package after checking
 * that it is installed. Any other mode saves the sticker image and closes both sticker panels.
 */
package app.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotor.nature.photo.frames.GreetingActivity;
import com.elrotor.nature.photo.frames.PhotoActivity;
import com.elrotor.nature.photo.frames.StickerActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareClickListener2 implements View.OnClickListener {
    /**
     * 0 and 1 have their own branches; any other value runs the sticker save.
     */
    public final int mode;
    /**
     * Cast to the branch's activity type on every click, so a mismatch throws ClassCastException.
     */
    public final AppCompatActivity target;

    @Override
    public final void onClick(android.view.View view) {
        int i = this.mode;
        AppCompatActivity activityHost = this.target;
        // mode selects the activity this listener was created for
        switch (i) {
            case 0:
                GreetingActivity greetingActivity = (GreetingActivity) activityHost;
                f8.f_2.e(greetingActivity, "this$0");
                try {
                    View view2 = greetingActivity.greetingView;
                    if (view2 == null) {
                        f8.f_2.g("greeting");
                        throw null;
                    }
                    int width = view2.getWidth();

                    View view3 = greetingActivity.greetingView;

                    if (view3 != null) {
                        // The bitmap takes the greeting view's current size. Bitmap.createBitmap
                        // throws for a width or height of 0, for example before layout, and the
                        // catch then ends the click with a toast.
                        Bitmap createBitmap = Bitmap.createBitmap(width, view3.getHeight(), Bitmap.Config.ARGB_8888);
                        View view4 = greetingActivity.greetingView;
                        if (view4 != null) {
                            // Drawing the view onto a Canvas backed by the bitmap copies what the
                            // view currently draws.
                            view4.draw(new Canvas(createBitmap));
                            File file = new File(greetingActivity.getCacheDir().getAbsolutePath() + "/greeting.jpg");
                            // createNewFile runs only when the file is absent; otherwise the
                            // existing file is reused, and opening the stream below replaces its
                            // old contents.
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // Quality 75 on the 0 to 100 JPEG scale.
                                createBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                                fileOutputStream.flush();
                            } finally {
                                // The stream is closed before the intent starts, so the file is
                                // fully written when the receiving app reads it; a failed write
                                // closes it too.
                                fileOutputStream.close();
                            }
                            Intent intent = new Intent("android.intent.action.SEND");
                            // The attachment is the result of getShareUri, not the greeting.jpg
                            // path written above.
                            intent.putExtra("android.intent.extra.STREAM", greetingActivity.getShareUri());
                            intent.setType("image/*");
                            StringBuilder sb = new StringBuilder();
                            sb.append("For more... \n https://play.google.com/store/apps/details?id=");
                            sb.append(greetingActivity.getPackageName());
                            // The text extra is the fixed prefix followed by this app's package
                            // name.
                            intent.putExtra("android.intent.extra.TEXT", sb.toString());
                            intent.addFlags(1);
                            greetingActivity.startActivity(intent);
                            return;
                        }
                        f8.f_2.g("greeting");
                        throw null;
                    }
                    f8.f_2.g("greeting");
                    throw null;
                } catch (Exception unused) {
                    Toast.makeText(greetingActivity, "Could not share the greeting.", 0).show();
                    return;
                }
            case 1:
                PhotoActivity photoActivity = (PhotoActivity) activityHost;
                f8.f_2.e(photoActivity, "this$0");
                boolean z = false;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so z
                    // stays false and the toast below runs instead of the share.
                    photoActivity.getPackageManager().getPackageInfo("com.whatsapp", 0);
                    z = true;
                } catch (PackageManager.NameNotFoundException unused2) {
                }
                if (z) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        // setPackage restricts the SEND intent to activities of the package just
                        // checked.
                        intent2.setPackage("com.whatsapp");
                        intent2.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
                        // The type is declared as PNG here, while mode 0 declares any image type.
                        intent2.setType("image/png");

                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=");
                        sb2.append(photoActivity.getPackageName());
                        // The text is the prefix plus the package name, followed by two trailing
                        // newlines.
                        intent2.putExtra("android.intent.extra.TEXT", sb2.toString() + "\n\n");
                        intent2.addFlags(1);
                        photoActivity.startActivity(intent2);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Toast.makeText(photoActivity, "Whatsapp is not installed in your mobile.", 0).show();
                    return;
                }
            default:
                StickerActivity stickerActivity = (StickerActivity) activityHost;
                f8.f_2.e(stickerActivity, "this$0");
                try {

                    // saveImage runs first; if it throws, the catch returns before either panel is
                    // closed.
                    stickerActivity.saveImage();

                    View view5 = stickerActivity.stickerLayout;
                    if (view5 == null) {
                        f8.f_2.g("stickerLayout");
                        throw null;
                    }
                    // After a successful save, both panels are set GONE.
                    view5.setVisibility(View.GONE);
                    View view6 = stickerActivity.alphabetLayout;
                    if (view6 == null) {
                        f8.f_2.g("alphabetLayout");
                        throw null;
                    }
                    view6.setVisibility(View.GONE);
                    return;
                } catch (Exception unused3) {
                    return;
                }
        }
    }

    public ShareClickListener2(AppCompatActivity activityHost, int i) {
        this.mode = i;
        this.target = activityHost;
    }
}
