/*
 * Builds the "My" account screen. initView attaches MyPresenter, fills the seven menu rows and
 * sends every click to onClick. Each onResume asks the presenter to load user info and hides the
 * logout row for guests. The MyView callback showUserInfo hands the UserBean to updateUserInfo,
 * which picks the avatar, the VIP or non-VIP layout and the caption. A non-VIP user gets an
 * endless pulse on the VIP button. Its handle is kept in vipAnimation so the VIP branch, the next
 * pulse and onDestroy can stop it. A click either finishes, opens another screen, opens a web
 * page, or shows a logout or account-cancel dialog.
 */
package com.obvalin.bidaai.ui.activitys

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.widgets.CustomDialogAsApple
import com.obvalin.bidaai.ui.widgets.DialogListener
import com.obvalin.bidaai.ui.widgets.DialogUtils
import com.obvalin.bidaai.utils.ClipboardUtils
import com.obvalin.bidaai.utils.DateFormats
import com.obvalin.bidaai.utils.SpanUtils
import com.rishabhharit.roundedimageview.RoundedImageView
import app.device.AgreementUrls
import app.presenter.MyPresenter
import manager.UserManager
import contract.MyView
import image.ImageLoader

/**
 *<pre>
 *     desc   : 我的 界面
 *</pre>
 */
class MyActivity : BaseActivity(), MyView, View.OnClickListener {

    /**
     * Neither the presenter nor the UserManager singleton is built until first read through the
     * getters below. For the presenter, that first read is the attachView call in initView.
     */
    private val presenterLazy = lazy { MyPresenter() }
    private val userManagerLazy = lazy { UserManager.getInstance() }
    
    private val myPresenter: MyPresenter get() = presenterLazy.value
    private val userManager: UserManager get() = userManagerLazy.value

    /**
     * Handle to the endless pulse on the VIP button. It is kept so the pulse can be stopped when a
     * new one starts, when the user turns out to be VIP or when the screen is destroyed.
     */
    private var vipAnimation: YoYo.YoYoString? = null

    /**
     * attachView here pairs with detachView in onDestroy. Listeners are bound only after the rows
     * have their labels and icons.
     */
    override fun initView() {
        myPresenter.attachView(this)
        setupMenuItems()
        bindClickListeners()
    }

