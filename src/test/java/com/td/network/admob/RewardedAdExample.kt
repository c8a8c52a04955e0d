/*
 * Host plays the mediation SDK toward the adapter: one object serves as the load callback and,
 * once loaded, as the ad's event callback, so load and show events land in one ordered list that
 * tests can compare.
 */
package com.td.network.admob

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.*
import com.google.android.gms.ads.rewarded.RewardItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Does the host's part: loads a rewarded ad through TDMediationAdapter with the system property
 * "parameter" as server parameter, shows it once loaded, and prints what the host receives.
 * mvn test -Dtest=RewardedAdExample '-Dparameter={"placementId":"demo"}'
 */
@RunWith(RobolectricTestRunner::class)
class RewardedAdExample {

    class Host : MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        MediationRewardedAdCallback {
        val events = mutableListOf<String>()
        var ad: MediationRewardedAd? = null

        /**
         * An unset property gives null, which is still stored under the key "parameter" in the
         * server parameters bundle.
         */
        fun load(parameter: String?) = TDMediationAdapter().loadRewardedAd(
            MediationRewardedAdConfiguration(Bundle().apply { putString("parameter", parameter) }), this
        )

        private fun receive(event: String) {
            events += event
            println(event)
        }

        /**
         * Returning this sends the ad's show-time events into the same events list as the load
         * result.
         */
        override fun onSuccess(ad: MediationRewardedAd): MediationRewardedAdCallback {
            this.ad = ad
            receive("loaded")
            return this
        }

        override fun onFailure(error: AdError) = receive("load failed: ${error.code} ${error.message}")
        override fun onAdOpened() = receive("opened")
        override fun onAdClosed() = receive("closed")
        override fun reportAdImpression() = receive("impression")
        override fun reportAdClicked() = receive("clicked")
        override fun onUserEarnedReward(rewardItem: RewardItem) =
            receive("reward: ${rewardItem.getType()} ${rewardItem.getAmount()}")

        override fun onAdFailedToShow(error: AdError) = receive("failed to show: ${error.code} ${error.message}")
    }

    @Test
    fun run() {
        val host = Host()
        host.load(System.getProperty("parameter"))
        // ad is read right after load returns, so the ad is shown only if onSuccess ran during
        // load; otherwise nothing is shown.
        host.ad?.showAd(RuntimeEnvironment.getApplication())
    }
}
