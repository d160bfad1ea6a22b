/*
 * Forwards a tap on a row to the adapter's listener with the two ints captured when the listener
 * was made.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.PairAdapter;

public final class PairClickListener implements View.OnClickListener {
    public final PairAdapter owner;
    public final int first;
    public final int second;

    @Override
    public final void onClick(View view) {
        PairAdapter this$0 = this.owner;
        f8.f_2.e(this$0, "this$0");
        // The values are passed in the order they were given to the constructor.
        this$0.listener.onPairSelected(this.first, this.second);
    }

    public PairClickListener(PairAdapter pairAdapter, int i, int i2) {
        this.owner = pairAdapter;
        this.first = i;
        this.second = i2;
    }
}
