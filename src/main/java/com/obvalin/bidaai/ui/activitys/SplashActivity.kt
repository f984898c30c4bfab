/*
 * Runs the launch flow: a second copy of the activity over an existing task closes at once, and
 * otherwise the stored "loan_permission_flag" (true when never written) picks the next step. On a
 * first launch the permission dialog appears, and its back button opens the privacy dialog instead
 * of declining. Accepting in either dialog stores false for the flag, calls mintsApp.accept() and
 * starts a one-second countdown whose end opens MainActivity. The agreement and policy links in
 * both dialogs open WebActivity with "web_title" and "web_url" extras.
 */
package com.obvalin.bidaai.ui.activitys

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.device.AgreementUrls
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.widgets.DialogListener
import com.obvalin.bidaai.ui.widgets.PowerDialog
import com.obvalin.bidaai.ui.widgets.PowerDialog2
import com.obvalin.bidaai.ui.widgets.countdowntimer.CountDownTimerSupport
import com.obvalin.bidaai.ui.widgets.countdowntimer.OnCountDownTimerListener
import com.obvalin.bidaai.utils.ClientHolder

class SplashActivity : BaseActivity() {

    private var countDownTimer: CountDownTimerSupport? = null
    /**
     * Equal to the 1000 ms tick interval passed in startCountDown, so the countdown spans a single
     * tick before onFinish.
     */
    private val splashDurationMs = 1000

    /**
     * Readable from outside but assigned only here; finish dismisses it and drops the reference,
     * but only while it is showing.
     */
    var permissionDialog: PowerDialog? = null
        private set
    var privacyDialog: PowerDialog2? = null
        private set

    override fun hasPrimaryBackground(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        // A task-root check that fails means another activity already sits below this one in the
        // task, so the flow is not run a second time.
        if (!isTaskRoot) {
            finish()
            return
        }
        decideFirstScreen()
    }

    private fun goToMain() {
        openActivity(MainActivity::class.java)
    }

    private fun startTimerOrSkip() {
        // If the timer cannot be created or started, the user goes straight to MainActivity.
        try {
            startCountDown()
        } catch (_: Exception) {
            goToMain()
        }
    }

    private fun showPermissionDialog() {
        // Both link branches write the same two keys, so a later click overwrites the title and
        // URL of an earlier one.
        val bundle = Bundle()
        permissionDialog = PowerDialog(this, object : DialogListener() {
            @SuppressLint("NonConstantResourceId")
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.btn_dialogper_back -> {
                        permissionDialog?.let { if (it.isShowing) it.dismiss() }
                        showPrivacyDialog()
                    }
                    R.id.btn_dialogper_next -> {
                        permissionDialog?.let { if (it.isShowing) it.dismiss() }
                        // Writing false makes decideFirstScreen skip both dialogs on every later
                        // launch.
                        ClientHolder.getClient().putBoolean("loan_permission_flag", false)
                        mintsApp.accept()
                        startTimerOrSkip()
                    }
                    R.id.tv_dialogper_agreement -> {
                        bundle.putString("web_title", getString(R.string.register_name))
                        bundle.putString("web_url", AgreementUrls.userAgreementUrl())
                        openActivity(WebActivity::class.java, bundle)
                    }
                    R.id.tv_dialogper_policy -> {
                        bundle.putString("web_title", getString(R.string.privacy_name))
                        bundle.putString("web_url", AgreementUrls.privacyPolicyUrl())
                        openActivity(WebActivity::class.java, bundle)
                    }
                }
            }
        })
        permissionDialog?.show()
    }

    private fun showPrivacyDialog() {
        val bundle = Bundle()
        privacyDialog = PowerDialog2(this, object : DialogListener() {
            @SuppressLint("NonConstantResourceId")
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.btn_dialogper_back -> {
                        privacyDialog?.let { if (it.isShowing) it.dismiss() }
                        // The flag is left as it was, so the next launch shows the permission
                        // dialog again, and no countdown is started.
                        mintsApp.decline()
                    }
                    R.id.btn_dialogper_next -> {
                        privacyDialog?.let { if (it.isShowing) it.dismiss() }
                        ClientHolder.getClient().putBoolean("loan_permission_flag", false)
                        mintsApp.accept()
                        startTimerOrSkip()
                    }
                    R.id.tv_dialogper_agreement -> {
                        bundle.putString("web_title", getString(R.string.register_name))
                        bundle.putString("web_url", AgreementUrls.userAgreementUrl())
                        openActivity(WebActivity::class.java, bundle)
                    }
                    R.id.tv_dialogper_policy -> {
                        bundle.putString("web_title", getString(R.string.privacy_name))
                        bundle.putString("web_url", AgreementUrls.privacyPolicyUrl())
                        openActivity(WebActivity::class.java, bundle)
                    }
                }
            }
        })
        privacyDialog?.show()
    }

    private fun decideFirstScreen() {
        val isFirstLaunch = ClientHolder.getClient().getBoolean("loan_permission_flag", true)
        if (isFirstLaunch) {
            showPermissionDialog()
        } else {
            startTimerOrSkip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no timer, stop() is not called, but the also block still runs and sets the field to
        // null.
        countDownTimer?.stop().also { countDownTimer = null }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed, so the splash cannot be left with the back key while a dialog
        // or the countdown is pending.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    fun startCountDown() {
        // Stopping any earlier timer first means repeated calls leave one live countdown and one
        // navigation to MainActivity.
        countDownTimer?.stop()
        countDownTimer = null
        countDownTimer = CountDownTimerSupport(splashDurationMs.toLong(), 1000)
        countDownTimer!!.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(time: Long) {}
            override fun onFinish() {
                // A splash that is already closing does not open MainActivity when the countdown
                // ends.
                if (!isFinishing) {
                    goToMain()
                }
            }
        })
        countDownTimer!!.start()
    }

    override fun finish() {
        // Dialogs are dismissed before super.finish() so none stays attached to a finished window.
        permissionDialog?.let { if (it.isShowing) { it.dismiss(); permissionDialog = null } }
        privacyDialog?.let { if (it.isShowing) { it.dismiss(); privacyDialog = null } }
        super.finish()
    }
}
