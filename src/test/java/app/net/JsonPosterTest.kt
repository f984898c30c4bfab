/*
 * Drives JsonPoster.postJson against a local HTTP server that answers each path with a fixed body,
 * and checks which ResponseListener method fires. The server keeps the Cookie header of the latest
 * request so the last test can inspect it. post clears data, sends the request and waits until a
 * callback has set data or error. An envelope status of 200 passes the inner response to
 * onSuccess, 403 reaches onFailure as "403", an unparseable body as -101 and a refused connection
 * as -103.
 */
package app.net

import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.ui.activitys.ServerCalls
import com.obvalin.bidaai.utils.ClientHolder
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class JsonPosterTest {
    private lateinit var server: HttpServer
    private var data: JSONObject? = null
    private var error: String? = null
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it.
     */
    @Volatile private var cookie: String? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which post reads back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        mapOf("/ok" to """{"responseHeader":{"status":"200"},"response":{"a":1}}""",
            "/denied" to """{"responseHeader":{"status":"403"},"response":{}}""",
            "/bad" to "not json").forEach { (path, body) ->
            server.createContext(path) { ex ->
                cookie = ex.requestHeaders.getFirst("Cookie")
                val bytes = body.toByteArray()
                // Every path answers HTTP 200, so outcomes differ only by the JSON envelope or its
                // absence.
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun post(path: String, base: String = "http://127.0.0.1:${server.address.port}") {
        // Clearing data makes waitUntil wait for this call's reply rather than an earlier one.
        data = null
        JsonPoster.postJson(base + path, "{}", null, object : ResponseListener {
            override fun onStart(tag: String) {}
            // A null response still counts as success: it becomes an empty object so the wait
            // ends.
            override fun onSuccess(response: JSONObject?, tag: String) { data = response ?: JSONObject() }
            override fun onFailure(tag: String, e: String) { error = e }
        })
        ServerCalls.waitUntil { data != null || error != null }
    }

    @Test
    fun status200HandsResponseToOnSuccess() {
        post("/ok")
        assertNull(error)
        assertEquals(1, data!!.getInt("a"))
    }

    @Test
    fun otherStatusGoesToOnFailure() {
        post("/denied")
        assertNull(data)
        // The envelope's status string itself is passed as the failure code.
        assertEquals("403", error)
    }

    @Test
    fun badJsonGivesMinus101() {
        post("/bad")
        assertNull(data)
        assertEquals("-101", error)
    }

    @Test
    fun refusedConnectionGivesMinus103() {
        // Port 1 on loopback refuses the connection here, which gives the connection-failure code.
        post("/user/info", "http://127.0.0.1:1")
        assertNull(data)
        assertEquals("-103", error)
    }

    @Test
    fun cookieHeaderCarriesTheExtrasOnceConsentRegisteredThem() {
        ApiParams.setExtrasProvider(null)
        post("/ok")
        // With no extras provider set, the cookie carries no oaid.
        assertFalse(cookie!!.contains("oaid="))
        ClientHolder.getClient().putBoolean("loan_permission_flag", false)
        (RuntimeEnvironment.getApplication() as MintsApplication).accept()
        post("/ok")
        assertTrue(cookie!!.contains("oaid="))
    }
}
