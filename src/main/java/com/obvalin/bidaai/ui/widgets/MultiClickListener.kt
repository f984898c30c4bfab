package com.obvalin.bidaai.ui.widgets

import android.os.SystemClock
import android.view.View

/**
 * Hidden trigger: onClickValid runs once when [count] taps follow each other, each within
 * [interval] ms of the one before. Further taps of the same burst do nothing; a pause starts anew.
 */
abstract class MultiClickListener(private val count: Int = 5, private val interval: Long = 500) : View.OnClickListener {
    private var taps = 0
    private var lastTap = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        taps = if (lastTap > 0 && now - lastTap <= interval) taps + 1 else 1
        lastTap = now
        if (taps == count) onClickValid(v)
    }

    abstract fun onClickValid(v: View?)
}
