// Stand-in for the Google Mobile Ads SDK (the host that loads this adapter): its mediation API.
// The host implements the callbacks and instantiates a network's Adapter.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C
    fun onFailure(error: AdError)
}

interface MediationRewardedAd {
    fun showAd(context: Context)
}

interface MediationRewardedAdCallback {
    fun onAdOpened()
    fun onAdClosed()
    fun reportAdImpression()
    fun reportAdClicked()
    fun onUserEarnedReward(rewardItem: RewardItem)
    fun onAdFailedToShow(error: AdError)
}

class MediationRewardedAdConfiguration(val serverParameters: Bundle)

/**
 * The SDK's Adapter also requires initialize and version methods, and its loadRewardedAd defaults
 * to failing.
 */
abstract class Adapter {
    abstract fun loadRewardedAd(
        configuration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    )
}
