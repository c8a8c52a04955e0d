/*
 * Answers the host's rewarded-ad requests by passing the configuration and callback to a new
 * TDRewardedAdAdapterLoader, which the tests show becomes the ad handed to onSuccess.
 */
package com.td.network.admob

import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration

/**
 * The class the Google Mobile Ads SDK instantiates for the TD network.
 */
class TDMediationAdapter : Adapter() {

    override fun loadRewardedAd(
        configuration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        // The adapter keeps no state, so each load is independent of earlier ones.
        TDRewardedAdAdapterLoader(configuration, callback).loadAd()
    }
}
