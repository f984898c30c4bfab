package com.obvalin.bidaai.ui.activitys

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.widgets.PageIndicatorView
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

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Before
    fun setUp() {
        ServerCalls.fresh()
    }

    private fun open() = Robolectric.buildActivity(GuideActivity::class.java).setup().get()

    private fun GuideActivity.pager() = findViewById<ViewPager>(R.id.vp_guide_viewpager)

    private fun GuideActivity.tapStart() = findViewById<View>(R.id.btn_guide_start).performClick()

    @Test
    fun signsTheDeviceInAndThreeTapsOpenVipFromTheGuide() {
        val guide = open()
        var n = 0
        while (UserManager.getInstance().token.isEmpty() && n++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertFalse(UserManager.getInstance().token.isEmpty())
        assertFalse(UserManager.getInstance().isLogin)
        guide.tapStart()
        guide.tapStart()
        assertEquals(2, guide.pager().currentItem)
        assertNull(shadowOf(guide).nextStartedActivity)
        guide.tapStart()
        val next = shadowOf(guide).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_GUIDE", false))
    }

    @Test
    fun withoutTokenTheThirdTapOpensMain() {
        val guide = open()
        UserManager.getInstance().logout() // the device sign-in has not answered (yet)
        repeat(3) { guide.tapStart() }
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun swipingMovesTheIndicatorAndStartGoesOnFromThere() {
        val guide = open()
        val indicator = guide.findViewById<PageIndicatorView>(R.id.pageIndicatorView)
        assertEquals(3, indicator.pageCount)
        assertEquals(0, indicator.selectedPage)
        val pager = guide.pager()
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        assertEquals(1, pager.currentItem)
        assertEquals(1, indicator.selectedPage)
        UserManager.getInstance().logout()
        guide.tapStart()
        guide.tapStart()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }
}
