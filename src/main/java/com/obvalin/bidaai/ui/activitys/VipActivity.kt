/*
 * Shows membership plans in a three-column grid, a scrolling ticker of fixed purchase notices and
 * a pay button, then starts Alipay or WeChat Pay for the chosen plan. initView attaches the
 * presenter and either loads the plan list or registers the device; the presenter answers through
 * onVipData, onPayParams and onPayResult. The plan list and the adapter's selected position are
 * shared by the pay button, both dialogs and the hint text, so each reads the plan at
 * vipAdapter.position. Leaving goes through one rule: users who are not logged in see a retention
 * dialog, others go to MainActivity when opened as a guide or else finish.
 */
package com.obvalin.bidaai.ui.activitys

import adapter.VipAdapter
import alipay.AlipayOrderInfo
import alipay.AlipayParams
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PayResultCallback
import click.ClickFilter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.BarrageViewBean
import com.obvalin.bidaai.mvp.model.VipBean
import com.obvalin.bidaai.mvp.model.VipBean.ListBean
import com.obvalin.bidaai.mvp.model.WxPayParamBean
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.widgets.BackPayDialog
import com.obvalin.bidaai.ui.widgets.BarrageView
import com.obvalin.bidaai.ui.widgets.CircleImageView
import com.obvalin.bidaai.ui.widgets.DialogListener
import com.obvalin.bidaai.ui.widgets.PayDialog
import com.obvalin.bidaai.utils.BarrageDataUtils
import app.device.AgreementUrls
import graphics.DensityUtils
import image.ImageLoader
import io.supercharge.shimmerlayout.ShimmerLayout
import com.obvalin.bidaai.utils.LogUtils
import manager.UserManager
import pay.PayLauncher
import app.presenter.VipPresenter
import view.VipView
import wxpay.WxApi
import wxpay.WxPayRequest

