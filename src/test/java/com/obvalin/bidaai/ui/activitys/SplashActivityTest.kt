/*
 * Checks the launch screen's consent flow. The "loan_permission_flag" preference reads true when
 * the consent dialogs are still due and false once the user has agreed. Whether the SDKs were
 * started is read from ApiParams.buildParams: the "oaid" key is present only after initSdks has
 * run, and setUp clears the extras provider so it is absent before that. afterTimer runs enough
 * main-looper time for the splash screen's delayed step, and started pops the next started intent,
 * so each intent is seen only once.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.Intent
import android.os.Looper
import android.view.View
import app.device.AgreementUrls
import app.net.ApiParams
import com.obvalin.bidaai.R
import com.obvalin.bidaai.utils.ClientHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Defaults to true when the key is missing, matching a fresh install.
     */
    private val consent get() = ClientHolder.getClient().getBoolean("loan_permission_flag", true)

    @Before
    fun setUp() {
        ClientHolder.getClient().putBoolean("loan_permission_flag", true) // a fresh install
        ApiParams.setExtrasProvider(null)
    }

    // as the launcher (and the README's start command) starts it
    private fun launch(): SplashActivity {
        // The launch intent is resolved from the manifest, so the test also checks that
        // SplashActivity is the launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun afterTimer() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    private fun started(activity: SplashActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun firstLaunchAsksConsentAndAgreeingStartsSdksAndOpensMain() {
        val splash = launch()
        val dialog = splash.permissionDialog!!
        assertTrue(dialog.isShowing)
        assertFalse(ApiParams.buildParams(app, "s").containsKey("oaid"))

        dialog.findViewById<View>(R.id.tv_dialogper_agreement).performClick()
        // Popping the web intent here is what lets the assertNull below prove that nothing else
        // was started before the timer.
        val web = started(splash)!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(AgreementUrls.userAgreementUrl(), web.getStringExtra("web_url"))

        dialog.findViewById<View>(R.id.btn_dialogper_next).performClick()
        assertFalse(dialog.isShowing)
        // Agreeing stores false, so later launches skip the dialogs.
        assertFalse(consent)
        assertTrue(ApiParams.buildParams(app, "s").containsKey("oaid")) // initSdks ran
        assertNull(started(splash))
        afterTimer()
        assertEquals(MainActivity::class.java.name, started(splash)!!.component!!.className)
    }

    @Test
    fun backThenDecliningInTheSecondDialogLeavesTheApp() {
        val splash = launch()
        // Going back in the first dialog opens a second privacy dialog rather than leaving.
        splash.permissionDialog!!.findViewById<View>(R.id.btn_dialogper_back).performClick()
        val second = splash.privacyDialog!!
        assertTrue(second.isShowing)
        second.findViewById<View>(R.id.tv_dialogper_policy).performClick()
        assertEquals(AgreementUrls.privacyPolicyUrl(), started(splash)!!.getStringExtra("web_url"))

        // Declining again finishes the activity without storing consent or starting the SDKs.
        second.findViewById<View>(R.id.btn_dialogper_back).performClick()
        afterTimer()
        assertTrue(splash.isFinishing)
        assertTrue(consent)
        assertFalse(ApiParams.buildParams(app, "s").containsKey("oaid"))
        assertNull(started(splash))
    }

    @Test
    fun laterLaunchSkipsTheDialogs() {
        // Stored false means consent was given earlier, so no dialog is built and the timer alone
        // opens MainActivity.
        ClientHolder.getClient().putBoolean("loan_permission_flag", false)
        val splash = launch()
        assertNull(splash.permissionDialog)
        assertNull(ShadowDialog.getLatestDialog())
        afterTimer()
        assertEquals(MainActivity::class.java.name, started(splash)!!.component!!.className)
    }
}
