/*
 * Drives the adapter through RewardedAdExample.Host against the TD stubs and compares the recorded
 * event strings, so both the order and the exact text of events are under test.
 */
package com.td.network.admob

import com.td.core.TDError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TDMediationAdapterTest {

    private fun load(parameter: String?) = RewardedAdExample.Host().apply { load(parameter) }

    @Test
    fun loadsAndShowsOnce() {
        val host = load("""{"placementId":"demo"}""")
        assertTrue(host.ad is TDRewardedAdAdapterLoader)
        // The second show must yield only a show failure with AD_IS_INVALID, since the TD stub's
        // show clears its ready flag.
        repeat(2) { host.ad!!.showAd(RuntimeEnvironment.getApplication()) }
        val invalid = TDError.AD_IS_INVALID
        assertEquals(
            listOf("loaded", "impression", "opened", "clicked", "reward: coin 10", "closed",
                "failed to show: ${invalid.code} ${invalid.msg}"),
            host.events
        )
    }

    @Test
    fun loadFailuresReachOnFailureAlone() {
        val empty = TDError.PLACEMENT_ID_IS_EMPTY
        // Absent, malformed, key-less, empty and blank parameters must each end in a single
        // PLACEMENT_ID_IS_EMPTY failure with no loaded event.
        for (parameter in listOf(null, "{", "{}", """{"placementId":""}""", """{"placementId":"  "}""")) {
            assertEquals(parameter, listOf("load failed: ${empty.code} ${empty.msg}"), load(parameter).events)
        }
    }
}
