/*
 * Checks that DateFormats.formatTimestamp takes seconds, not milliseconds. The default time zone
 * is pinned to UTC so the output does not depend on the machine, and it is restored after each
 * test.
 */
package com.obvalin.bidaai.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

class DateFormatsTest {
    /**
     * JUnit creates a new instance for each test, so this holds the zone that was set before the
     * test ran.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun secondsBecomeText() {
        // Setting UTC makes the expected text independent of the machine's local offset.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        assertEquals("2024-01-08 06:10:25", DateFormats.formatTimestamp(1704694225L, DateFormats.getFormatDateTime()))
        // past the Int range once multiplied by 1000
        assertEquals("2100-01-01", DateFormats.formatTimestamp(4102444800L, "yyyy-MM-dd"))
    }
}
