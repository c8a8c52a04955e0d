/*
 * Adapts a TD rewarded video to the Google Mobile Ads mediation rewarded-ad interface. loadAd
 * reads a JSON string from the server parameters, takes its placementId and asks TDRewardVideo to
 * load it, failing the load callback early if either step yields nothing. On a successful load the
 * adapter keeps the ad, hands itself to the mediation load callback and receives a
 * MediationRewardedAdCallback in return. A TD event listener then forwards dismiss, show, click,
 * show-failure and reward events to that callback. showAd plays the stored ad only when it reports
 * ready.
 */
package com.td.network.admob

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.rewarded.RewardItem
import com.td.core.TDError
import com.td.out.TDRewardItem
import com.td.out.TDRewardVideo
import com.td.out.TDRewardVideoConfig
import com.td.out.TDRewardVideoEventListener
import com.td.out.TDRewardVideoLoadListener
import org.json.JSONObject

class TDRewardedAdAdapterLoader(
    private val mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : MediationRewardedAd {

    /**
     * Stays null until onAdLoaded runs, so showAd called before a successful load goes to the
     * failure branch.
     */
    private var rewardVideo: TDRewardVideo? = null

    /**
     * Assigned from the value onSuccess returns; until then every forwarded event is a no-op
     * through the safe calls.
     */
    internal var rewardedAdCallback: MediationRewardedAdCallback? = null

    fun loadAd() {
        // Expected to hold a JSON object string, for example {"placementId":"123"}, from which
        // only placementId is read.
        val parameter =
            mediationRewardedAdConfiguration.serverParameters.getString("parameter")
        if (parameter.isNullOrEmpty()) {
            mediationAdLoadCallback.onFailure(
                AdError(
                    TDError.PLACEMENT_ID_IS_EMPTY.code,
                    TDError.PLACEMENT_ID_IS_EMPTY.msg,
                    ""
                )
            )
            return
        }
        // Malformed JSON is reported with the same placement-empty error as a missing parameter.
        val parameterJsonObject = try {
            JSONObject(parameter)
        } catch (e: Exception) {
            mediationAdLoadCallback.onFailure(
                AdError(
                    TDError.PLACEMENT_ID_IS_EMPTY.code,
                    TDError.PLACEMENT_ID_IS_EMPTY.msg,
                    ""
                )
            )
            return
        }

        // optString gives an empty string when the key is absent, so a missing key and an empty
        // value both fail below.
        val placementId = parameterJsonObject.optString("placementId")
        if (placementId.isEmpty()) {
            mediationAdLoadCallback.onFailure(
                AdError(
                    TDError.PLACEMENT_ID_IS_EMPTY.code,
                    TDError.PLACEMENT_ID_IS_EMPTY.msg,
                    ""
                )
            )
            return
        }
        TDRewardVideo.load(placementId, TDRewardVideoConfig(), object : TDRewardVideoLoadListener {
            override fun onAdLoaded(ad: TDRewardVideo) {
                rewardVideo = ad
                // The callback is stored before the event listener is attached, so events raised
                // after this line find a non-null callback.
                rewardedAdCallback = mediationAdLoadCallback.onSuccess(this@TDRewardedAdAdapterLoader)
                rewardVideo?.setEventListener(object : TDRewardVideoEventListener {
                    override fun onAdDismissed() {
                        rewardedAdCallback?.onAdClosed()
                    }

                    override fun onRewardedFail() {
                    }

                    override fun onRewardedSuccess(rewardItem: TDRewardItem) {
                        rewardedAdCallback?.onUserEarnedReward(object : RewardItem {
                            override fun getAmount(): Int {
                                return rewardItem.itemNumber.toInt()
                            }

                            override fun getType(): String {
                                return rewardItem.itemName
                            }

                        })
                    }

                    override fun onAdShowedFail(error: TDError) {
                        rewardedAdCallback?.onAdFailedToShow(
                            AdError(
                                error.code,
                                error.msg, ""
                            )
                        )
                    }

                    override fun onAdClicked() {
                        rewardedAdCallback?.reportAdClicked()
                    }

                    override fun onAdShowed() {
                        // An impression is reported before the opened event each time the ad
                        // shows.
                        rewardedAdCallback?.reportAdImpression()
                        rewardedAdCallback?.onAdOpened()
                    }

                })
            }

            override fun onError(error: TDError) {
                // The TD error's code and message are copied into the AdError, with an empty
                // domain.
                mediationAdLoadCallback.onFailure(AdError(error.code, error.msg, ""))
            }

        })
    }

    override fun showAd(context: Context) {
        // A null rewardVideo makes this comparison false, so an unloaded ad also reports
        // AD_IS_INVALID.
        if (rewardVideo?.isReady() == true) {
            rewardVideo?.show()
        } else {
            rewardedAdCallback?.onAdFailedToShow(
                AdError(
                    TDError.AD_IS_INVALID.code,
                    TDError.AD_IS_INVALID.msg, ""
                )
            )
        }
    }
}