    /**
     * Each row reuses the same child ids (name, tv_right, iv_right, line), so the row is found by
     * its own id first and then its child. Every row ends up with only a label, a left icon and a
     * right arrow; the right text and the divider are hidden.
     */
    private fun setupMenuItems() {
        // 我的订单
        findViewById<View>(R.id.item_order).findViewById<TextView>(R.id.name).text = "我的订单"
        val drawableOrder = ContextCompat.getDrawable(this, R.mipmap.icon_user_order)
        // setCompoundDrawables draws a drawable inside its existing bounds, so without setBounds
        // the icon would not show. Here it gets a 56 by 56 px box. getDrawable may return null,
        // hence the safe call.
        drawableOrder?.setBounds(0, 0, 56, 56)
        findViewById<View>(R.id.item_order).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawableOrder, null, null, null)
        findViewById<View>(R.id.item_order).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_order).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_order).findViewById<View>(R.id.line).visibility = View.GONE

        // 申请退款
        findViewById<View>(R.id.item_backcash).findViewById<TextView>(R.id.name).text = "申请退款"
        val drawableRefund = ContextCompat.getDrawable(this, R.mipmap.icon_user_back_cash)
        drawableRefund?.setBounds(0, 0, 56, 56)
        findViewById<View>(R.id.item_backcash).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawableRefund, null, null, null)
        findViewById<View>(R.id.item_backcash).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_backcash).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_backcash).findViewById<View>(R.id.line).visibility = View.GONE

        // 服务协议
        findViewById<View>(R.id.item_userAgree).findViewById<TextView>(R.id.name).text = "服务协议"
        val drawableAgree = ContextCompat.getDrawable(this, R.mipmap.icon_user_user)
        drawableAgree?.setBounds(0, 0, 56, 56)
        findViewById<View>(R.id.item_userAgree).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawableAgree, null, null, null)
        findViewById<View>(R.id.item_userAgree).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_userAgree).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_userAgree).findViewById<View>(R.id.line).visibility = View.GONE

        // 隐私协议
        findViewById<View>(R.id.item_privacyAgree).findViewById<TextView>(R.id.name).text = "隐私协议"
        val drawablePrivacy = ContextCompat.getDrawable(this, R.mipmap.icon_user_privacy)
        drawablePrivacy?.setBounds(0, 0, 56, 56)
        findViewById<View>(R.id.item_privacyAgree).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawablePrivacy, null, null, null)
        findViewById<View>(R.id.item_privacyAgree).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_privacyAgree).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_privacyAgree).findViewById<View>(R.id.line).visibility = View.GONE

        // 关于我们
        findViewById<View>(R.id.item_aboutUs).findViewById<TextView>(R.id.name).text = "关于我们"
        val drawableAbout = ContextCompat.getDrawable(this, R.mipmap.icon_user_aboutus)
        drawableAbout?.setBounds(0, 0, 56, 56)
        findViewById<View>(R.id.item_aboutUs).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawableAbout, null, null, null)
        findViewById<View>(R.id.item_aboutUs).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_aboutUs).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_aboutUs).findViewById<View>(R.id.line).visibility = View.GONE

        // 注销账号
        findViewById<View>(R.id.item_cancel).findViewById<TextView>(R.id.name).text = "注销账号"
        val drawableCancel = ContextCompat.getDrawable(this, R.mipmap.icon_settings_cancel)
        // Unlike the other icons, this one gets bounds 1..55, which is a 54 by 54 px box set one
        // pixel in from the corner.
        drawableCancel?.setBounds(1, 1, 55, 55)
        findViewById<View>(R.id.item_cancel).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawableCancel, null, null, null)
        findViewById<View>(R.id.item_cancel).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_cancel).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_cancel).findViewById<View>(R.id.line).visibility = View.GONE

        // Contact icon is loaded but not attached to any item
        val drawableContact = ContextCompat.getDrawable(this, R.mipmap.icon_user_contact)
        drawableContact?.setBounds(1, 1, 55, 55)

        // 退出登陆
        findViewById<View>(R.id.item_loginout).findViewById<TextView>(R.id.name).text = "退出登陆"
        val drawableLogout = ContextCompat.getDrawable(this, R.mipmap.icon_user_loginout)
        drawableLogout?.setBounds(0, 0, 56, 56)
        findViewById<View>(R.id.item_loginout).findViewById<TextView>(R.id.name)
            .setCompoundDrawables(drawableLogout, null, null, null)
        findViewById<View>(R.id.item_loginout).findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<View>(R.id.item_loginout).findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<View>(R.id.item_loginout).findViewById<View>(R.id.line).visibility = View.GONE
    }

    /**
     * Every tappable view, each menu row included, shares this activity as its one listener, so
     * onClick must tell them apart by id.
     */
    private fun bindClickListeners() {
        findViewById<View>(R.id.civ_my).setOnClickListener(this)
        findViewById<View>(R.id.iv_my_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_vip).setOnClickListener(this)
        findViewById<View>(R.id.item_order).setOnClickListener(this)
        findViewById<View>(R.id.item_backcash).setOnClickListener(this)
        findViewById<View>(R.id.item_userAgree).setOnClickListener(this)
        findViewById<View>(R.id.item_privacyAgree).setOnClickListener(this)
        findViewById<View>(R.id.item_aboutUs).setOnClickListener(this)
        findViewById<View>(R.id.item_loginout).setOnClickListener(this)
        findViewById<View>(R.id.item_cancel).setOnClickListener(this)
    }

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my
    }

    /**
     * The when yields the screen to open for the plain navigation rows, and the method then ends
     * with openActivity. Any branch that does something else returns early, so that final call is
     * skipped. Example: tapping btn_vip as a VIP returns at once, while as a non-VIP it yields
     * VipActivity and opens it. Ids with no branch fall to else and do nothing.
     */
    override fun onClick(v: View?) {
        val activityClass: Class<*> = when (v?.id) {
            R.id.iv_my_back -> {
                finish()
                return
            }
            R.id.btn_vip -> {
                if (userManager.isVip) return 
                VipActivity::class.java
            }
            R.id.item_order -> OrderRecordActivity::class.java
            R.id.item_backcash -> Backcash2Activity::class.java
            R.id.item_aboutUs -> AboutusActivity::class.java
            R.id.item_loginout -> {
                showLogoutDialog()
                return
            }
            R.id.item_userAgree -> {
                // Both agreement rows open WebActivity. They differ only in the title string and
                // URL passed under web_title and web_url.
                openActivity(WebActivity::class.java, Bundle().apply {
                    putString("web_title", getString(R.string.register_name))
                    putString("web_url", AgreementUrls.userAgreementUrl())
                })
                return
            }
            R.id.item_privacyAgree -> {
                openActivity(WebActivity::class.java, Bundle().apply {
                    putString("web_title", getString(R.string.privacy_name))
                    putString("web_url", AgreementUrls.privacyPolicyUrl())
                })
                return
            }
            R.id.item_cancel -> {
                showCancelAccountDialog()
                return
            }
            else -> return
        }
        openActivity(activityClass)
    }

    /**
     * The pulse repeats forever, so it is stopped here, and the presenter attached in initView is
     * detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        vipAnimation?.stop()
        vipAnimation = null
        myPresenter.detachView()
    }

    /**
     * Runs on every return to the screen, so user info is requested again each time, for example
     * after coming back from VipActivity. The logout row is shown only while the user is logged
     * in.
     */
    override fun onResume() {
        super.onResume()
        myPresenter.loadUserInfo()
        findViewById<View>(R.id.item_loginout).visibility = if (userManager.isLogin) View.VISIBLE else View.GONE
    }

    /**
     * MyView callback; it only forwards to updateUserInfo.
     */
    override fun showUserInfo(data: UserBean) {
        updateUserInfo(data)
    }

    private fun updateUserInfo(bean: UserBean) {
        findViewById<TextView>(R.id.tv_my_account_id).text = "用户ID:" + bean.idcode
        
        // The remote avatar is used only when the user is logged in and bean.openid is non-empty.
        // Otherwise the bundled default avatar is shown, and that includes a null openid, which
        // TextUtils.isEmpty treats as empty.
        if (userManager.isLogin && !TextUtils.isEmpty(bean.openid)) {
            ImageLoader.load(activityContext, bean.head, findViewById<RoundedImageView>(R.id.civ_my))
        } else {
            findViewById<RoundedImageView>(R.id.civ_my).setImageResource(R.mipmap.ic_my_avat)
        }

        // An expireTime above zero marks a VIP; 0 or a negative value takes the non-VIP branch.
        // The VIP branch hides the button and stops any pulse left over from an earlier non-VIP
        // refresh.
        if (bean.expireTime > 0) {
            // Is VIP
            findViewById<ImageView>(R.id.iv_vip).setImageResource(R.mipmap.ic_has_vip)
            findViewById<Button>(R.id.btn_vip).visibility = View.GONE
            
            vipAnimation?.stop()
            vipAnimation = null
            
            // For a time-limited membership, expireTime is formatted as a date and time. A forever
            // membership shows a fixed caption and ignores the timestamp.
            if (!bean.isForever) {
                findViewById<TextView>(R.id.tv_vip_text).text = "到期时间 " + 
                    DateFormats.formatTimestamp(bean.expireTime, DateFormats.getFormatDateTime())
            } else {
                findViewById<TextView>(R.id.tv_vip_text).text = "有效期: 永久有效"
            }
        } else {
            // Not VIP
            findViewById<ImageView>(R.id.iv_vip).setImageResource(R.mipmap.ic_no_vip)
            findViewById<Button>(R.id.btn_vip).visibility = View.VISIBLE

            // post puts the animation start on the button's message queue, so it runs after the
            // visibility change above rather than inside this call.
            findViewById<Button>(R.id.btn_vip)?.post { startPulseAnimation(this@MyActivity) }
            
            // An activiteFlag equal to 1 selects the promotional price caption; any other value
            // shows the general caption.
            if (bean.activiteFlag == 1) {
                findViewById<TextView>(R.id.tv_vip_text).text = "¥0.01元开通"
            } else {
                findViewById<TextView>(R.id.tv_vip_text).text = "畅享无限对话"
            }
        }
    }

    /**
     * updateUserInfo can run on every resume. Any running pulse is stopped first, because
     * repeat(YoYo.INFINITE) never ends by itself and pulses would otherwise pile up on the same
     * button.
     */
    private fun startPulseAnimation(ctx: MyActivity): Unit {
        // Stopping the old pulse before assigning keeps at most one pulse tied to vipAnimation.
        // Each pulse cycle lasts 500 ms. The only caller passes this activity as ctx, so the
        // stored handle is the one that onDestroy and the VIP branch stop.
        ctx.vipAnimation?.stop()
        ctx.vipAnimation = null
        ctx.vipAnimation = YoYo.with(Techniques.Pulse)
            .duration(500L)
            .repeat(YoYo.INFINITE)
            .playOn(findViewById<Button>(R.id.btn_vip))
    }

    private fun showLogoutDialog() {
        // Only the left (confirm) button logs out; any other button, the right cancel included,
        // just dismisses. After logout, MainActivity opens 200 ms later on the main looper, when
        // the dialog is already dismissed.
        val dialog = CustomDialogAsApple(activityContext, object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
                if (view?.id == R.id.dialog_btn_left) {
                    userManager.logout()
                    Handler(Looper.getMainLooper()).postDelayed({
                        openActivity(MainActivity::class.java)
                    }, 200)
                }
            }
        })
        dialog.setContent("确定要退出登录吗？")
        dialog.setLeft("确定")
        dialog.setRight("取消")
        dialog.show()
    }

    private fun showCancelAccountDialog() {
        // The message is a two-line span with the address coloured. The same address is repeated
        // in the click handler, so both must be changed together.
        val content = SpanUtils()
            .append("注销账户请发送邮件到\n")
            .append("account@service.example")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF9837))
            .create()
        
        // The single confirm button copies the address to the clipboard, shows a toast, then
        // offers an email composer.
        DialogUtils.showDialog(this, content, "提示", "确定", object : DialogListener() {
            override fun onClick(dialog: Dialog?, view: View?) {
                dialog?.dismiss()
                val email = "account@service.example"
                ClipboardUtils.copyToClipboard(email)
                showToast("邮箱已经复制到您的剪切板上!")
                
                // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The subject and a
                // body with blank fields for account details are filled in ahead of time.
                // createChooser lets the user pick the app each time.
                val data = Uri.parse("mailto:" + email)
                val intent = Intent(Intent.ACTION_SENDTO, data)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                intent.putExtra(Intent.EXTRA_SUBJECT, "申请注销账户")
                intent.putExtra(Intent.EXTRA_TEXT, 
                    "申请注销账户ID：\n申请注销账户微信号：\n申请注销账户手机号：\n")
                startActivity(Intent.createChooser(intent, "选择邮箱"))
            }
        })
    }
}
