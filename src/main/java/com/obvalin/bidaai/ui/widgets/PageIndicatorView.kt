/*
 * setCount changes the measured width, so it requests a layout as well as a redraw, while
 * setSelection only redraws. Dot centres sit three radii apart, and the row is centred
 * horizontally.
 */
package com.obvalin.bidaai.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page; the selected page's dot is drawn in the selected colour.
 */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density
    private val gap = 3 * radius
    private var pageCount = 0
    private var selectedPage = 0

    fun setCount(count: Int) {
        pageCount = count
        requestLayout()
        invalidate()
    }

    fun setSelection(position: Int) {
        selectedPage = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize((pageCount * gap).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Centres the row: with 3 pages at density 1 (radius 4, gap 12) and a width of 100, start
        // is (100 - 24) / 2 = 38, so the dot centres are at 38, 50 and 62.
        val start = (width - (pageCount - 1) * gap) / 2f
        for (i in 0 until pageCount) {
            paint.color = if (i == selectedPage) 0xFFFF9837.toInt() else 0x99FFFFFF.toInt()
            canvas.drawCircle(start + i * gap, height / 2f, radius, paint)
        }
    }
}
