package app.util

import android.content.Context

/**
 * The version of the installed app, as the manifest names it.
 */
object AppVersionUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
