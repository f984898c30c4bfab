package app.presenter

import app.api.ApiRequester
import app.device.DeviceInfo
import app.net.HttpObserver
import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.Device
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.utils.LogUtils
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager

/**
 * Holds the attached screen; answers that arrive after detachView are not shown. Also the two
 * user calls the user presenters share: device sign-in and the user info reload.
 */
open class Presenter<V> {
    protected var view: V? = null

    /**
     * A new requester is made on every access, so the base URL is read again for each call.
     */
    protected val api: ApiRequester get() = ApiRequester.create(MintsApplication.getAppContext())

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /** Signs this device in (a user without a login) and hands the saved user on. */
    protected fun signInDevice(done: (UserBean) -> Unit) {
        // The id and description come from app.device.DeviceInfo, not app.net.DeviceInfo.
        val info = DeviceInfo.getInstance()
        val device = Device()
        device.deviceid = info.getDeviceId()
        device.deviceinfo = info.getDeviceDescription()
        // login false: a device user is never saved as logged in.
        api.loginByDevice(device, userObserver(false, done))
    }

    /** Reloads the user of the stored token; the login flag stays as it is. */
    protected fun reloadUser(done: (UserBean) -> Unit) {
        val users = UserManager.getInstance()
        api.getUserInfo(users.token, userObserver(users.isLogin, done))
    }

    private fun userObserver(login: Boolean, done: (UserBean) -> Unit) =
        object : HttpObserver<BaseResponse<UserBean>>() {
            override fun onSuccess(t: BaseResponse<UserBean>) {
                // Without user data nothing is saved and done is not called.
                val user = t.data ?: return
                // The user is saved even when the view is detached; done runs only while a view is
                // attached.
                UserManager.getInstance().saveUser(user, login)
                if (view != null) done(user)
            }

            override fun onError(e: Throwable) {
                // Errors are only logged, and the caller gets no callback.
                LogUtils.log("user", "${e.code} ${e.message}")
            }
        }
}
