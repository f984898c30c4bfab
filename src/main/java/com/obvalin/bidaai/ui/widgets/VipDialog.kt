package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.obvalin.bidaai.R

/**
 * Offers the membership to a user without one; the pay button and the close icon report to the
 * listener.
 */
class VipDialog(context: Context, listener: DialogListener) : Dialog(context, R.style.dialog) {
    init {
        setContentView(R.layout.dialog_vip)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        // setDialog runs before the clicks are wired, so every click carries this dialog.
        listener.setDialog(this)
        // Both views report to the same listener, which tells them apart by view id. The dialog
        // stays cancelable, so back closes it without the listener.
        findViewById<android.view.View>(R.id.tvDialogVipPay).setOnClickListener(listener)
        findViewById<android.view.View>(R.id.iv_dilog_know).setOnClickListener(listener)
    }
}
