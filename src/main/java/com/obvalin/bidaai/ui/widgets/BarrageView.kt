/*
 * The shoot Runnable reposts itself on this view after each item, so one chain of posts drives the
 * whole stream. The running flag outlives onPause, so onResume picks the stream up again, and only
 * onDestroy turns it off. Each item becomes a child view that is moved across the view and removed
 * when its animation ends.
 */
package com.obvalin.bidaai.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

/**
 * Sends the items, one after another and over the given number of lines, from the right edge to
 * the left; the pause between two items is picked between the two interval times.
 */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface ViewHolder {
        fun getItemView(context: Context, item: Any, position: Int): View
    }

    private var data: List<Any> = emptyList()
    private var holder: ViewHolder? = null
    private var lines = 1
    private var minInterval = 1000
    private var maxInterval = 2000
    private var animationTime = 5000
    private var next = 0
    private var running = false
    /**
     * Each run shows one item and reposts itself after lo plus a random number from 0 to hi minus
     * lo. For example, min 1000 and max 2000 give 1000 + nextInt(1001), so the pause is 1000 to
     * 2000 ms; swapped bounds give the same range.
     */
    private val shoot = object : Runnable {
        override fun run() {
            showNext()
            val lo = minOf(minInterval, maxInterval)
            postDelayed(this, (lo + Random.nextInt(maxOf(minInterval, maxInterval) - lo + 1)).toLong())
        }
    }

    fun setData(list: List<Any>, holder: ViewHolder) {
        data = list
        this.holder = holder
    }

    fun setDisplayLines(lines: Int) {
        // Keeps at least one line, so the modulo and the division in showNext never use zero.
        this.lines = maxOf(1, lines)
    }

    fun setMinIntervalTime(ms: Int) {
        minInterval = ms
    }

    fun setMaxIntervalTime(ms: Int) {
        maxInterval = ms
    }

    fun setAnimationTime(ms: Int) {
        animationTime = ms
    }

    fun start() {
        running = true
        onResume()
    }

    fun onResume() {
        // Removing the posted Runnable first keeps repeated calls from starting a second chain of
        // shots.
        removeCallbacks(shoot)
        if (running) post(shoot)
    }

    fun onPause() {
        removeCallbacks(shoot)
    }

    fun onDestroy() {
        running = false
        removeCallbacks(shoot)
        for (i in 0 until childCount) getChildAt(i).animate().cancel()
        removeAllViews()
    }

    private fun showNext() {
        val h = holder ?: return
        // Before layout the width is 0, so nothing is added and next is not advanced; the timer
        // keeps running and a later run tries again.
        if (data.isEmpty() || width == 0) return
        val position = next++ % data.size
        val item = h.getItemView(context, data[position], position)
        val lp = LayoutParams(
            item.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            item.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = position % lines * height / lines
        // The item is measured without limits so that measuredWidth is known before layout; it
        // starts just past the right edge and ends when its right edge reaches the left edge.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        item.translationX = width.toFloat()
        addView(item, lp)
        item.animate().translationX(-item.measuredWidth.toFloat()).setDuration(animationTime.toLong())
            .setInterpolator(LinearInterpolator()).withEndAction { removeView(item) }.start()
    }
}
