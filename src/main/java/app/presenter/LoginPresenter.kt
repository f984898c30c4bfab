package app.presenter

import app.net.HttpObserver
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager
import view.LoginView

/**
 * SMS code and sign-in by SMS or WeChat. A signed-in user is saved as logged in even if the view
 * has gone; the view, if still attached, is then told.
 */
class LoginPresenter : Presenter<LoginView>() {
    fun sendSmsCode(phone: String) {
        api.sendSmsCode(phone, object : HttpObserver<BaseResponse<Any>>() {
            override fun onSuccess(t: BaseResponse<Any>) {
                view?.showToast("验证码已发送")
            }

            override fun onError(e: Throwable) {
                view?.showToast("验证码发送失败")
            }
        })
    }

    fun loginWithSms(phone: String, code: String) {
        // Only the failure paths dismiss the loading view.
        view?.showLoading()
        api.loginWithSms(phone, code, loginObserver())
    }

    fun loginWithWechat(json: String) {
        view?.showLoading()
        api.loginWithWechat(json, loginObserver())
    }

    private fun loginObserver() = object : HttpObserver<BaseResponse<UserBean>>() {
        override fun onSuccess(t: BaseResponse<UserBean>) {
            val user = t.data
            // A success without a user is treated as a failed login.
            if (user == null) {
                view?.dismissLoading()
                view?.showToast("登录失败")
                return
            }
            // The user is saved with login true before the view is told, so the sign-in holds even
            // if the view is detached.
            UserManager.getInstance().saveUser(user, true)
            view?.onLoginSuccess()
        }

        override fun onError(e: Throwable) {
            view?.dismissLoading()
            // 400: the server refused the SMS code.
            view?.showToast(if (e.code == 400) "验证码错误" else "登录失败，请重试")
        }
    }
}
