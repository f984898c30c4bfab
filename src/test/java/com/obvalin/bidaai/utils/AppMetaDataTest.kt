/*
 * Reads manifest meta-data through AppMetaData.readMetaData: a present key returns its value, and
 * a missing key returns an empty string rather than null.
 */
package com.obvalin.bidaai.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppMetaDataTest {
    @Test
    fun manifestValueOrEmptyWhenTheKeyIsMissing() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("official", AppMetaData.readMetaData(app, "CHANNEL_NAME"))
        assertEquals("", AppMetaData.readMetaData(app, "NO_SUCH_KEY"))
    }
}
