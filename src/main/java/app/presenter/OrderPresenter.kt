package app.presenter

import app.api.ApiRequester
import app.net.HttpObserver
import app.view.OrderView
import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager

/**
 * Sends the refund form for the signed-in user and reports the answer to the attached view.
 */
class OrderPresenter {
    private var view: OrderView? = null

    fun attachView(view: OrderView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun submitOrder(mobile: String, cause: String, suggest: String, name: String) {
        ApiRequester.create(MintsApplication.getAppContext()).refund(UserManager.getInstance().token,
            mobile, cause, suggest, name, object : HttpObserver<BaseResponse<Any>>() {
                override fun onSuccess(t: BaseResponse<Any>) {
                    view?.onRefundSuccess()
                }

                override fun onError(e: Throwable) {
                    view?.onError("退款申请失败: " + e.message)
                }
            })
    }
}
