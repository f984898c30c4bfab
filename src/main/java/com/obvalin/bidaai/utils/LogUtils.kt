/*
 * Sends a tagged message at debug level through the Logger library.
 */
package com.obvalin.bidaai.utils

import android.util.Log
import com.orhanobut.logger.Logger

object LogUtils {
    fun log(tag: String, msg: String) {
        Logger.log(Log.DEBUG, tag, msg, null)
    }
}
