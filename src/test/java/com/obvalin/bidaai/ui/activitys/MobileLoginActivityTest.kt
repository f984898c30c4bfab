/*
 * Drives the phone-number login screen through Robolectric against StubServer. sendCode types the
 * phone and taps send, then reads back the SMS code StubServer recorded for that number, and
 * signIn enters a code, ticks the agreement box and taps next. Each test starts from a reset
 * server, a logged-out UserManager and a cleared click filter, so the order of tests does not
 * matter. Outcomes are read from the latest toast, from UserManager and from the next started
 * activity.
 */
package com.obvalin.bidaai.ui.activitys

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import click.ClickFilter
import com.obvalin.bidaai.R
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MobileLoginActivityTest {
    private val phone = "13800000000"

    @Before
    fun setUp() {
        ServerCalls.fresh()
        // Registers a click on View.NO_ID (-1), so a click recorded earlier does not make the
        // first real tap in a test count as a too-fast repeat.
        ClickFilter.isFastClick(-1)
    }

    /** Types the phone, sends the code, and returns the screen with the code the stand-in made. */
    private fun sendCode(): Pair<MobileLoginActivity, String> {
        val a = Robolectric.buildActivity(MobileLoginActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.etLoginMobile).setText(phone)
        // The field regroups the eleven digits as 3-4-4 with spaces while they are typed, so its
        // text differs from phone.
        assertEquals("138 0000 0000", a.findViewById<EditText>(R.id.etLoginMobile).text.toString())
        a.findViewById<TextView>(R.id.tvLoginSendcode).performClick()
        // The send button is disabled as soon as it is tapped, before the server has answered.
        assertFalse(a.findViewById<TextView>(R.id.tvLoginSendcode).isEnabled)
        ServerCalls.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        return a to StubServer.lastSmsCode(phone)
    }

    private fun signIn(a: MobileLoginActivity, code: String) {
        a.findViewById<EditText>(R.id.etLoginCode).setText(code)
        a.findViewById<CheckBox>(R.id.mobileloginCheck).isChecked = true
        a.findViewById<TextView>(R.id.tvLoginNext).performClick()
        // The send-code toast is the first one shown, so a count above one means the sign-in
        // answer has arrived. waitUntil polls at most 250 times at 20 ms and then returns without
        // failing, which leaves the assertions below to report a timeout.
        ServerCalls.waitUntil { ShadowToast.shownToastCount() > 1 }
    }

    @Test
    fun codeFromServerSignsInAndOpensMain() {
        val (a, code) = sendCode()
        signIn(a, code)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(UserManager.getInstance().isLogin)
        assertEquals(phone, UserManager.getInstance().phone)
        // Runs one second of main-looper time so the delayed start of MainActivity takes place
        // before it is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun wrongCodeDoesNotSignIn() {
        val (a, code) = sendCode()
        // Prefixing a zero makes the code differ from the one sent, for example 123456 becomes
        // 0123456.
        signIn(a, "0$code")
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.getInstance().isLogin)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun checksPhoneCodeAndAgreement() {
        val a = Robolectric.buildActivity(MobileLoginActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.etLoginMobile).setText("138000")
        a.findViewById<TextView>(R.id.tvLoginSendcode).performClick()
        // Six digits are too short for a phone number, so no code is requested and the send button
        // stays enabled.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertTrue(a.findViewById<TextView>(R.id.tvLoginSendcode).isEnabled)
        a.findViewById<EditText>(R.id.etLoginMobile).setText(phone)
        a.findViewById<EditText>(R.id.etLoginCode).setText("12")
        a.findViewById<TextView>(R.id.tvLoginNext).performClick()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.etLoginCode).setText("123456")
        // tvLoginNext was tapped a moment ago, so the filter is cleared again or this second tap
        // would be dropped.
        ClickFilter.isFastClick(-1)
        a.findViewById<TextView>(R.id.tvLoginNext).performClick()
        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast())
        // No valid send took place in this test, so StubServer holds no code for the number.
        assertNull(StubServer.lastSmsCode(phone))
    }
}
