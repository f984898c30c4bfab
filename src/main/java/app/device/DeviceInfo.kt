/*
 * Gathers device facts and returns each as a string or flag: brand, model, OS version,
 * identifiers, MAC address, SIM operators, memory, storage and installed user apps. A single
 * lazily created instance captures the application context in its constructor, and most
 * context-based methods read that shared field. A few methods fetch the application context again
 * themselves. Most lookups catch failures and return a fixed fallback string rather than throwing,
 * so callers get a value even when a system service or file is unavailable.
 */
package app.device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.utils.MemInfo
import com.obvalin.bidaai.utils.SimUtils
import com.obvalin.bidaai.utils.StorageUtils
import app.json.JsonUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

class DeviceInfo private constructor() {

    /**
     * Set once by initContext during construction; methods that dereference it with !! outside
     * their catch will throw if it is null.
     */
    private var context: Context? = null
    private val startTime: Long = SystemClock.elapsedRealtime()

    init {
        initContext()
    }

    private fun getWifiMacAddress(): String {
        // Any exception, including a null context failing the cast, ends in the fallback address.
        return try {
            val wifi = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                ?: return "02:00:00:00:00:00"
            val info = try {
                wifi.connectionInfo
            } catch (e: Exception) {
                null
            } ?: return "02:00:00:00:00:00"

            var macAddr: String = info.macAddress
            try {
                if (!TextUtils.isEmpty(macAddr)) {
                    // Normalises to upper case, the same case getMacFromInterfaces emits.
                    macAddr = macAddr.uppercase(Locale.ENGLISH)
                }
                macAddr
            } catch (e: Exception) {
                macAddr
            }
        } catch (e: Exception) {
            "02:00:00:00:00:00"
        }
    }

