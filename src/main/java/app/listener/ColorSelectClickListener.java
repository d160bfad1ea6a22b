/*
 * Turns a click on a color swatch into a color value by looking up the stored index in the
 * adapter's colors array and passing that int to onColorSelected.
 */
package app.listener;

import android.view.View;

import com.elrotor.nature.photo.frames.ColorPickerAdapter;

public final class ColorSelectClickListener implements View.OnClickListener {
    public final ColorPickerAdapter this$0;
    public final int $i;

    public ColorSelectClickListener(ColorPickerAdapter colorPickerAdapter, int i) {
        this.this$0 = colorPickerAdapter;
        this.$i = i;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter this$0 = this.this$0;
        f8.f_2.e(this$0, "this$0");
        // The lookup happens on each click, so the value is whatever the array holds at that slot
        // then. An index past the end throws ArrayIndexOutOfBoundsException.
        final int i = this$0.colors[this.$i];
        this$0.listener.onColorSelected(i);
    }
}
