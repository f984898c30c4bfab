/*
 * Runs a platform authorization through ShareSDK and relays the result on the UI thread of the
 * activity that started it. Callers set a platform name and a callback before calling authorize.
 * authorize registers this object as the platform's action listener, so the SDK later reports
 * through onComplete, onError or onCancel. Those methods reach the screen only through the
 * activity kept from the last authorize; onError also logs the failure.
 */
package login

import android.app.Activity
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.obvalin.bidaai.utils.LogUtils
import com.obvalin.bidaai.utils.ToastUtils

/**
 * Authorizes through the sign-in SDK and hands the user info it returns to the callback.
 */
class WxLoginApi : PlatformActionListener {
    private var callback: LoginCallback? = null
    private var platform: String? = null
    private var activity: Activity? = null

    fun setLoginCallback(callback: LoginCallback?) {
        this.callback = callback
        // Clearing the callback also drops the activity, so later SDK replies no longer reach any
        // screen.
        if (callback == null) activity = null
    }

    fun setPlatform(platform: String) {
        this.platform = platform
    }

    fun authorize(activity: Activity) {
        this.activity = activity
        // With no platform set, authorize stores the activity and returns without starting
        // anything.
        ShareSDK.getPlatform(platform ?: return).apply {
            setPlatformActionListener(this@WxLoginApi)
            authorize()
        }
    }

    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>?) {
        // A null result map is passed on as an empty map, because the callback's parameter is
        // non-null.
        activity?.runOnUiThread { callback?.onWxInfoReceived(platform.name, res ?: HashMap()) }
    }

    override fun onError(platform: Platform, action: Int, t: Throwable) {
        LogUtils.log("login", "${platform.name} authorize failed: ${t.message}")
        activity?.let { a -> a.runOnUiThread { ToastUtils.show(a, "授权失败") } }
    }

    override fun onCancel(platform: Platform, action: Int) {
        activity?.let { a -> a.runOnUiThread { ToastUtils.show(a, "已取消授权") } }
    }
}
