package com.obvalin.bidaai.utils

import android.app.Application
import cn.sharesdk.framework.ShareSDK

/**
 * Sets up the sign-in SDK once the user has given consent.
 */
object SdkInitializer {
    @JvmStatic
    fun init(app: Application) {
        // Call this only after consent has been given.
        ShareSDK.initSDK(app)
    }
}
