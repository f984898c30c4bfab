/*
 * Checks, under Robolectric, the device description and MAC address that the DeviceInfo singleton
 * reports.
 */
package app.device

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.NetworkInterface

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    /**
     * A getter, so each use asks DeviceInfo for its instance instead of the test holding one.
     */
    private val info get() = DeviceInfo.getInstance()

    @Test
    fun descriptionIsBrandModelMemoryStorageSims() {
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_ABSENT)
        val d = info.getDeviceDescription()
        // The description is brand, model, two GB figures and one word per SIM position; with slot
        // 0 absent, both positions show the no-card marker. \Q and \E quote brand and model, so
        // regex characters in them match literally.
        assertTrue(d, Regex("\\Q${Build.BRAND} ${Build.MODEL} \\E\\d+GB\\+\\d+GB 未插卡 未插卡").matches(d))
        // card 1 without a readable operator name takes the network operator's
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY)
        shadowOf(tm).setNetworkOperatorName("CMCC")
        // Only slot 0 changes, so the second position still shows the no-card marker.
        assertTrue(info.getDeviceDescription().endsWith("GB CMCC 未插卡"))
    }

    @Test
    fun macIsWlan0sAddressOrTheFallback() {
        // the fallback without a wlan0; a machine with one gives its address, upper-case pairs
        val wlan = NetworkInterface.getByName("wlan0")
        val expected = if (wlan == null) "02:00:00:00:00:00"
        else wlan.hardwareAddress?.joinToString(":") { "%02X".format(it) } ?: ""
        // The expected value comes from the same JVM interface lookup, so the test holds on
        // machines with or without wlan0.
        assertEquals(expected, info.getMacAddress())
    }
}
