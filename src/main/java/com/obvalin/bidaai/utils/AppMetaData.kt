/*
 * Reads a string value from the app's manifest meta-data and returns an empty string instead of
 * null on every handled failure path.
 */
package com.obvalin.bidaai.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object AppMetaData {

    fun readMetaData(context: Context?, key: String): String {
        // A null context or an empty key returns "" at once, without touching the package manager.
        if (context == null || TextUtils.isEmpty(key)) return ""
        var metaData = ""
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo =
                    packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                val bundle = applicationInfo.metaData
                // With no meta-data bundle, or no string under the key, the result stays "".
                if (bundle != null) {
                    metaData = bundle.getString(key) ?: ""
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return metaData
    }

}
