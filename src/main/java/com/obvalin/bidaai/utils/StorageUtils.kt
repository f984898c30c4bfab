package com.obvalin.bidaai.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs

object StorageUtils {

    /**
     * Total size of the data partition, rounded up to whole GB, e.g. "64GB" (as MemInfo does).
     */
    fun getTotalStorageSize(context: Context?): String {
        val bytes = StatFs(Environment.getDataDirectory().path).totalBytes
        // Units are 1024^3 bytes, rounded up, so 59.6 GB gives "60GB".
        return Math.ceil(bytes / (1024.0 * 1024 * 1024)).toInt().toString() + "GB"
    }
}
