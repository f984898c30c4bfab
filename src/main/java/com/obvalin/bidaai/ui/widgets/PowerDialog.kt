/*
 * Builds a centered, full-width modal dialog from R.layout.dialog_power and sends clicks from its
 * four text views to the one listener passed in. All of the work happens in the constructor. It
 * sets the layout, adjusts the window attributes, turns off dismissal by the user, then looks up
 * and wires the views.
 */
package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import com.obvalin.bidaai.R

class PowerDialog(context: Context, private val listener: DialogListener) :
    Dialog(context, R.style.dialog) {
    private val lp: WindowManager.LayoutParams

    //弹窗按钮
    private val tv_dialogper_agreement: TextView
    private val tv_dialogper_policy: TextView
    private val btn_dialogper_back: TextView
    private val btn_dialogper_next: TextView

    init {
        // Must run before the findViewById calls; otherwise the lookups return null and the
        // assignments throw.
        setContentView(R.layout.dialog_power)
        lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.windowAnimations = R.style.DialogAnimBottom
        // Writing the changed attributes back to the window is what applies the gravity, width and
        // animation settings.
        window!!.attributes = lp
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Returning true consumes the back key, while other keys fall through to default handling.
        setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        tv_dialogper_agreement = findViewById(R.id.tv_dialogper_agreement)
        tv_dialogper_policy = findViewById(R.id.tv_dialogper_policy)
        btn_dialogper_back = findViewById(R.id.btn_dialogper_back)
        btn_dialogper_next = findViewById(R.id.btn_dialogper_next)

        //声明监听器
        tv_dialogper_policy.setOnClickListener(listener)
        tv_dialogper_agreement.setOnClickListener(listener)
        btn_dialogper_back.setOnClickListener(listener)
        btn_dialogper_next.setOnClickListener(listener)
    }


}
