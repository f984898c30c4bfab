package com.obvalin.bidaai.ui.activitys

import app.api.ApiRequester
import app.net.HttpObserver
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.Device
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.mvp.model.WxPayParamBean
import com.obvalin.library.net.neterror.Throwable
import manager.UserManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** Test helpers (no tests): a fresh server stand-in, a signed-in device user, a paid order. */
object ServerCalls {
    val api get() = ApiRequester.create(RuntimeEnvironment.getApplication())

    fun fresh() {
        StubServer.start()
        StubServer.reset()
        UserManager.getInstance().logout()
    }

    fun waitUntil(done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    inline fun <reified T> call(crossinline request: (HttpObserver<BaseResponse<T>>) -> Unit): T {
        var answer: BaseResponse<T>? = null
        request(object : HttpObserver<BaseResponse<T>>() {
            override fun onSuccess(t: BaseResponse<T>) { answer = t }
            override fun onError(e: Throwable) {}
        })
        waitUntil { answer != null }
        return answer!!.data
    }

    fun signIn(login: Boolean = false): UserBean {
        val user = call<UserBean> { api.loginByDevice(Device().apply { deviceid = "dev-test" }, it) }
        UserManager.getInstance().saveUser(user, login)
        return user
    }

    /** A month plan bought and paid: the user is VIP and has one more order; returns its id. */
    fun paidOrder(user: UserBean): String {
        val tid = call<WxPayParamBean> { api.getPayOrder(user.token, "WEIXIN", "p_month", it) }.tid
        StubServer.markPaid(tid)
        return tid
    }
}
