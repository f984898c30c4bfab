/*
 * Tests the main screen. A fresh start shows the VIP dialog, puts MainFragment in the content area
 * with the first tab selected, and signs the device in. A grid cell opens chat for its topic, and
 * the avatar and the my tab open MyActivity. Two back presses close the screen.
 */
package com.obvalin.bidaai.ui.activitys

import android.view.KeyEvent
import click.ClickFilter
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.fragment.MainFragment
import com.obvalin.bidaai.ui.widgets.VipDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        ServerCalls.fresh()
        // Calls ClickFilter with -1 before each test, so each test starts its clicks from the same
        // filter state.
        ClickFilter.isFastClick(-1)
    }

    /**
     * Robolectric's setup runs creation through resume, so the dialog and fragment exist when main
     * returns.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun freshMainSignsDeviceInAndOffersVip() {
        val a = main()
        val dialog = ShadowDialog.getLatestDialog()
        // The VIP dialog is already showing before the device sign-in has finished.
        assertTrue(dialog is VipDialog && dialog.isShowing)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.content_layout) is MainFragment)
        assertTrue(a.findViewById<android.view.View>(R.id.tab_iv_loan).isSelected)
        ServerCalls.waitUntil { UserManager.getInstance().token.isNotEmpty() }
        assertTrue(UserManager.getInstance().token.isNotEmpty())
        // The device sign-in stores a token without marking a login.
        assertFalse(UserManager.getInstance().isLogin)
    }

    @Test
    fun gridOpensChatWithTopicAndAvatarOpensMy() {
        val a = main()
        a.findViewById<android.view.View>(R.id.iv_main_grid3).performClick()
        val chat = shadowOf(a).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // Grid cell 3 passes topic "3" as the CHAT_TYPE extra.
        assertEquals("3", chat.getStringExtra("CHAT_TYPE"))
        a.findViewById<android.view.View>(R.id.civ_main_icon).performClick()
        assertEquals(MyActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun myTabOpensMy() {
        val a = main()
        a.findViewById<android.view.View>(R.id.tab_rl_my).performClick()
        assertEquals(MyActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun twoBackPressesExit() {
        val a = main()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        ShadowLooper.idleMainLooper()
        // The first press only shows the exit hint followed by the app name; the screen stays
        // open.
        assertEquals("再次点击退出" + a.getString(R.string.app_name), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        // idleMainLooper runs only tasks already due and lets no time pass, so the second press
        // falls inside the window that the first one opened.
        ShadowLooper.idleMainLooper()
        assertTrue(a.isFinishing)
    }
}
