/*
 * Closes the AlertDialog it was built with when the bound view is clicked; unlike the exit
 * listener, the host activity stays open.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import com.elrotor.nature.photo.frames.MainActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.$dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog $dialog = this.$dialog;
        $dialog.dismiss();
    }
}
