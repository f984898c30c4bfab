/*
 * The clear icon occupies the end compound-drawable slot. updateIcon adds it or removes it after
 * every text change and every focus change, and keeps the other three drawables. onTouchEvent
 * counts a finger lift in the right padding area as a tap on the icon. Clearing the text then runs
 * the watcher, which hides the icon again.
 */
package com.obvalin.bidaai.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.obvalin.bidaai.R

/**
 * An EditText showing a clear icon at its end while it has focus and text; a tap on the icon
 * empties it.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The icon is sized to 18 dp square, for example 54 px at density 3; setCompoundDrawables uses
     * these bounds as they are.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.mipmap.ic_text_clear)!!.apply {
        val size = (18 * resources.displayMetrics.density).toInt()
        setBounds(0, 0, size, size)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateIcon()
        })
    }

    private fun updateIcon() {
        val d = compoundDrawables
        setCompoundDrawables(d[0], d[1], if (hasFocus() && length() > 0) clearIcon else null, d[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null &&
            event.x >= width - totalPaddingRight) {
            text?.clear()
        }
        return super.onTouchEvent(event)
    }
}
