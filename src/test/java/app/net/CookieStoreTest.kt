/*
 * Checks that CookieStore keys cookies by URL path alone, and that CookieBuilder puts a stored
 * value into the cookie it builds.
 */
package app.net

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CookieStoreTest {
    @Test
    fun cookieIsKeptPerPath() {
        val app = RuntimeEnvironment.getApplication()
        val store = CookieStore.getInstance(app)
        store.setCookie("http://h/user/info?x=1", "c1")
        // Scheme, host and query are ignored, so /user/info matches across http and https and
        // across hosts, while /user/list gets nothing.
        assertEquals("c1", store.getCookie("https://other/user/info"))
        assertEquals("", store.getCookie("http://h/user/list"))
        // The stored value appears in the built cookie as sp_cookie.
        assertTrue(CookieBuilder.buildCookieFor("http://h/user/info", app).contains("sp_cookie=c1"))
    }
}
