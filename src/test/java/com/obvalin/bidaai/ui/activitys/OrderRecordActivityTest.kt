/*
 * Checks the order history list against orders created through the API and marked paid on the
 * server. rows waits until the adapter holds the expected count and then idles the looper briefly
 * so view holders are bound before they are read. The list shows the newest order first, which the
 * position checks depend on, and tapping a row copies its bare order id to the clipboard.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.ServerCalls.fresh
import com.obvalin.bidaai.ui.activitys.ServerCalls.paidOrder
import com.obvalin.bidaai.ui.activitys.ServerCalls.signIn
import com.obvalin.bidaai.ui.activitys.ServerCalls.waitUntil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderRecordActivityTest {
    @Before
    fun setUp() = fresh()

    private fun rows(activity: OrderRecordActivity, count: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recy_drawcash)
        // Polls until the row count matches, and gives up silently after about five seconds.
        waitUntil { list.adapter!!.itemCount == count }
        // Lets layout run so findViewHolderForAdapterPosition returns a bound holder and not null.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return list
    }

    @Test
    fun listsOrdersAndTapCopiesOrderId() {
        val user = signIn()
        val first = paidOrder(user)
        val second = paidOrder(user)
        val activity = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        // Position 1 is the older order, so it holds first.
        val row = rows(activity, 2).findViewHolderForAdapterPosition(1)!!.itemView
        // The number view adds a prefix, but the clipboard receives the id without it.
        assertEquals("订单号：$first", row.findViewById<TextView>(R.id.tv_orderrecord_no).text.toString())
        assertEquals("月度会员", row.findViewById<TextView>(R.id.tv_orderrecord_name).text.toString())
        // Position 0 is the newest order, so the clipboard must then hold second.
        rows(activity, 2).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(second, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun pullDownReloadsTheList() {
        val user = signIn()
        paidOrder(user)
        val activity = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        rows(activity, 1)
        // The order is created after the list has loaded, so only a reload can show it.
        val second = paidOrder(user)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.srl_drawcash)
        val t = SystemClock.uptimeMillis()
        // A drag from y 10 to y 300 at x 100 pulls the layout down far enough to start a refresh.
        // All three events share one timestamp t as both down time and event time.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        // After the reload the new order sits at the top, at position 0.
        val row = rows(activity, 2).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("订单号：$second", row.findViewById<TextView>(R.id.tv_orderrecord_no).text.toString())
    }
}
