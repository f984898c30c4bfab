/*
 * Pins the three bounce easing curves at chosen times, starting from 10 with a change of 20 over a
 * duration of 2.
 */
package app.easing

import org.junit.Assert.assertEquals
import org.junit.Test

class BounceTest {
    // from 10 by 20 over 2 time units
    private fun at(f: app.animation.EasingFunction, t: Float) = f.calculate(t, 10f, 20f, 2f)

    @Test
    fun bounceOut() {
        assertEquals(10f, at(BounceOut(), 0f), 1e-4f)
        // t=1 is halfway, where BounceOut has covered 0.765625 of the change: 10 + 20 × 0.765625 =
        // 25.3125.
        assertEquals(10f + 20 * 0.765625f, at(BounceOut(), 1f), 1e-4f)
        assertEquals(30f, at(BounceOut(), 2f), 1e-4f)
    }

    @Test
    fun bounceIn() {
        assertEquals(10f, at(BounceIn(), 0f), 1e-4f)
        // BounceIn mirrors BounceOut: at the midpoint it has covered 1 − 0.765625 = 0.234375.
        assertEquals(10f + 20 * 0.234375f, at(BounceIn(), 1f), 1e-4f)
        assertEquals(30f, at(BounceIn(), 2f), 1e-4f)
    }

    @Test
    fun bounceInOut() {
        assertEquals(10f, at(BounceInOut(), 0f), 1e-4f)
        // 0.1171875 is half of BounceIn's midpoint fraction 0.234375. At t=1.5, 0.8828125 is 0.5
        // plus half of 0.765625. The two halves meet at 20 when t=1.
        assertEquals(10f + 20 * 0.1171875f, at(BounceInOut(), 0.5f), 1e-4f)
        assertEquals(20f, at(BounceInOut(), 1f), 1e-4f)
        assertEquals(10f + 20 * 0.8828125f, at(BounceInOut(), 1.5f), 1e-4f)
        assertEquals(30f, at(BounceInOut(), 2f), 1e-4f)
    }
}
