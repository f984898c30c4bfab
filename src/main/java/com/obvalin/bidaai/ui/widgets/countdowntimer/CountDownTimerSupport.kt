/*
 * start cancels any running timer and builds a new CountDownTimer, so calling it again restarts
 * the count from millis. The listener is read at each callback, so a listener set after start
 * still takes effect. stop cancels the timer and drops it, and no onFinish follows.
 */
package com.obvalin.bidaai.ui.widgets.countdowntimer

import android.os.CountDownTimer

/**
 * Counts down from millis, reporting the time left every interval and the end to the listener.
 */
class CountDownTimerSupport(private val millis: Long, private val interval: Long) {
    private var listener: OnCountDownTimerListener? = null
    private var timer: CountDownTimer? = null

    fun setOnCountDownTimerListener(listener: OnCountDownTimerListener) {
        this.listener = listener
    }

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(millis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
