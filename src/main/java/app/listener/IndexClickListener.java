/*
 * Forwards a tap on a sticker cell to the adapter's listener, giving the drawable id stored at the
 * captured index.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.StickerAdapter;

public final class IndexClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        StickerAdapter this$0 = this.owner;
        f8.f_2.e(this$0, "this$0");
        // The index is fixed when the listener is made; if stickerIds is shorter than that, the
        // lookup throws ArrayIndexOutOfBoundsException.
        int stickerId = this$0.stickerIds[this.index];
        this$0.listener.onStickerSelected(stickerId);
    }

    public IndexClickListener(StickerAdapter stickerAdapter, int i) {
        this.owner = stickerAdapter;
        this.index = i;
    }
}
