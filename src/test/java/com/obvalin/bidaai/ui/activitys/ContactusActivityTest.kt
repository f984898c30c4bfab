/*
 * Tests the contact screen's two rows: a tap on the WeChat row copies its text to the clipboard,
 * and a tap on the phone row opens the dialer with a tel: URI.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.obvalin.bidaai.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactusActivityTest {
    private val activity by lazy { Robolectric.buildActivity(ContactusActivity::class.java).setup().get() }

    @Test
    fun wechatRowCopiesAccount() {
        val wechat = activity.findViewById<TextView>(R.id.tv_wechat)
        wechat.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is compared with the row's own text, so the test holds for whatever account the
        // layout shows.
        assertEquals(wechat.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun phoneRowOpensDialerWithNumber() {
        activity.findViewById<TextView>(R.id.tv_phone).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // ACTION_DIAL only fills in the dialer with the number, so no call is placed.
        assertEquals("tel:400-000-0000", intent.dataString)
    }
}
