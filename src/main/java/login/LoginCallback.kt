package login

/**
 * Receives the WeChat user info once the sign-in SDK has authorized.
 */
interface LoginCallback {
    /**
     * WxLoginApi ignores the returned Boolean, and res is never null there.
     */
    fun onWxInfoReceived(platform: String?, res: HashMap<String, Any>): Boolean
}
