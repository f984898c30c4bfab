package app.presenter

import app.net.HttpObserver
import app.view.OrderView
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager

/**
 * Sends the refund form for the signed-in user and reports the answer to the attached view.
 */
class OrderPresenter : Presenter<OrderView>() {
    fun submitRefund(mobile: String, cause: String, suggest: String, name: String) {
        // The token is read at submit time, and the fields are sent as given.
        api.refund(UserManager.getInstance().token,
            mobile, cause, suggest, name, object : HttpObserver<BaseResponse<Any>>() {
                override fun onSuccess(t: BaseResponse<Any>) {
                    // Any successful answer counts as an accepted refund.
                    view?.onRefundSuccess()
                }

                override fun onError(e: Throwable) {
                    view?.onError("退款申请失败: " + e.message)
                }
            })
    }
}
