package app.presenter

import app.net.HttpObserver
import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.mvp.model.VipBean
import com.obvalin.bidaai.mvp.model.WxPayParamBean
import com.obvalin.bidaai.utils.LogUtils
import com.obvalin.bidaai.utils.ToastUtils
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager
import view.VipView

/**
 * Plans, pay orders and pay results of the VIP screen. Only the server's pay status makes a user
 * VIP: the pay SDK's own answer is never trusted.
 */
class VipPresenter : Presenter<VipView>() {
    /**
     * The tid of the latest pay order. It is null until an order arrives and is replaced by each
     * new one.
     */
    private var lastTid: String? = null
    /**
     * The token is read on every call, so calls made after device sign-in use the new token.
     */
    private val token get() = UserManager.getInstance().token

    fun loadVipList() {
        api.getVipList(token, object : HttpObserver<BaseResponse<VipBean>>() {
            override fun onSuccess(t: BaseResponse<VipBean>) {
                t.data?.let { view?.onVipData(it) }
            }

            override fun onError(e: Throwable) = showError(e)
        })
    }

    /** Device sign-in (no login, no VIP), then the plans. */
    fun registerDevice() = signInDevice { loadVipList() }

    /** channel is "WEIXIN" or "ALIPAY". */
    fun requestPayOrder(channel: String, pid: String) {
        api.getPayOrder(token, channel, pid, object : HttpObserver<BaseResponse<WxPayParamBean>>() {
            override fun onSuccess(t: BaseResponse<WxPayParamBean>) {
                val bean = t.data ?: return
                lastTid = bean.tid
                // channel is passed on so the view can pick the matching pay SDK.
                view?.onPayParams(channel, bean)
            }

            override fun onError(e: Throwable) = showError(e)
        })
    }

    /** paid is what the pay SDK said; the server decides. */
    fun checkPayStatus(tid: String, paid: Boolean) {
        api.getPayStatus(token, tid, object : HttpObserver<BaseResponse<UserBean>>() {
            override fun onSuccess(t: BaseResponse<UserBean>) {
                // Any success counts as paid, even without user data. The login flag is kept as it
                // is.
                t.data?.let { UserManager.getInstance().saveUser(it, UserManager.getInstance().isLogin) }
                view?.onPayResult(true)
            }

            override fun onError(e: Throwable) {
                LogUtils.log("payStatus", "tid=$tid sdkPaid=$paid code=${e.code}")
                // 402 means not paid and gets its own toast; other codes get the general error.
                // Toasts appear only with a view attached.
                if (e.code == 402 && view != null) ToastUtils.show(MintsApplication.getAppContext(), "订单未支付") else showError(e)
                // Every error ends as a failed result, whatever the SDK said.
                view?.onPayResult(false)
            }
        })
    }

    /** Reports a failed payment of the last order with the SDK's error code. */
    fun reportPayFailure(errorCode: Int) {
        // lastTid is null if no order came back, and the tid key is then left out of the body.
        // Both answers are ignored.
        api.reportPayFailure(token, lastTid, errorCode, object : HttpObserver<BaseResponse<Any>>() {
            override fun onSuccess(t: BaseResponse<Any>) {}

            override fun onError(e: Throwable) {}
        })
    }

    private fun showError(e: Throwable) {
        LogUtils.log("vip", "code=${e.code} ${e.message}")
        // The log is always written; the toast appears only while a view is attached.
        if (view != null) ToastUtils.show(MintsApplication.getAppContext(), e.message)
    }
}
