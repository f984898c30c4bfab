/*
 * Tests the three-page guide. Opening it signs the device in without counting as a login. The
 * start button moves to the next page, and on the last page it opens VipActivity with IS_GUIDE
 * set, or MainActivity once the user has logged out. A swipe moves the page indicator. NATIVE
 * graphics mode lets dots draw the indicator into a real bitmap and read its pixels.
 */
package com.obvalin.bidaai.ui.activitys

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideActivityTest {

    @Before
    fun setUp() {
        ServerCalls.fresh()
    }

    private fun open() = Robolectric.buildActivity(GuideActivity::class.java).setup().get()

    private fun GuideActivity.pager() = findViewById<ViewPager>(R.id.vp_guide_viewpager)

    private fun GuideActivity.tapStart() = findViewById<View>(R.id.btn_guide_start).performClick()

    // the dots as drawn, "o" for the selected colour and "." for the others
    private fun PageIndicatorView.dots(): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        var dots = ""
        var x = 0
        // Scans the middle pixel row from left to right. Each run of non-transparent pixels is one
        // dot, judged by its centre pixel: a green value under 0xC0 counts as selected. For
        // example, centres with low, high and high green give "o..".
        while (x < width) {
            val start = x
            while (x < width && bitmap.getPixel(x, height / 2) != 0) x++
            if (x > start) dots += if (Color.green(bitmap.getPixel((start + x) / 2, height / 2)) < 0xC0) "o" else "."
            // Steps past the transparent pixel that ended the run, or past the one just checked.
            x++
        }
        return dots
    }

    @Test
    fun signsTheDeviceInAndThreeTapsOpenVipFromTheGuide() {
        val guide = open()
        ServerCalls.waitUntil { UserManager.getInstance().token.isNotEmpty() }
        assertFalse(UserManager.getInstance().token.isEmpty())
        // The device sign-in gives a token, but isLogin stays false.
        assertFalse(UserManager.getInstance().isLogin)
        guide.tapStart()
        guide.tapStart()
        // Two taps move from page 0 to page 2 without leaving the guide.
        assertEquals(2, guide.pager().currentItem)
        assertNull(shadowOf(guide).nextStartedActivity)
        guide.tapStart()
        val next = shadowOf(guide).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_GUIDE", false))
    }

    @Test
    fun swipingMovesTheIndicatorAndStartGoesOnFromThere() {
        val guide = open()
        val indicator = guide.findViewById<PageIndicatorView>(R.id.pageIndicatorView)
        assertEquals("o..", indicator.dots())
        val pager = guide.pager()
        pager.beginFakeDrag()
        // A leftward fake drag of 70% of the width settles on the next page.
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        assertEquals(1, pager.currentItem)
        assertEquals(".o.", indicator.dots())
        // Logging out clears the saved user; after that, the last-page tap opens MainActivity
        // instead of VipActivity.
        UserManager.getInstance().logout()
        guide.tapStart()
        // From page 1, the first tap reaches page 2 and the second leaves the guide.
        guide.tapStart()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }
}
