package com.obvalin.bidaai.ui.widgets

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.obvalin.bidaai.R

/**
 * Centred dialog with an optional title, a content text and one or two buttons. The left button
 * (and its divider) shows only once setLeft gives it a text. A listener given here gets the clicks
 * of both buttons.
 */
class CustomDialogAsApple(context: Context?, listener: DialogListener? = null) : Dialog(context!!, R.style.dialog) {
    /**
     * These are assigned in init after setContentView, because findViewById needs the layout to be
     * set.
     */
    private val title: TextView
    private val content: TextView
    private val left: TextView
    private val right: TextView

    init {
        setContentView(R.layout.dialog_main)
        title = findViewById(R.id.dialog_tv_title)
        content = findViewById(R.id.dialog_tv_content)
        left = findViewById(R.id.dialog_btn_left)
        right = findViewById(R.id.dialog_btn_right)
        // Without a listener here the buttons do nothing until a set...ClickListener call. With
        // one, both buttons report to it, and it tells them apart by view.
        listener?.let {
            it.setDialog(this)
            setLeftClickListener(it)
            setRightClickListener(it)
        }
    }

    override fun setTitle(text: CharSequence?) {
        title.text = text
        // A null or empty title hides the title view.
        title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setContent(text: String?) {
        content.text = text
    }

    fun setContent(text: Spannable) {
        content.text = text
        // LinkMovementMethod makes ClickableSpans in the content respond to taps; the String
        // overload does not set it.
        content.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setContentGravity(gravity: Int) {
        content.gravity = gravity
    }

    fun setLeft(text: String?) {
        left.text = text
        // The left button and its divider are hidden together, so a null or empty text leaves a
        // single button.
        val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        left.visibility = visibility
        findViewById<View>(R.id.dialog_v_line).visibility = visibility
    }

    fun setRight(text: String?) {
        right.text = text
    }

    fun setLeftClickListener(listener: DialogListener) = left.setOnClickListener(listener)

    fun setRightClickListener(listener: DialogListener) = right.setOnClickListener(listener)
}
