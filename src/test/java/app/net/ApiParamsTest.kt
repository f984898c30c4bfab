/*
 * Checks the request parameters ApiParams builds from the app, the device and an extras provider,
 * and its form encoding of a map.
 */
package app.net

import android.os.Build
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiParamsTest {
    @After
    fun tearDown() = ApiParams.setExtrasProvider(null)

    @Test
    fun buildParamsCarriesDeviceFactsAndExtras() {
        val app = RuntimeEnvironment.getApplication()
        ApiParams.setExtrasProvider { mapOf("uid" to "u1") }
        val p = ApiParams.buildParams(app, "sid-1")
        assertEquals(app.packageName, p["pkg"])
        assertEquals(Build.MODEL, p["model"])
        assertEquals(Build.VERSION.SDK_INT.toString(), p["sdk"])
        assertEquals("sid-1", p["anid"])
        assertEquals("u1", p["uid"])
    }

    @Test
    fun encodeParamsEncodesAndSkipsNulls() {
        val body = ApiParams.encodeParams(linkedMapOf("q" to "a b&c", "n" to null, "k" to "1"))
        // The space becomes + and & becomes %26, the null-valued n is dropped, and the linked map
        // keeps q before k.
        assertEquals("q=a+b%26c&k=1", body)
    }
}
