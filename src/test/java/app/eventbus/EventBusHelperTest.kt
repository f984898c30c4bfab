/*
 * Checks that the EventBusHelper singleton delivers a posted event to a registered subscriber and
 * stops once the subscriber is unregistered.
 */
package app.eventbus

import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventBusHelperTest {
    class Ping(val n: Int)

    class Subscriber {
        val got = mutableListOf<Int>()

        @Subscribe
        fun onPing(p: Ping) { got.add(p.n) }
    }

    @Test
    fun registeredSubscriberReceivesUntilUnregistered() {
        val bus = EventBusHelper.getInstance()
        val s = Subscriber()
        assertFalse(bus.isRegistered(s))
        bus.register(s, Ping::class.java)
        bus.register(s, String::class.java) // a second event class for the same subscriber
        assertTrue(bus.isRegistered(s))
        bus.post(Ping(1))
        bus.unregister(s)
        assertFalse(bus.isRegistered(s))
        bus.post(Ping(2))
        // Only Ping(1) arrives. Ping(2) is posted after unregister, and the single unregister
        // removes the subscriber even though register was called twice.
        assertEquals(listOf(1), s.got)
    }
}
