/*
 * Sets the system wallpaper from the image file at the intent's "path" extra. It decodes the file
 * with BitmapFactory and shows a short toast once setBitmap returns; on any exception it only logs
 * and shows no toast.
 */
package app.listener;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.elrotor.nature.photo.frames.PhotoActivity;

import java.io.IOException;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final PhotoActivity this$0;

    public SetWallpaperClickListener(PhotoActivity photoActivity) {
        this.this$0 = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity this$0 = this.this$0;
        f8.f_2.e(this$0, "this$0");
        final WallpaperManager instance = WallpaperManager.getInstance(this$0.getApplicationContext());
        try {
            instance.setBitmap(BitmapFactory.decodeFile(this$0.getIntent().getStringExtra("path")));
            Toast.makeText(this$0, "Set image as wallpaper.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
