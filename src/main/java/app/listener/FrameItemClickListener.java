/*
 * Handles a tap on one item of the frame adapter's grid. Positions before the final index pass
 * that position's frame id to the adapter's callbacks, and the final position calls the separate
 * last-item callback.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.FrameAdapter3;
import com.elrotor.nature.photo.frames.PhotoFrameActivity;

public final class FrameItemClickListener implements View.OnClickListener {

    public final int position;
    public final FrameAdapter3 adapter;

    public FrameItemClickListener(int position, FrameAdapter3 adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FrameAdapter3 owner = this.adapter;
        f8.f_2.e(owner, "this$0");
        Integer[] ids = owner.frameIds;
        // With 5 ids, positions 0 to 3 send ids[0] to ids[3], and position 4 or beyond goes to
        // onLastItemSelected, so the last id is never sent. An empty array gives last = -1, so
        // every tap takes the last-item path.
        int last = ids.length - 1;
        int index = this.position;
        PhotoFrameActivity.FrameEditCallbacks callbacks = owner.callbacks;
        // The last item gets its own callback instead of a frame id
        if (index < last) {
            callbacks.onFrameSelected(ids[index]);
        } else {
            callbacks.onLastItemSelected();
        }
    }
}
