package com.obvalin.bidaai.ui.widgets

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MultiClickListenerTest {
    private var valid = 0
    private val listener = object : MultiClickListener() {
        override fun onClickValid(v: View?) { valid++ }
    }

    @Test
    fun firesOncePerBurstOfFiveQuickTaps() {
        repeat(4) { listener.onClick(null) }
        assertEquals(0, valid)
        listener.onClick(null)
        listener.onClick(null)
        assertEquals(1, valid)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        repeat(5) { listener.onClick(null) }
        assertEquals(2, valid)
    }

    @Test
    fun slowTapsNeverFire() {
        repeat(6) {
            listener.onClick(null)
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        }
        assertEquals(0, valid)
    }
}
