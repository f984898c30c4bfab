/*
 * select is the one place that stores the channel and swaps both check icons, and init calls it
 * once so the icons match the default. The listener reads payChannel when the pay button is
 * tapped; only this dialog can change the value.
 */
package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.obvalin.bidaai.R

/**
 * Bottom sheet to pick the pay channel ("alipay" or "weixin", Alipay first); the pay button reports
 * to the listener, the close icon dismisses.
 */
class PayDialog(context: Context, listener: DialogListener) : Dialog(context, R.style.dialog) {
    /**
     * The setter is private, so only the two channel rows change the value; select compares it
     * with == as a plain string.
     */
    var payChannel = "alipay"
        private set

    init {
        setContentView(R.layout.dialog_pay)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The window animation style makes the sheet slide in and out at the bottom.
        lp.windowAnimations = R.style.DialogAnimBottom
        window!!.attributes = lp
        listener.setDialog(this)
        findViewById<View>(R.id.tv_dialogpay_pay).setOnClickListener(listener)
        findViewById<View>(R.id.iv_dialogpay_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.ll_dialogpay_alipay).setOnClickListener { select("alipay") }
        findViewById<View>(R.id.ll_dialogpay_wx).setOnClickListener { select("weixin") }
        select(payChannel)
    }

    private fun select(channel: String) {
        payChannel = channel
        findViewById<ImageView>(R.id.iv_dialogpay_alipay)
            .setImageResource(if (channel == "alipay") R.mipmap.ic_vip_enable else R.mipmap.ic_vip_none)
        findViewById<ImageView>(R.id.iv_dialogpay_wx)
            .setImageResource(if (channel == "weixin") R.mipmap.ic_vip_enable else R.mipmap.ic_vip_none)
    }
}
