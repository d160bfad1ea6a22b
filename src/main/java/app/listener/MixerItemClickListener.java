/*
 * Maps a click on a FrameAdapter2 item to the adapter callback. Positions before the last pass
 * their frame resource id, and the final position asks for the category picker.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.FrameAdapter2;

public final class MixerItemClickListener implements View.OnClickListener {
    public final int position;
    public final FrameAdapter2 this$0;

    public MixerItemClickListener(int i, FrameAdapter2 frameAdapter2) {
        this.position = i;
        this.this$0 = frameAdapter2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameAdapter2 frameAdapter2 = this.this$0;
        f8.f_2.e(frameAdapter2, "this$0");
        Integer[] numArr = frameAdapter2.frameResIds;
        int last = numArr.length - 1;
        int position = this.position;
        // the last item opens the frame categories instead of a frame
        if (position < last) {
            frameAdapter2.callback.onBackgroundResourceSelected(numArr[position]);
        } else {
            frameAdapter2.callback.onCategoryPickerRequested();
        }
    }
}
