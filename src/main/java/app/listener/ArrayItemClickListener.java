/*
 * Handles a tap on one item of the frame list by telling the editor callback what to do: apply the
 * frame resource at that index, or, for the last item, open the frame picker.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.FrameAdapter;
import com.elrotor.nature.photo.frames.PhotoEditorActivity;

public final class ArrayItemClickListener implements View.OnClickListener {
    public final int index;
    public final FrameAdapter owner;

    @Override
    public final void onClick(View view) {
        FrameAdapter this$0 = this.owner;
        f8.f_2.e(this$0, "this$0");
        int length = this$0.frameIds.length;
        PhotoEditorActivity.PhotoEditorCallback listener = this$0.listener;
        // The last item opens the picker instead of applying a frame.
        if (this.index < length - 1) {
            // Example: with 5 frame ids, indices 0 to 3 apply their frame and index 4 opens the
            // picker. With an empty array, every tap opens the picker.
            listener.setBackgroundResource(this$0.frameIds[this.index]);
        } else {
            listener.openFramePicker();
        }
    }

    public ArrayItemClickListener(int i, FrameAdapter frameAdapter) {
        this.index = i;
        this.owner = frameAdapter;
    }
}
