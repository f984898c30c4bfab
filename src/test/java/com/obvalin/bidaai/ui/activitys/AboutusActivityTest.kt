/*
 * Exercises the about screen: the version text, a long press that shows the package name, the
 * policy link, and a five-tap gesture on the version that requests the order list from StubServer.
 */
package com.obvalin.bidaai.ui.activitys

import android.widget.TextView
import com.obvalin.bidaai.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AboutusActivityTest {
    /**
     * Lazy, so the activity is built and set up on first use, after any preparation a test does
     * first, such as ServerCalls.fresh.
     */
    private val activity by lazy { Robolectric.buildActivity(AboutusActivity::class.java).setup().get() }

    @Test
    fun showsAppNameAndVersion() {
        assertEquals("必答AI v1.0.0", activity.findViewById<TextView>(R.id.tvAboutasVersion).text.toString())
    }

    @Test
    fun longPressOnVersionShowsPackage() {
        activity.findViewById<TextView>(R.id.tvAboutasVersion).performLongClick()
        assertEquals("包名：com.obvalin.bidaai", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun policyLinkOpensWebPage() {
        activity.findViewById<TextView>(R.id.tvAboutasPolicy).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // The policy URL points at the local server the tests run against.
        assertEquals("http://127.0.0.1:18080/agreement/privacy", intent.getStringExtra("web_url"))
    }

    @Test
    fun fiveQuickTapsOnVersionSendTheOrderRecordRequest() {
        ServerCalls.fresh()
        val version = activity.findViewById<TextView>(R.id.tvAboutasVersion)
        // Four taps are one short of the gesture. The 300 ms wait gives any request sent too early
        // time to reach the server before the zero count is checked.
        repeat(4) { version.performClick() }
        Thread.sleep(300)
        assertEquals(0, StubServer.requestCount("/order/list"))
        version.performClick()
        ServerCalls.waitUntil { StubServer.requestCount("/order/list") > 0 }
        // Exactly one request shows that the fifth tap sent it once.
        assertEquals(1, StubServer.requestCount("/order/list"))
    }
}
