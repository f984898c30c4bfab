/*
 * Checks the in-app browser screen, which is opened with "web_title" and "web_url" extras. open
 * adds each extra only when it is non-null and keeps the controller so a test can drive the
 * activity to destroy. Through the shadow WebView the tests read the loaded URL, feed progress to
 * the chrome client, ask the view client about links and fill the back history.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.device.AgreementUrls
import com.obvalin.bidaai.R
import com.obvalin.library.widgets.BrowserLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * Set by every call to open; backWalksTheHistoryThenCloses uses it after the activity has
     * finished.
     */
    private lateinit var controller: ActivityController<WebActivity>

    private fun open(title: String?, url: String?): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
        title?.let { intent.putExtra("web_title", it) }
        url?.let { intent.putExtra("web_url", it) }
        controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun WebActivity.browser() = findViewById<BrowserLayout>(R.id.browser_layout)

    @Test
    fun agreementPageShowsTitleLoadsUrlAndReportsProgress() {
        val url = AgreementUrls.userAgreementUrl()
        val activity = open("用户协议", url)
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.tv_activity_title).text.toString())
        val web = shadowOf(activity.browser().webView)
        // The URL from the intent is loaded as given, with no rewriting.
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(url.endsWith("/agreement/user"))
        val bar = activity.findViewById<ProgressBar>(R.id.pb_web)
        web.webChromeClient.onProgressChanged(activity.browser().webView, 40)
        // Progress below 100 is copied onto the bar.
        assertEquals(40, bar.progress)
        web.webChromeClient.onProgressChanged(activity.browser().webView, 100)
        // At 100 the bar is hidden rather than left full.
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun apkLinksAreNotLoadedAndAppSchemesAreHandedOn() {
        // An .apk URL passed at open is never loaded, so lastLoadedUrl stays null.
        assertNull(shadowOf(open("下载", "http://127.0.0.1:18080/app.apk").browser().webView).lastLoadedUrl)

        val activity = open("推荐", AgreementUrls.privacyPolicyUrl())
        val webView = activity.browser().webView
        val client = shadowOf(webView).webViewClient
        // Returning true means the WebView does not load the link; for .apk links no activity is
        // started either.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/b.apk"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // An app-scheme link is also kept out of the WebView and is handed to the system as an
        // ACTION_VIEW intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"))
        val handed = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handed.action)
        assertEquals("weixin://wap/pay?prepayid=1", handed.dataString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backWalksTheHistoryThenCloses() {
        val activity = open("推荐", AgreementUrls.membershipUrl())
        val web = shadowOf(activity.browser().webView)
        // Two history entries make canGoBack true, so the back key walks back instead of closing.
        web.pushEntryToHistory(AgreementUrls.membershipUrl())
        web.pushEntryToHistory(AgreementUrls.userAgreementUrl())
        // onKeyDown returns true for back, so the key is consumed, and goBack is called exactly
        // once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        // The title bar's back icon closes the screen even though history remains.
        activity.findViewById<View>(R.id.tv_activity_back).performClick()
        assertTrue(activity.isFinishing)
        controller.destroy() // clears the web cache and releases the WebView
        assertEquals(0, activity.browser().childCount)
    }

    @Test
    fun emptyUrlToastsAndCloses() {
        // An empty "web_url" counts as missing: a toast is shown and the screen finishes during
        // setup.
        val activity = open("推荐", "")
        assertEquals("获取URL地址失败", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
