/*
 * Deletes the file or directory named by the intent's "path" extra, then finishes PhotoActivity
 * with RESULT_OK. Walking the tree bottom-up means each directory is already empty when its own
 * delete runs. The same path is returned in the result intent.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrotor.nature.photo.frames.PhotoActivity;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

public final class DeleteTempFilesClickListener implements View.OnClickListener {
    public final PhotoActivity this$0;

    public DeleteTempFilesClickListener(PhotoActivity photoActivity) {
        this.this$0 = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        PhotoActivity this$0 = this.this$0;
        f8.f_2.e(this$0, "this$0");
        // A missing "path" extra makes the File constructor throw NullPointerException, and the
        // activity then does not finish.
        File file = new File(this$0.getIntent().getStringExtra("path"));
        if (file.exists()) {
            // delete the file tree, children before their parents
            Iterator<File> it = FilesKt.walkBottomUp(file).iterator();
            while (it.hasNext()) {
                File f2 = it.next();
                if (!f2.delete() && f2.exists()) {
                    z = false;
                }
            }
        }
        // The result reuses the launch intent, so its other extras go back to the caller as well.
        Intent intent = this$0.getIntent();
        intent.putExtra("path", this$0.getIntent().getStringExtra("path"));
        this$0.setResult(Activity.RESULT_OK, intent);
        this$0.finish();
    }
}
