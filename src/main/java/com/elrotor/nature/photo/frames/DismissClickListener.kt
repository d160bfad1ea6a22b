/*
 * Click listener that closes the dialog it was built with, whichever view is clicked.
 */
package com.elrotor.nature.photo.frames

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
