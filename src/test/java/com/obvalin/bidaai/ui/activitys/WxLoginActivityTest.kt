/*
 * Checks the WeChat login screen: the agreement box gates the button, the WeChat client comes from
 * Platform, and a signed-in user leads to MainActivity. Platform.setNextClient supplies the user
 * data the SDK returns, and that data is sent to the server to sign in. setUp resets the server,
 * signs out and clears the click filter.
 */
package com.obvalin.bidaai.ui.activitys

import android.view.KeyEvent
import android.widget.CheckBox
import android.view.View
import cn.sharesdk.framework.Platform
import click.ClickFilter
import com.obvalin.bidaai.R
import manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WxLoginActivityTest {
    @Before
    fun setUp() {
        ServerCalls.fresh()
        ClickFilter.isFastClick(-1)
    }

    private fun open() = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()

    @Test
    fun wechatNeedsAgreementThenClient() {
        val a = open()
        // With the box unticked the tap only shows the agreement toast.
        a.findViewById<View>(R.id.rlLoginWx).performClick()
        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast())
        a.findViewById<CheckBox>(R.id.wxloginCheck).isChecked = true
        // Clears the filter so the second tap on the same view is not dropped as a double click.
        ClickFilter.isFastClick(-1)
        a.findViewById<View>(R.id.rlLoginWx).performClick()
        // No client was set through Platform, so the screen reports that WeChat is missing.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wechatButtonSignsInThroughSdkAndServer() {
        val a = open()
        a.findViewById<CheckBox>(R.id.wxloginCheck).isChecked = true
        // The map holds the fields the screen reads from the SDK: openid, unionid, nickname and
        // sex.
        Platform.setNextClient(hashMapOf<String, Any>("openid" to "o1", "unionid" to "u1", "nickname" to "Wei", "sex" to 1))
        a.findViewById<View>(R.id.rlLoginWx).performClick()
        ServerCalls.waitUntil { UserManager.getInstance().isLogin }
        assertTrue(UserManager.getInstance().token.isNotEmpty())
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // Runs one second of looper time so the delayed start of MainActivity takes place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun backKeyIsIgnoredAndIconCloses() {
        val a = open()
        // Back returns true, so the key is consumed and the screen stays open.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(a.isFinishing)
        a.findViewById<View>(R.id.ivLoginBack).performClick()
        assertTrue(a.isFinishing)
    }
}
