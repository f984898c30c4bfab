/*
 * Checks the VIP purchase screen: loading plans, choosing a pay channel, and the rule that VIP
 * status follows the server's order state, not the payment SDK's answer. open waits until the plan
 * grid has an adapter. payPlan creates an Alipay order for the forever plan through the API, can
 * mark it paid on StubServer, sets the result PayLauncher will report next, and hands the order
 * straight to onPayParams, which skips the channel dialog. setUp turns animators off and clears
 * the click filter before each test.
 */
package com.obvalin.bidaai.ui.activitys

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.WxPayParamBean
import com.obvalin.bidaai.ui.activitys.ServerCalls.api
import com.obvalin.bidaai.ui.activitys.ServerCalls.call
import com.obvalin.bidaai.ui.activitys.ServerCalls.fresh
import com.obvalin.bidaai.ui.activitys.ServerCalls.signIn
import com.obvalin.bidaai.ui.activitys.ServerCalls.waitUntil
import click.ClickFilter
import com.obvalin.bidaai.ui.widgets.BackPayDialog
import com.obvalin.bidaai.ui.widgets.PayDialog
import manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pay.PayLauncher
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    @Before
    fun setUp() {
        fresh()
        ValueAnimator.setDurationScale(0f) // the pulse and shimmer repeat forever; animators off ends them
        ClickFilter.isFastClick(View.NO_ID) // a pay click of the previous test is not a double click
    }

    private fun open(): VipActivity {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // The adapter is set only once the plan list has arrived, so non-null means the grid is
        // filled.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvVip).adapter != null }
        return activity
    }

    private fun payPlan(activity: VipActivity, sdkResult: Int, paidOnServer: Boolean) {
        // The order is created with the token UserManager holds after signIn, so it belongs to the
        // signed-in user.
        val order = call<WxPayParamBean> { api.getPayOrder(UserManager.getInstance().token, "ALIPAY", "p_forever", it) }
        if (paidOnServer) StubServer.markPaid(order.tid)
        PayLauncher.setNextResult(sdkResult, null)
        // Passing the params directly runs the same path as after a real order request.
        activity.onPayParams("ALIPAY", order)
    }

    @Test
    fun plansLoadIntoGridWithFirstPlansHint() {
        signIn()
        val activity = open()
        // StubServer offers three plans, and the hint shown is that of plan 0, the one selected by
        // default.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvVip).adapter!!.itemCount)
        val hint = activity.findViewById<TextView>(R.id.tv_vip_hint)
        assertEquals("30天内不限次数提问", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
    }

    @Test
    fun withoutTokenTheDeviceSignsInThenPlansLoad() {
        val activity = open()
        // With no stored token, opening the screen signs the device in first and then loads the
        // plans, so a token appears while the user stays non-VIP.
        assertTrue(UserManager.getInstance().token.isNotEmpty())
        assertFalse(UserManager.getInstance().isVip)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvVip).adapter!!.itemCount)
    }

    @Test
    fun oneChannelPlanOrdersAndUnpaidAnswerLeavesUserNonVip() {
        signIn()
        val activity = open()
        // Selecting index 2 also updates the hint text, as the assertion below shows.
        activity.onVipSelected(2) // the forever plan: Alipay only, so no channel dialog
        assertEquals("永久不限次数提问", activity.findViewById<TextView>(R.id.tv_vip_hint).text.toString())
        activity.findViewById<View>(R.id.tvVipPay).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast())
        // A plan with a single channel orders at once, so no dialog was shown.
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing marked the order paid, so the unpaid toast appears and no screen is opened.
        assertFalse(UserManager.getInstance().isVip)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun twoChannelPlanPaysThroughTheChosenChannel() {
        signIn()
        val activity = open()
        activity.findViewById<View>(R.id.tvVipPay).performClick()
        // The default plan offers two channels, so the pay tap opens PayDialog first.
        val dialog = ShadowDialog.getLatestDialog() as PayDialog
        dialog.findViewById<View>(R.id.ll_dialogpay_wx).performClick()
        // Tapping the WeChat row sets the dialog's channel to "weixin".
        assertEquals("weixin", dialog.payChannel)
        dialog.findViewById<View>(R.id.tv_dialogpay_pay).performClick()
        assertFalse(dialog.isShowing)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.getInstance().isVip)
    }

    @Test
    fun sdkSuccessWithoutPaidOrderDoesNotMakeVip() {
        signIn()
        val activity = open()
        payPlan(activity, PayLauncher.SUCCESS, paidOnServer = false)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast())
        // The SDK reports SUCCESS, but the server says unpaid, and the server's answer decides.
        assertFalse(UserManager.getInstance().isVip)
    }

    @Test
    fun paidOrderMakesUserVipAndOpensMain() {
        signIn()
        val activity = open()
        payPlan(activity, PayLauncher.SUCCESS, paidOnServer = true)
        // The start of MainActivity comes after the server confirms payment, so this waits for it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(UserManager.getInstance().isVip)
    }

    @Test
    fun backWhileSignedOutShowsRetentionDialogWhoseCloseLeaves() {
        signIn()
        val activity = open()
        // A back key press does not close the screen directly; it shows BackPayDialog instead.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is BackPayDialog && dialog.isShowing)
        // The retention text includes the price ¥19.9.
        assertTrue(dialog.findViewById<TextView>(R.id.dialog_tv_content).text.contains("¥19.9"))
        dialog.findViewById<View>(R.id.iv_dialog_backpay_cancel).performClick()
        assertTrue(activity.isFinishing)
    }
}
