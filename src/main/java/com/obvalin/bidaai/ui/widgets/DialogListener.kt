package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.view.View

/**
 * Click listener of a dialog's views. Once setDialog has been called, a click is handed to
 * onClick(dialog, view) with that dialog.
 */
abstract class DialogListener : View.OnClickListener {
    private var dialog: Dialog? = null

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    override fun onClick(v: View) {
        // Before setDialog is called, the dialog passed on is null.
        onClick(dialog, v)
    }

    /**
     * By default a click is ignored.
     */
    open fun onClick(dialog: Dialog?, view: View?) {}
}