class VipActivity : BaseActivity(), VipView, View.OnClickListener, VipAdapter.OnVipSelectListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned only in showVipList, which runs only once a non-empty plan list arrives, so code
     * that reads it before then must first check that vipList is non-empty or catch the access
     * error.
     */
    private lateinit var vipAdapter: VipAdapter
    private val vipPresenter: VipPresenter by lazy { VipPresenter() }
    /**
     * Stays null until the presenter delivers a non-empty list; an empty or null response leaves
     * the previous value in place.
     */
    private var vipList: MutableList<ListBean>? = null
    private var barrageList: MutableList<BarrageViewBean>? = null

    private var payDialog: PayDialog? = null
    private var backPayDialog: BackPayDialog? = null
    /**
     * Read from the IS_GUIDE extra; when true, every exit path opens MainActivity instead of
     * finishing.
     */
    private var isGuide: Boolean = false
    private var yoYoAnimation: YoYo.YoYoString? = null
    /**
     * Starts true, so paying is allowed until the agreement checkbox is unchecked.
     */
    private var agreementChecked = true

    override fun hasPrimaryBackground(): Boolean = false


    /**
     * The ticker is paused and resumed with the activity so it does not animate while the screen
     * is hidden.
     */
    override fun onResume() {
        super.onResume()
        val barrageView = findViewById<BarrageView>(R.id.barrageView)
        barrageView?.onResume()
    }


    override fun onPause() {
        super.onPause()
        val barrageView = findViewById<BarrageView>(R.id.barrageView)
        barrageView?.onPause()
    }

    /**
     * Stops the endless pulse started in startShimmerAnimation, releases the ticker and detaches
     * the presenter so late responses do not reach a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        yoYoAnimation?.stop()
        val barrageView = findViewById<BarrageView>(R.id.barrageView)
        barrageView?.onDestroy()
        vipPresenter.detachView()
    }


    override fun onVipData(data: VipBean) {
        if (isFinishing) {
            return
        }
        // A null or empty list is ignored, so the grid and hint keep whatever they showed before.
        if (data.list != null && data.list.size > 0) {
            vipList = data.list
            vipList?.let {
                if (it.isNotEmpty()) {
                    // The hint shows the first plan because showVipList selects position 0.
                    updateHint(it[0])
                }
            }
            showVipList()
        }
    }

    /**
     * The adapter was built from vipList, so any position it reports indexes the same list.
     */
    override fun onVipSelected(position: Int) {
        vipAdapter.setSelectedPosition(position)
        vipAdapter.notifyDataSetChanged()
        vipList?.let {
            if (it.isNotEmpty()) {
                updateHint(it[position])
            }
        }
    }

    /**
     * Any channel other than "WEIXIN" is treated as Alipay; a missing params object shows a
     * maintenance toast for that channel instead of starting payment.
     */
    override fun onPayParams(payChannel: String, paramsBean: WxPayParamBean) {
        if (isFinishing) {
            return
        }
        LogUtils.log("payClick", "payParamBean=$paramsBean")
        if (TextUtils.equals(payChannel, "WEIXIN")) {
            if (paramsBean.params != null) {
                payByWeixin(paramsBean)
            } else {
                showToast("微信支付维护中")
            }
        } else {
            if (paramsBean.params != null) {
                payByAlipay(paramsBean)
            } else {
                showToast("支付宝支付维护中")
            }
        }
    }

    /**
     * Success and cancel both query the order status by tid, with true or false. A failure skips
     * the status query and passes the error code to reportPayFailure instead.
     */
    fun payByAlipay(payParamBean: WxPayParamBean) {
        val alipayParams = AlipayParams()
        val orderInfo = AlipayOrderInfo()
        // The server's order string is handed to the Alipay launcher unchanged.
        orderInfo.orderInfo = payParamBean.params.params
        PayLauncher.launch(alipayParams, this, orderInfo, object : PayResultCallback {
            override fun onSuccess() {
                vipPresenter.checkPayStatus(payParamBean.tid.toString(), true)
            }

            override fun onFailure(errorCode: Int, errorInfo: String?) {
                vipPresenter.reportPayFailure(errorCode)
                if (!TextUtils.isEmpty(errorInfo)) {
                    showToast(errorInfo)
                }
            }

            override fun cancel() {
                vipPresenter.checkPayStatus(payParamBean.tid.toString(), false)
            }
        })
    }

    /**
     * Unlike the Alipay path, a failure here only shows the error text. No status query or
     * reportPayFailure call is made.
     */
    fun payByWeixin(payParamBean: WxPayParamBean) {
        val params = payParamBean.params
        val wxApi = WxApi.getInstance()
        // Every field except appId is copied from the server's prepay response.
        val payRequest = WxPayRequest().run {
            timeStamp = params.timestamp
            sign = params.sign
            prepayId = params.prepayid
            partnerId = params.partnerid
            appId = "YOUR_WECHAT_APP_ID"
            nonceStr = params.noncestr
            packageValue = params.packageX
            return@run this
        }
        PayLauncher.launch(wxApi, this, payRequest, object : PayResultCallback {
            override fun onSuccess() {
                vipPresenter.checkPayStatus(payParamBean.tid.toString(), true)
            }

            override fun onFailure(errorCode: Int, errorInfo: String?) {
                if (!TextUtils.isEmpty(errorInfo)) {
                    showToast(errorInfo)
                }
            }

            override fun cancel() {
                vipPresenter.checkPayStatus(payParamBean.tid.toString(), false)
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }


    /**
     * The view is attached before any request so the presenter's callbacks have a target; without
     * a token the plan list is not requested here, only the device registration.
     */
    override fun initView() {
        vipPresenter.attachView(this)
        if (!TextUtils.isEmpty(UserManager.getInstance().token)) {
            vipPresenter.loadVipList()
        } else {
            vipPresenter.registerDevice()
        }
        initBarrage()
        initViews()
    }

    /**
     * A missing bundle or missing extra leaves isGuide false.
     */
    override fun readIntentExtras(bundle: Bundle?) {
        super.readIntentExtras(bundle)
        bundle?.let {
            isGuide = it.getBoolean("IS_GUIDE", false)
        }
    }


    /**
     * Fills the ticker with seven fixed entries, converts them with BarrageDataUtils.toDisplayList
     * and starts the scroll.
     */
    private fun initBarrage() {
        barrageList = mutableListOf()
        barrageList?.let {
            it.add(
                BarrageViewBean(
                    "陈**",
                    "于一分钟前开通永久会员",
                    "http://avatar.example/head/1/132",
                )
            )
            it.add(
                BarrageViewBean(
                    "张**",
                    "于三分钟前开通永久会员",
                    "https://avatar.example/head/2/132",
                )
            )
            it.add(
                BarrageViewBean(
                    "王**",
                    "于二分钟前开通永久会员",
                    "https://avatar.example/head/3/132",
                )
            )
            it.add(
                BarrageViewBean(
                    "李**",
                    "于一分钟前开通永久会员",
                    "http://avatar.example/head/4/132",
                )
            )
            it.add(
                BarrageViewBean(
                    "孟**",
                    "于一分钟前开通永久会员",
                    "http://avatar.example/head/5/132",
                )
            )
            it.add(
                BarrageViewBean(
                    "高**",
                    "于三分钟前开通永久会员",
                    "http://avatar.example/head/6/132",
                )
            )
            it.add(
                BarrageViewBean(
                    "周**",
                    "于二分钟前开通永久会员",
                    "http://avatar.example/head/7/132",
                )
            )
        }
        // 添加滚动文本
        val displayList = BarrageDataUtils.toDisplayList(barrageList)

        val barrageView = findViewById<BarrageView>(R.id.barrageView)
        barrageView.setData(displayList, object : BarrageView.ViewHolder {
            override fun getItemView(context: Context, item: Any, position: Int): View {
                // The cast assumes every element of displayList is a BarrageViewBean; any other
                // type would throw here.
                val data = item as BarrageViewBean
                return inflateBarrageItem(context, data, position)
            }
        })
        // 设置竖向滚动的行数
        barrageView.setDisplayLines(1)
        // 设置竖向滚动的item之间的间隔时间（单位为毫秒）
        barrageView.setMinIntervalTime(2400)
        barrageView.setMaxIntervalTime(500)
        // 设置单个item从最右到最左动画完成时间（单位为毫秒）
        barrageView.setAnimationTime(6000)
        // 开始滚动
        barrageView.start()
    }


    /**
     * The layout is inflated with no parent, so its layout params are set explicitly: wrap-content
     * width and a height of 27 dp converted to pixels.
     */
    private fun inflateBarrageItem(context: Context, item: BarrageViewBean, position: Int): LinearLayout {
        val linearLayout = LayoutInflater.from(context).inflate(R.layout.item_barrageview, null) as LinearLayout
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 27f))
        val tvContent = linearLayout.findViewById<TextView>(R.id.tv_content)
        tvContent.text = item.content

        val tvTime = linearLayout.findViewById<TextView>(R.id.tv_time)
        tvTime.text = item.time
        val headPic = linearLayout.findViewById<CircleImageView>(R.id.iv_headview)
        // The avatar loads with the activity context, not the context passed in by the ticker.
        ImageLoader.load(activityContext, item.headPictureUrl, headPic)
        return linearLayout
    }

    private fun initViews() {

        // The shimmer start is posted 200 ms later on the shimmer view itself; if that view is
        // absent nothing is scheduled.
        findViewById<ShimmerLayout>(R.id.shimmer_text)?.postDelayed({
            startShimmerAnimation(
                this
            )
        }, 200)
        findViewById<ImageView>(R.id.iv_vip_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.tvVipPay).setOnClickListener(this)
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener(this)
        // The checkbox only updates agreementChecked, which the pay button checks.
        findViewById<CheckBox>(R.id.cbVipAgreement).setOnCheckedChangeListener(this)

    }

    /**
     * Runs the shimmer and an endless 700 ms pulse on the same view; the pulse handle is kept so
     * onDestroy can stop it.
     */
    private fun startShimmerAnimation(activity: Activity?) {
        val shimmerLayout = activity?.findViewById<ShimmerLayout>(R.id.shimmer_text)
        shimmerLayout?.startShimmerAnimation()
        yoYoAnimation = YoYo.with(Techniques.Pulse).duration(700)
            .repeat(YoYo.INFINITE)
            .playOn(findViewById<View>(R.id.shimmer_text))
    }

    /**
     * Each call builds a new adapter over vipList and selects the first plan, matching the hint
     * that onVipData set.
     */
    private fun showVipList() {
        vipList?.let {
            if (it.isNotEmpty()) {
                val layoutManager = GridLayoutManager(this, 3)
                findViewById<RecyclerView>(R.id.rvVip).layoutManager = layoutManager
                vipAdapter = VipAdapter(it)
                findViewById<RecyclerView>(R.id.rvVip).adapter = vipAdapter
                vipAdapter.setOnVipSelectListener(this)
                vipAdapter.setSelectedPosition(0)
            }
        }
    }

    /**
     * Any click on the dialog first dismisses it while the activity is alive; only the pay button
     * then requests an order.
     */
    private fun showPayDialog() {
        payDialog = PayDialog(activityContext, object : DialogListener() {
            override fun onClick(v: View) {
                if (!this@VipActivity.isFinishing) {
                    payDialog?.run {
                        if (isShowing) {
                            dismiss()
                        }
                    }

                }
                when (v.id) {
                    R.id.tv_dialogpay_pay -> {
                        // the dialog reports the channel in lower case, the presenter expects upper case
                        val payChannel =
                            if (TextUtils.equals("weixin", payDialog?.payChannel)) "WEIXIN" else "ALIPAY"
                        vipList?.let {
                            if (it.size > 0) {
                                vipPresenter.requestPayOrder(
                                    payChannel,
                                    it[vipAdapter.position].pid
                                )
                            }
                        }
                    }
                }
            }
        })
        payDialog?.show()
    }

    /**
     * Resets the selection to the first plan, so the retention offer and its order both use plan
     * 0.
     */
    private fun showBackPayDialog() {
        // If no list has arrived, vipAdapter is still uninitialized and the access throws; the
        // catch lets the dialog open anyway.
        try {
            vipAdapter.setSelectedPosition(0)
            vipAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        backPayDialog = BackPayDialog(activityContext, object : DialogListener() {
            override fun onClick(v: View) {
                if (!this@VipActivity.isFinishing) {
                    backPayDialog?.run {
                        if (isShowing) {
                            dismiss()
                        }
                    }

                }
                when (v.id) {
                    R.id.iv_dialog_backpay_cancel -> {
                        // Cancelling the retention offer exits by the same rule as the back
                        // button.
                        if (isGuide) {
                            openActivity(MainActivity::class.java)
                        } else {
                            finish()
                        }
                    }
                    R.id.tv_dialog_backpay -> {
                        var msg = "产品未配置"
                        vipList?.let {
                            if (it.size > 0) {
                                val vipBean = it[vipAdapter.position]
                                // The channel is chosen without asking: Alipay whenever it is
                                // enabled, WeChat only when it is the sole channel, and a toast
                                // when neither is enabled.
                                if (vipBean.isAlipay && vipBean.isWeixin) {
                                    vipPresenter.requestPayOrder(
                                        "ALIPAY",
                                        vipBean.pid
                                    )
                                } else if (vipBean.isAlipay && !vipBean.isWeixin) {
                                    vipPresenter.requestPayOrder(
                                        "ALIPAY",
                                        vipBean.pid
                                    )
                                } else if (!vipBean.isAlipay && vipBean.isWeixin) {
                                    vipPresenter.requestPayOrder(
                                        "WEIXIN",
                                        vipBean.pid
                                    )
                                } else {
                                    msg = "支付异常，请联系管理员"
                                    showToast(msg)
                                }
                            } else {
                                showToast(msg)
                            }
                        } ?: showToast(msg)
                    }
                }
            }
        })
        vipList?.let {
            if (it.size > 0) {
                // The dialog shows the first plan's price, which matches the selection reset
                // above.
                backPayDialog?.setContent(it[0].price)
            }
        }
        backPayDialog?.show()
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps on the same view are dropped before any branch runs.
        if (ClickFilter.isFastClick(v?.id)) {
            return
        }
        when (v?.id) {
            R.id.iv_vip_back -> {
                // The retention dialog is shown only to users who are not logged in; logged-in
                // users leave directly.
                if (!UserManager.getInstance().isLogin) {
                    showBackPayDialog()
                } else {
                    if (isGuide) {
                        openActivity(MainActivity::class.java)
                    } else {
                        finish()
                    }
                }
            }
            // With both channels enabled the user picks one in PayDialog; with exactly one
            // enabled, the order is requested for it at once.
            R.id.tvVipPay -> {
                if (!agreementChecked) {
                    showToast("请勾选同意《会员付费协议》")
                    return
                }

                vipList?.let {
                    if (it.size > 0) {
                        val vipBean = it[vipAdapter.position]
                        if (vipBean.isAlipay && vipBean.isWeixin) {
                            showPayDialog()
                        } else if (vipBean.isAlipay && !vipBean.isWeixin) {
                            vipPresenter.requestPayOrder("ALIPAY", vipBean.pid)
                        } else if (!vipBean.isAlipay && vipBean.isWeixin) {
                            vipPresenter.requestPayOrder("WEIXIN", vipBean.pid)
                        } else {
                            showToast("支付异常，请联系管理员")
                        }
                    } else {
                        showToast("产品未配置")
                    }
                } ?: showToast("产品未配置")
            }
            // Opens the membership agreement in WebActivity, passing its title and URL in the
            // bundle.
            R.id.tvVipAgreement -> {
                val bundle = Bundle()
                bundle.putString("web_title", getString(R.string.members_name))
                bundle.putString("web_url", AgreementUrls.membershipUrl())
                openActivity(WebActivity::class.java, bundle)
            }
        }
    }

    /**
     * Back is not passed to the superclass, so the default finish never runs and leaving follows
     * the same rule as the back icon; every other key also returns true and is consumed here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!UserManager.getInstance().isLogin) {
                showBackPayDialog()
            } else {
                if (isGuide) {
                    openActivity(MainActivity::class.java)
                } else {
                    finish()
                }
            }
        }
        return true
    }

    /**
     * An empty remark hides the hint with INVISIBLE, so its space in the layout is kept.
     */
    private fun updateHint(listBean: ListBean) {
        if (!TextUtils.isEmpty(listBean.remarks)) {
            findViewById<TextView>(R.id.tv_vip_hint).text = listBean.remarks
            findViewById<TextView>(R.id.tv_vip_hint).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_vip_hint).visibility = View.INVISIBLE
        }
    }

    /**
     * Only success is handled: the VIP flag is set locally and MainActivity is opened. A false
     * result changes nothing on this screen.
     */
    override fun onPayResult(success: Boolean) {
        if (isFinishing) {
            return
        }
        if (success) {
            UserManager.getInstance().setVipStatus(true)
            LogUtils.log("paySuccess", "")
            showToast("支付成功")
            openActivity(MainActivity::class.java)
        }
    }

    /**
     * Stores the checkbox state for the pay button's agreement check.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        agreementChecked = isChecked
    }
}