    private fun readWlanMacFromFile(): String {
        var macSerial = "02:00:00:00:00:00"
        try {
            val file = File("/sys/class/net/wlan0/address")
            // Only the first line of the sysfs file is used; an IOException leaves the fallback in
            // place.
            macSerial = BufferedReader(FileReader(file)).use { it.readLine() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return macSerial
    }

    private fun getMacFromInterfaces(): String {
        try {
            val nilist = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in nilist) {
                if (ni.name.equals("wlan0", ignoreCase = true)) {
                    // A wlan0 interface with no hardware address yields an empty string, not the
                    // fallback.
                    val macBytes = ni.hardwareAddress ?: return ""
                    val macBuilder = StringBuilder()
                    for (b in macBytes) {
                        // Each byte becomes two upper-case hex digits plus a colon, and %X treats
                        // a negative byte as unsigned, so bytes 0x1A and -1 give "1A:FF:", which
                        // trimming turns into "1A:FF".
                        macBuilder.append(String.format("%02X:", b))
                    }
                    if (macBuilder.isNotEmpty()) {
                        macBuilder.deleteCharAt(macBuilder.length - 1)
                    }
                    return macBuilder.toString()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached when no interface is named wlan0 or enumeration throws.
        return "02:00:00:00:00:00"
    }

    private fun initContext() {
        context = MintsApplication.getAppContext()
    }

    fun getAndroidId(): String {
        val androidId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or empty id becomes the fixed placeholder string instead.
        return if (TextUtils.isEmpty(androidId)) "unknow" else androidId!!
    }

    fun getInstalledAppsJson(): String {
        return try {
            val allApps = mutableListOf<Map<String, String>>()
            // Flag 0 requests only basic package data; any failure while listing or loading labels
            // makes the whole method return an empty string.
            val allPackages = context!!.packageManager.getInstalledPackages(0)

            for (packageInfo in allPackages) {
                val applicationInfo = packageInfo.applicationInfo
                // Only apps that are not part of the system image
                if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    val map = HashMap<String, String>()
                    map["appName"] = applicationInfo.loadLabel(context!!.packageManager).toString()
                    map["appPkg"] = packageInfo.packageName
                    // An entry is skipped only when both its label and its package name equal the
                    // fixed name; a match on just one still adds it.
                    if (!TextUtils.equals("com.obvalin.bidaai", applicationInfo.loadLabel(context!!.packageManager).toString())
                        || !TextUtils.equals(packageInfo.packageName, "com.obvalin.bidaai")
                    ) {
                        allApps.add(map)
                    }
                }
            }
            // Serialises a list of maps, each with the keys appName and appPkg.
            JsonUtils.toJson(allApps)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getBrand(): String = Build.BRAND

    fun getDeviceId(): String {
        // A null device id fails the !! and, like a security exception, falls through to the
        // ANDROID_ID lookup.
        return try {
            (MintsApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId!!
        } catch (e: Exception) {
            try {
                // If this second lookup also fails the result is an empty string; the first
                // exception is printed after either outcome.
                Settings.Secure.getString(MintsApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (e1: Exception) {
                e1.printStackTrace()
                ""
            }.also { e.printStackTrace() }
        }
    }

    // Picks the MAC lookup that still works on the running API level
    fun getMacAddress(): String {
        try {
            // Below M the WifiManager path runs, from M up to but not including N the sysfs file
            // is read, and from N the interface list is searched; anything thrown lands on the
            // fallback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return getWifiMacAddress()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ) {
                return readWlanMacFromFile()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return getMacFromInterfaces()
            }
        } catch (e: Exception) {
        }
        return "02:00:00:00:00:00"
    }

    fun getModel(): String = Build.MODEL

    fun getDeviceDescription(): String {
        // Brand, model and SIM text are separated by spaces, while memory and storage are joined
        // by a plus, e.g. values B, M, 4 and 64 give "B M 4+64 " followed by the SIM text.
        return "${getBrand()} ${getModel()} ${getMemoryInfo()}+${getTotalStorage()} ${getSimInfo()}"
    }

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getSimInfo(): String {
        val sb = StringBuilder("")
        return try {
            val context = MintsApplication.getAppContext()
            // Set when slot 0's operator name is unknown and the network operator name was used
            // instead, so slot 1 does not repeat it.
            var noSpecialOpName = false
            var card2Operator: String

            val hasCard1 = SimUtils.hasSim(context, 0)
            val hasCard2 = SimUtils.hasSim(context, 1)

            if (hasCard1) {
                var card1Operator = SimUtils.getOperatorName(context, 0)
                // A known slot-0 name is appended with a trailing space; otherwise the network
                // operator name is appended.
                if (!TextUtils.equals(card1Operator, "unknown")) {
                    sb.append("$card1Operator ")
                } else {
                    sb.append("${SimUtils.getNetworkOperatorName(context)} ")
                    noSpecialOpName = true
                }
            } else {
                // An empty slot gets a fixed placeholder label.
                sb.append("未插卡 ")
            }

            card2Operator = if (hasCard2) {
                var tempOp = SimUtils.getOperatorName(context, 1)
                // Slot 1 falls back to the network operator name only if slot 0 did not already
                // use it, so when both slots are unknown the result is the network name, a space,
                // then "unknown".
                if (TextUtils.equals(tempOp, "unknown") && !noSpecialOpName) {
                    tempOp = "${SimUtils.getNetworkOperatorName(context)} "
                }
                tempOp
            } else {
                "未插卡"
            }
            sb.append(card2Operator)
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure, whatever had been appended so far is returned, possibly empty.
            sb.toString()
        }
    }

    fun getMemoryInfo(): String {
        return MemInfo.totalMemory
    }

    fun getTotalStorage(): String {
        return StorageUtils.getTotalStorageSize(MintsApplication.getAppContext())
    }

    fun getVersionName(): String {
        return try {
            // A missing package gives "1.0.0"; a null context throws past this catch.
            context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1.0.0"
        }
    }

    fun isHarmonyOs(): Boolean {
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val methodOsBrand = buildExClass.getMethod("getOsBrand")
            // getOsBrand is looked up as a static method, so the receiver argument is ignored;
            // only a result exactly equal to "harmony" counts.
            return "harmony" == methodOsBrand.invoke(buildExClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any reflection failure, such as the vendor class being absent, means false.
        return false
    }

    companion object {
        private var instance: DeviceInfo? = null

        /**
         * Created on the first call, and the same instance is returned after that.
         */
        fun getInstance(): DeviceInfo {
            if (instance == null) {
                instance = DeviceInfo()
            }
            return instance!!
        }

        // Matches entries such as cpu0, cpu1, ...
        private fun isCpuFile(pathname: File): Boolean {
            val path = pathname.name
            if (path.startsWith("cpu")) {
                // Every character after the prefix must be a digit, so "cpu12" passes, "cpufreq"
                // fails at 'f', and plain "cpu" passes because the loop has nothing to check.
                for (i in 3 until path.length) {
                    if (path[i] < '0' || path[i] > '9') {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }

    private val cpuFileFilter = FileFilter { file -> isCpuFile(file) }
}
