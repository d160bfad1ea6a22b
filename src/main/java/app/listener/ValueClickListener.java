/*
 * Forwards a tap on a SecondActivity list item to the adapter's listener with the captured int
 * value.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.SecondActivity;

public final class ValueClickListener implements View.OnClickListener {
    public final SecondActivity.ItemAdapter owner;
    public final int value;

    @Override
    public final void onClick(View view) {
        SecondActivity.ItemAdapter owner = this.owner;
        f8.f_2.e(owner, "this$0");
        // A value of 0 is treated as no item, so the tap is ignored; any other value, including a
        // negative one, is forwarded.
        if (this.value != 0) {
            owner.listener.onItemSelected(this.value);
        }
    }

    public ValueClickListener(int i, SecondActivity.ItemAdapter itemAdapter) {
        this.value = i;
        this.owner = itemAdapter;
    }
}
