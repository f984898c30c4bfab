package app.api

import app.net.HttpObserver
import app.net.JsonPoster
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.Device
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.library.net.neterror.Throwable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ApiRequesterTest {
    private val api get() = ApiRequester.create(RuntimeEnvironment.getApplication())
    private var user: UserBean? = null
    private var error: Throwable? = null

    private val observer = object : HttpObserver<BaseResponse<UserBean>>() {
        override fun onSuccess(t: BaseResponse<UserBean>) { user = t.data }
        override fun onError(e: Throwable) { error = e }
    }

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.reset()
    }

    // OkHttp answers on its own threads and posts to the main looper
    private fun await() {
        var n = 0
        while (user == null && error == null && n++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun deviceSignInComesBackAsFilledBean() {
        api.loginByDevice(Device().apply { deviceid = "dev-1" }, observer)
        await()
        assertNull(error)
        assertFalse(user!!.token.isNullOrEmpty())
        assertEquals(0L, user!!.expireTime)
    }

    @Test
    fun wrongSmsCodeReachesOnError() {
        api.loginWithSms("13800138000", "000000", observer)
        await()
        assertNull(user)
        assertEquals(400, error!!.code)
    }

    @Test
    fun refusedConnectionReachesOnError() {
        JsonPoster.postJson("http://127.0.0.1:1/user/info", "{}", null, observer)
        await()
        assertNull(user)
        assertEquals(-103, error!!.code)
    }
}
