package app.util

import android.content.Context
import app.device.DeviceInfo

/**
 * The version of the installed app, as the manifest names it.
 */
object AppVersionUtils {
    /**
     * This is the same source app.net.DeviceInfo.getAppVersionName uses.
     */
    fun getVersionName(context: Context): String = DeviceInfo.getInstance().getVersionName()
}
