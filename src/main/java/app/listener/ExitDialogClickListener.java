/*
 * On click, dismisses the exit dialog and then finishes MainActivity.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import com.elrotor.nature.photo.frames.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final MainActivity this$0;

    public ExitDialogClickListener(AlertDialog alertDialog, MainActivity mainActivity) {
        this.$dialog = alertDialog;
        this.this$0 = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog $dialog = this.$dialog;
        MainActivity this$0 = this.this$0;
        f8.f_2.e(this$0, "this$0");
        // Dismissing first keeps the dialog from outliving the activity that shows it.
        $dialog.dismiss();
        this$0.finish();
    }
}
