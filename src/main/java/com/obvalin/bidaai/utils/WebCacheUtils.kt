package com.obvalin.bidaai.utils

import android.webkit.WebStorage
import com.obvalin.bidaai.MintsApplication
import java.io.File

/** Clears what the app's WebViews kept: web storage and the WebView cache folder. */
object WebCacheUtils {
    fun clear() {
        WebStorage.getInstance().deleteAllData()
        // Web storage is cleared even without a context; the cache folder is deleted only when one
        // exists.
        val context = MintsApplication.getAppContext() ?: return
        File(context.cacheDir, "WebView").deleteRecursively()
    }
}
