/*
 * Tests the refund form. It checks the contact field before the reason, and a filled form posts
 * one refund to StubServer and then closes the screen. Each test starts from fresh server state
 * with a user signed in, whose token goes along with the refund.
 */
package com.obvalin.bidaai.ui.activitys

import android.widget.EditText
import android.widget.RadioButton
import android.view.View
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.ServerCalls.fresh
import com.obvalin.bidaai.ui.activitys.ServerCalls.signIn
import com.obvalin.bidaai.ui.activitys.ServerCalls.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class Backcash2ActivityTest {
    private val activity by lazy { Robolectric.buildActivity(Backcash2Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        fresh()
        signIn()
    }

    private fun submit() = activity.findViewById<View>(R.id.btn_submit).performClick()

    @Test
    fun refusesEmptyContactThenMissingReason() {
        submit()
        // Contact is checked first, so with every field empty only that toast shows.
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.et_order_mobile).setText("13800138000")
        submit()
        assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast())
        // A failed check leaves the screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fullFormReachesServerAndCloses() {
        activity.findViewById<EditText>(R.id.et_order_mobile).setText("13800138000")
        activity.findViewById<RadioButton>(R.id.rb_1).performClick()
        activity.findViewById<RadioButton>(R.id.rb_3).performClick()
        // rb_1 and rb_3 act as one choice: checking rb_3 unchecks rb_1, so the cause sent is
        // rb_3's.
        assertFalse(activity.findViewById<RadioButton>(R.id.rb_1).isChecked)
        submit()
        waitUntil { ShadowToast.getTextOfLatestToast() == "退款发起成功!" }
        // The screen is expected to be finishing once 400 ms of main-looper time pass after the
        // success toast.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
        // StubServer's private refunds list is read by reflection. The token is filtered out,
        // leaving the mobile, the chosen cause and an empty suggest and name.
        val refunds = StubServer::class.java.getDeclaredField("refunds").apply { isAccessible = true }.get(null) as List<*>
        assertEquals(mapOf("mobile" to "13800138000", "cause" to "重复购买", "suggest" to "", "name" to ""),
            (refunds.single() as Map<*, *>).filterKeys { it != "token" })
    }
}
