package com.obvalin.bidaai.ui.activitys

import app.api.ApiRequester
import app.net.HttpObserver
import app.presenter.LoginPresenter
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.Device
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.mvp.model.WxPayParamBean
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** Test helpers (no tests): a fresh server stand-in, a device user, a logged-in phone user, a paid order. */
object ServerCalls {
    /**
     * A getter, so every read creates a new requester.
     */
    val api get() = ApiRequester.create(RuntimeEnvironment.getApplication())

    fun fresh() {
        // start() comes before reset(), which clears data left on the server by an earlier test.
        // logout() drops the saved user.
        StubServer.start()
        StubServer.reset()
        UserManager.getInstance().logout()
    }

    fun waitUntil(done: () -> Boolean) {
        var n = 0
        // At most 250 rounds of 20 ms, about 5 s. Each round sleeps so the network can answer,
        // then runs the posted callbacks. A timeout returns quietly.
        while (!done() && n++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    inline fun <reified T> call(crossinline request: (HttpObserver<BaseResponse<T>>) -> Unit): T {
        var answer: BaseResponse<T>? = null
        request(object : HttpObserver<BaseResponse<T>>() {
            override fun onSuccess(t: BaseResponse<T>) { answer = t }
            // Errors are dropped: answer stays null, waitUntil times out and the !! below throws.
            override fun onError(e: Throwable) {}
        })
        waitUntil { answer != null }
        return answer!!.data
    }

    fun signIn(): UserBean {
        val user = call<UserBean> { api.loginByDevice(Device().apply { deviceid = "dev-test" }, it) }
        UserManager.getInstance().saveUser(user, false)
        return user
    }

    /** A phone user logged in with the stand-in's SMS code, through the app's own LoginPresenter. */
    fun smsSignIn() {
        val phone = "13800000001"
        val login = LoginPresenter()
        login.sendSmsCode(phone)
        waitUntil { StubServer.lastSmsCode(phone) != null }
        login.loginWithSms(phone, StubServer.lastSmsCode(phone))
        waitUntil { UserManager.getInstance().isLogin }
    }

    /** A month plan bought and paid: the user is VIP and has one more order; returns its id. */
    fun paidOrder(user: UserBean): String {
        val tid = call<WxPayParamBean> { api.getPayOrder(user.token, "WEIXIN", "p_month", it) }.tid
        StubServer.markPaid(tid)
        return tid
    }
}
