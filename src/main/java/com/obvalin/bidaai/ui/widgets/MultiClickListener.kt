package com.obvalin.bidaai.ui.widgets

import android.os.SystemClock
import android.view.View

/**
 * Hidden trigger: onClickValid runs once when [COUNT] taps follow each other, each within
 * [INTERVAL] ms of the one before. Further taps of the same burst do nothing; a pause starts anew.
 */
abstract class MultiClickListener : View.OnClickListener {
    companion object {
        private const val COUNT = 5
        private const val INTERVAL = 500L
    }

    private var taps = 0
    private var lastTap = 0L

    override fun onClick(v: View?) {
        // uptimeMillis ignores changes to the wall clock.
        val now = SystemClock.uptimeMillis()
        // lastTap 0 means no tap yet. The count keeps rising past COUNT within a burst, so it
        // equals COUNT only once; a sixth quick tap does nothing.
        taps = if (lastTap > 0 && now - lastTap <= INTERVAL) taps + 1 else 1
        lastTap = now
        if (taps == COUNT) onClickValid(v)
    }

    abstract fun onClickValid(v: View?)
}
