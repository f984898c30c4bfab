/*
 * Runs SMS login by phone number. initView attaches a LoginPresenter to this LoginView, pre-fills
 * the stored phone, builds the agreement text with two links, and binds clicks. Sending a code
 * checks the field, starts a 60-second countdown on the send button, then asks the presenter for
 * an SMS. Login checks the phone, the code and the agreement checkbox in that order before calling
 * the presenter. The presenter answers through onLoginSuccess, and onDestroy detaches the view.
 */
package com.obvalin.bidaai.ui.activitys

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import click.ClickFilter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.widgets.ClearEditText
import com.obvalin.bidaai.utils.EditTextUtils
import com.obvalin.bidaai.utils.LogUtils
import com.obvalin.bidaai.utils.SpanUtils
import com.obvalin.bidaai.utils.ToastUtils
import app.device.AgreementUrls
import app.presenter.LoginPresenter
import manager.UserManager
import view.LoginView

/**
 * 手机号登录
 * - 绑定 LoginPresenter
 */
class MobileLoginActivity : BaseActivity(), LoginView, View.OnClickListener {

    /**
     * Created on first use in initView and detached in onDestroy.
     */
    private val loginPresenter by lazy { LoginPresenter() }

    private var phone: String? = null
    /**
     * Seconds left before the send button is enabled again; startCountdown sets it to 60 and each
     * tick lowers it by one.
     */
    var countdown = 0
    var countdownTask: Runnable? = null
    /**
     * Mirrors the checkbox and starts as false, so login is blocked until the box is ticked.
     */
    private var agreementChecked = false

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mobile_login
    }

    override fun initView() {
        loginPresenter.attachView(this)
        initViews()
        bindListeners()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = "手机号登录"
        findViewById<ImageView>(R.id.iv_left_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.mipmap.ic_arrow_back)
        EditTextUtils.formatPhone(findViewById<ClearEditText>(R.id.etLoginMobile))

        phone = UserManager.getInstance().getPhone()
        if (!TextUtils.isEmpty(phone)) {
            findViewById<ClearEditText>(R.id.etLoginMobile).setText(phone)
            // Puts the cursor at the stored number's length plus 2, which assumes the formatted
            // text is two characters longer than the raw number.
            findViewById<EditText>(R.id.etLoginMobile).setSelection(phone!!.length + 2)
        }
        SpanUtils
            .with(findViewById(R.id.tvMobileAgreement))
            .append("已阅读并同意")
            .append("《用户注册协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    // Each link opens WebActivity and passes its title and URL in the web_title
                    // and web_url extras.
                    bundle.putString("web_title", this@MobileLoginActivity.getString(R.string.register_name))
                    bundle.putString("web_url", AgreementUrls.userAgreementUrl())
                    openActivity(WebActivity::class.java, bundle)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Draws the link text in the accent colour with no underline.
                    ds.color = ContextCompat.getColor(context, R.color.color_FF9837)
                    ds.isUnderlineText = false
                }
            })
            .append("、")
            .append("《用户隐私协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    bundle.putString("web_title", this@MobileLoginActivity.getString(R.string.privacy_name))
                    bundle.putString("web_url", AgreementUrls.privacyPolicyUrl())
                    openActivity(WebActivity::class.java, bundle)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.color_FF9837)
                    ds.isUnderlineText = false
                }
            })
            .append("与您的利益切身相关。请您注册前务必仔细阅读!")
            .create()
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLoginSendcode).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLoginNext).setOnClickListener(this)

        // Only this listener updates agreementChecked, so the flag follows the checkbox state.
        findViewById<CheckBox>(R.id.mobileloginCheck).setOnCheckedChangeListener { _, isChecked ->
            agreementChecked = isChecked
        }
    }

    override fun onClick(view: View?) {
        // Drops the click when ClickFilter reports a fast repeat for this view id.
        if (ClickFilter.isFastClick(view?.id)) return
        when (view?.id) {
            R.id.iv_left_icon -> finish()

            R.id.tvLoginSendcode -> {
                val phoneStr = findViewById<ClearEditText>(R.id.etLoginMobile).text.toString().trim()
                // The 13-character minimum counts any spaces in the field; spaces are stripped
                // only after this check.
                if (phoneStr.length < 13) {
                    showToast("请输入手机号")
                    return
                }
                // The countdown starts before the request is made and does not depend on whether
                // the SMS is sent.
                startCountdown()
                val normalizedPhone = phoneStr.replace(" ".toRegex(), "")
                loginPresenter.sendSmsCode(normalizedPhone)
            }

            R.id.tvLoginNext -> {
                val phoneStr = findViewById<ClearEditText>(R.id.etLoginMobile).text.toString().trim()
                if (phoneStr.length < 13) {
                    showToast("请输入手机号")
                    return
                }
                val codeStr = findViewById<ClearEditText>(R.id.etLoginCode).text.toString().trim()
                // Codes shorter than 4 characters are rejected here, before the agreement check.
                if (codeStr.length < 4) {
                    showToast("请输入验证码")
                    return
                }
                if (!agreementChecked) {
                    ToastUtils.show(this, "请勾选同意后再进行登录")
                    // Shakes the checkbox row 200 ms after the toast; 500 ms per shake, repeated
                    // twice.
                    findViewById<LinearLayout>(R.id.llMobileloginCheck).postDelayed({
                        YoYo.with(Techniques.Shake).duration(500).repeat(2)
                            .playOn(findViewById<LinearLayout>(R.id.llMobileloginCheck))
                    }, 200)
                    return
                }
                val normalizedPhone = phoneStr.replace(" ".toRegex(), "")
                loginPresenter.loginWithSms(normalizedPhone, codeStr)
            }
        }
    }

    // ---------- LoginView ----------

    override fun onLoginSuccess() {
        // Skips the callback if the activity is already finishing.
        if (isFinishing) return
        showToast("登录成功")
        dismissLoading()
        // Waits 1000 ms so the toast can be seen, then opens MainActivity and closes this screen.
        Handler(Looper.getMainLooper()).postDelayed({ startActivityAndFinish(MainActivity::class.java) }, 1000)
    }

    fun startCountdown() {
        countdown = 60
        val tv = findViewById<TextView>(R.id.tvLoginSendcode)
        if (tv != null) {
            tv.isEnabled = false
            // Disables the button and shows 60 at once; the first tick runs one second later.
            tv.text = "（" + countdown + "）重新获取"
            countdownTask = object : Runnable {
                override fun run() {
                    countdown--
                    LogUtils.log("login", "login num:$countdown")
                    // Example: after 59 ticks the label shows 1; the 60th tick reaches 0, restores
                    // the label and enables the button without posting again.
                    if (countdown == 0) {
                        tv.text = "重新获取"
                        tv.isEnabled = true
                    } else {
                        tv.text = "（" + countdown + "）重新获取"
                        // Reposts itself on the same TextView, one tick per second.
                        tv.postDelayed(this, 1000)
                    }
                }
            }
            tv.postDelayed(countdownTask, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after the base teardown so the presenter stops calling back into this activity.
        loginPresenter.detachView()
    }
}
