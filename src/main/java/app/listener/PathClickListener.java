/*
 * Forwards a tap on an album entry to the adapter's navigateToNextScreen callback with the path
 * string captured for that entry.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.AlbumAdapter;

public final class PathClickListener implements View.OnClickListener {
    public final AlbumAdapter owner;
    public final String path;

    @Override
    public final void onClick(View view) {
        AlbumAdapter this$0 = this.owner;
        f8.f_2.e(this$0, "this$0");
        String path = this.path;
        f8.f_2.e(path, "$path");
        // The path is set when the listener is made, so each entry must get its own listener.
        this$0.navigateToNextScreen.invoke(path);
    }

    public PathClickListener(AlbumAdapter albumAdapter, String str) {
        this.owner = albumAdapter;
        this.path = str;
    }
}
