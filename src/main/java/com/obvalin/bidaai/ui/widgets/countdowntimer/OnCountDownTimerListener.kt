/*
 * Callbacks of CountDownTimerSupport: the milliseconds left on each tick, then the end.
 */
package com.obvalin.bidaai.ui.widgets.countdowntimer

interface OnCountDownTimerListener {
    fun onTick(time: Long)

    fun onFinish()
}
