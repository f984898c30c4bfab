package com.obvalin.bidaai.utils

import logging.LogManager

object LogUtils {
    fun log(tag: String, msg: String) {
        LogManager.log(tag, msg)
    }
}
