/*
 * Forwards a tapped file path from the file list adapter to its listener, but only when the path
 * has at least five characters.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.FileListAdapter;

public final class FramePathClickListener implements View.OnClickListener {

    public final String path;
    public final FileListAdapter owner;

    public FramePathClickListener(String path, FileListAdapter owner) {
        this.path = path;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String p = this.path;
        f8.f_2.e(p, "$path");
        FileListAdapter o = this.owner;
        f8.f_2.e(o, "this$0");
        int len = p.length();
        // Paths of 0 to 4 characters are dropped silently: "a.jp" is ignored, and "a.jpg" is
        // passed on.
        if (len >= 5) {
            o.listener.onPathSelected(p);
        }
    }
}
