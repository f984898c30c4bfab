/*
 * Builds the same centered, full-width modal dialog as PowerDialog but inflates
 * R.layout.dialog_powe2. The constructor sets the layout, applies the window attributes and blocks
 * user dismissal. It then looks up four text views and routes every click to the single listener
 * given.
 */
package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import com.obvalin.bidaai.R

class PowerDialog2(context: Context, private val listener: DialogListener) :
    Dialog(context, R.style.dialog) {
    private val lp: WindowManager.LayoutParams

    //弹窗按钮
    private val tv_dialogper_agreement: TextView
    private val tv_dialogper_policy: TextView
    private val btn_dialogper_back: TextView
    private val btn_dialogper_next: TextView

    init {
        // This layout must hold the same four ids as TextViews, or the lookups below throw.
        setContentView(R.layout.dialog_powe2)
        lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.windowAnimations = R.style.DialogAnimBottom
        // Assigning the attributes back is what makes the gravity, width and animation changes
        // take effect.
        window!!.attributes = lp
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The back key is consumed by returning true, and the dialog is also not cancelable, so
        // only code can close it.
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
