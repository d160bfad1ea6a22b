/*
 * Forwards a tap on an option row to the adapter's listener, giving the int value captured when
 * the row was bound.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.OptionAdapter;

public final class IntClickListener implements View.OnClickListener {
    public final OptionAdapter owner;
    public final int value;

    @Override
    public final void onClick(View view) {
        OptionAdapter this$0 = this.owner;
        f8.f_2.e(this$0, "this$0");
        this$0.listener.onOptionSelected(this.value);
    }

    public IntClickListener(OptionAdapter optionAdapter, int i) {
        this.owner = optionAdapter;
        this.value = i;
    }
}
