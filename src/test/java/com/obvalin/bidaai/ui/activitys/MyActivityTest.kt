/*
 * Checks the account screen for a device-signed-in user, both without and with a paid order, and
 * the logout path for a user signed in by SMS. open builds the activity and waits for the account
 * id text to fill, which marks the user info as loaded. The helpers are imported from ServerCalls,
 * and fresh() resets the server and signs out before each test.
 */
package com.obvalin.bidaai.ui.activitys

import android.view.View
import android.widget.TextView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.ui.activitys.ServerCalls.fresh
import com.obvalin.bidaai.ui.activitys.ServerCalls.paidOrder
import com.obvalin.bidaai.ui.activitys.ServerCalls.signIn
import com.obvalin.bidaai.ui.activitys.ServerCalls.waitUntil
import com.obvalin.bidaai.utils.DateFormats
import manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MyActivityTest {
    @Before
    fun setUp() = fresh()

    private fun open(): MyActivity {
        val activity = Robolectric.buildActivity(MyActivity::class.java).setup().get()
        // The id view starts empty and is set from the server answer, so non-empty text means the
        // info call has come back.
        waitUntil { activity.findViewById<TextView>(R.id.tv_my_account_id).text.isNotEmpty() }
        return activity
    }

    @Test
    fun nonVipSeesIdAndPurchaseButton() {
        val user = signIn()
        val activity = open()
        // The id is shown with a fixed prefix followed by the idcode the server returned at
        // sign-in.
        assertEquals("用户ID:" + user.idcode, activity.findViewById<TextView>(R.id.tv_my_account_id).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_vip).visibility)
        assertEquals("畅享无限对话", activity.findViewById<TextView>(R.id.tv_vip_text).text)
    }

    @Test
    fun vipSeesExpiryInsteadOfButton() {
        val user = signIn()
        paidOrder(user)
        val activity = open()
        // The expiry is fetched straight from the API with the same token, so the expected text is
        // built from the value the screen itself receives.
        val expiry = ServerCalls.call<UserBean> { ServerCalls.api.getUserInfo(user.token, it) }.expireTime
        val text = "到期时间 " + DateFormats.formatTimestamp(expiry, DateFormats.getFormatDateTime())
        // The VIP text may be set after the id text, so this waits for it on its own.
        waitUntil { activity.findViewById<TextView>(R.id.tv_vip_text).text.toString() == text }
        assertEquals(text, activity.findViewById<TextView>(R.id.tv_vip_text).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_vip).visibility)
    }

    @Test
    fun confirmedLogoutSignsOutAndOpensMain() {
        ServerCalls.smsSignIn()
        val activity = open()
        activity.findViewById<View>(R.id.item_loginout).performClick()
        // The left button of the confirm dialog is the one that confirms logout, and UserManager
        // is cleared synchronously by it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_left).performClick()
        assertFalse(UserManager.getInstance().isLogin)
        // Gives the delayed start of MainActivity 300 ms of looper time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
