package com.obvalin.bidaai.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds styled text piece by piece: each setter styles the piece appended last. Made with a
 * TextView, create() also shows the text there with its links clickable.
 */
class SpanUtils(private val textView: TextView? = null) {
    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence): SpanUtils {
        // start marks where the last appended piece begins. Each setter styles from there to the
        // end, so it applies to that piece only.
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        // With EXCLUSIVE_EXCLUSIVE, text appended later does not take on this style.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanUtils {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        textView?.let {
            it.text = builder
            // The movement method is what makes click spans respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        return builder
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanUtils(textView)
    }
}
