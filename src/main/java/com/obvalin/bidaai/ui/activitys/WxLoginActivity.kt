/*
 * Runs a WeChat login screen. initView attaches this view to the presenter, builds the agreement
 * text with two clickable titles that open WebActivity, and binds the buttons and checkbox.
 * Tapping the WeChat row checks the agreement box and whether a WeChat client is installed, then
 * registers this activity as the callback of WxLoginApi and starts authorization. The result map
 * arrives in onWxInfoReceived, which copies it into WXInfo, serializes it to JSON and passes it to
 * the presenter's loginWithWechat. onLoginSuccess then opens MainActivity after one second, and
 * onDestroy unhooks the callback and detaches the view.
 */
package com.obvalin.bidaai.ui.activitys

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import login.LoginCallback
import login.WxLoginApi
import app.presenter.LoginPresenter
import view.LoginView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.WXInfo
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import click.ClickFilter
import app.json.JsonUtils
import com.obvalin.bidaai.utils.SpanUtils
import com.obvalin.bidaai.utils.ToastUtils
import com.obvalin.library.base.BaseAppCompatActivity
import app.device.AgreementUrls

class WxLoginActivity : BaseActivity(), LoginView, View.OnClickListener, LoginCallback {

    /**
     * Both objects are created on first use; onDestroy calls getLoginApi(), so an instance is
     * created there even if login was never tried.
     */
    private val presenterLazy = lazy { LoginPresenter() }
    private val loginApiLazy = lazy { WxLoginApi() }

    private fun getLoginPresenter(): LoginPresenter {
        return presenterLazy.value
    }

    private fun getLoginApi(): WxLoginApi {
        return loginApiLazy.value
    }

    private var wxInfo: WXInfo? = null
    /**
     * Mirrors the checkbox and starts false, so WeChat login stays blocked until the box is
     * ticked.
     */
    private var agreementChecked = false

    private fun bindListeners() {
        findViewById<ImageView>(R.id.ivLoginBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLoginMobile).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlLoginWx).setOnClickListener(this)
        findViewById<CheckBox>(R.id.wxloginCheck).setOnCheckedChangeListener { _, isChecked ->
            agreementChecked = isChecked
        }
    }

    private fun setupAgreementText() {
        SpanUtils.with(findViewById(R.id.tvLoginAgreement))
                .append("已阅读并同意")
                .append("《用户注册协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val bundle = Bundle()
                        bundle.putString("web_title", getString(R.string.register_name))
                        bundle.putString("web_url", AgreementUrls.userAgreementUrl())
                        openActivity(WebActivity::class.java, bundle)
                    }

                    // Draws each agreement title in the accent color without an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_FF9837)
                        ds.isUnderlineText = false
                    }
                })
                .append("、")
                .append("《用户隐私协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val bundle = Bundle()
                        bundle.putString("web_title", getString(R.string.privacy_name))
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

    override fun hasPrimaryBackground(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_wx_login

    override fun getTransitionMode(): BaseAppCompatActivity.TransitionMode = BaseAppCompatActivity.TransitionMode.BOTTOM

    override fun isSwipeBackEnabled(): Boolean = true

    override fun finish() {
        super.finish()
        // Replaces the exit animation with a slide out toward the bottom; 0 means the screen
        // underneath gets no entering animation.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    override fun onClick(view: View?) {
        // Repeated taps on the same view are dropped before any branch runs.
        if (ClickFilter.isFastClick(view?.id)) return
        when (view?.id) {
            R.id.ivLoginBack -> finish()
            R.id.tvLoginMobile -> openActivity(MobileLoginActivity::class.java)
            R.id.rlLoginWx -> {
                if (!agreementChecked) {
                    ToastUtils.show(this, "请勾选同意后再进行登录")
                    // The shake starts 200 ms after the toast, lasts 500 ms and repeats twice.
                    findViewById<LinearLayout>(R.id.llWxloginCheck).postDelayed({
                        YoYo.with(Techniques.Shake)
                                .duration(500)
                                .repeat(2)
                                .playOn(findViewById<LinearLayout>(R.id.llWxloginCheck))
                    }, 200)
                    return
                }
                val platform = Wechat.NAME
                // When no valid WeChat client is found, authorization is not started.
                if (!ShareSDK.getPlatform(platform).isClientValid) {
                    showToast("请先安装微信")
                    return
                }
                // The callback is set before authorize so the result can reach onWxInfoReceived.
                getLoginApi().setLoginCallback(this)
                getLoginApi().setPlatform(platform)
                getLoginApi().authorize(this)
            }
        }
    }

    override fun initView() {
        getLoginPresenter().attachView(this)
        setupAgreementText()
        bindListeners()
    }

    override fun onWxInfoReceived(platform: String?, res: HashMap<String, Any>): Boolean {
        try {
            val info = WXInfo()
            wxInfo = info
            info.apply {
                // A template around a missing key yields the text "null", so absent fields become
                // "null" rather than empty.
                unionid = "${res["unionid"]}"
                openid = "${res["openid"]}"
                province = "${res["province"]}"
                city = "${res["city"]}"
                country = "${res["country"]}"
                headimgurl = "${res["headimgurl"]}"
                nickname = "${res["nickname"]}"
                // With no "sex" entry, "null".toInt() throws NumberFormatException; the catch
                // swallows it, wxInfo keeps the partly filled object, and loginWithWechat is not
                // called.
                sex = "${res["sex"]}".toInt()
            }
            // A closing screen skips the server login.
            if (!isFinishing) {
                getLoginPresenter().loginWithWechat(JsonUtils.toJson(wxInfo))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns false in every case, whether the login call was made or an exception was caught.
        return false
    }

    override fun onLoginSuccess() {
        // A finishing screen shows nothing and does not navigate.
        if (isFinishing) return
        showToast("登录成功")
        dismissLoading()
        // The one-second delay lets the success message show before MainActivity opens.
        Handler(Looper.getMainLooper()).postDelayed({
            openActivity(MainActivity::class.java)
        }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback keeps later authorization results from reaching this destroyed
        // activity.
        getLoginApi().setLoginCallback(null)
        getLoginPresenter().detachView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed, so the key does not close the screen; the back icon calls
            // finish() instead.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
