package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.obvalin.bidaai.R
import java.math.BigDecimal

/**
 * Retention offer shown when a signed-out user leaves the VIP screen: the pay button and the close
 * icon both report to the listener.
 */
class BackPayDialog(context: Context, listener: DialogListener) : Dialog(context, R.style.dialog) {
    init {
        setContentView(R.layout.dialog_backpay)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        // Back and outside taps do nothing, so the dialog closes only through the listener.
        setCancelable(false)
        listener.setDialog(this)
        findViewById<View>(R.id.tv_dialog_backpay).setOnClickListener(listener)
        findViewById<View>(R.id.iv_dialog_backpay_cancel).setOnClickListener(listener)
    }

    /**
     * stripTrailingZeros with toPlainString drops trailing zeros without scientific notation:
     * 19.90 shows as "19.9" and 20.0 as "20".
     */
    fun setContent(price: Double) {
        findViewById<TextView>(R.id.dialog_tv_content).text = context.getString(
            R.string.backpay_content, BigDecimal.valueOf(price).stripTrailingZeros().toPlainString()
        )
    }
}
