// Stand-in for the TD ads SDK (the TD ad network's service): rewarded video. Every load of a
// placement fills at once; show plays the ad through its event listener.
package com.td.out

import com.td.core.TDError

class TDRewardVideoConfig

class TDRewardItem(val itemName: String, val itemNumber: Long)

interface TDRewardVideoLoadListener {
    fun onAdLoaded(ad: TDRewardVideo)
    fun onError(error: TDError)
}

interface TDRewardVideoEventListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onRewardedSuccess(rewardItem: TDRewardItem)
    fun onRewardedFail()
    fun onAdShowedFail(error: TDError)
    fun onAdDismissed()
}

class TDRewardVideo private constructor() {
    private var listener: TDRewardVideoEventListener? = null
    private var ready = true

    fun setEventListener(listener: TDRewardVideoEventListener) {
        this.listener = listener
    }

    fun isReady() = ready

    fun show() {
        ready = false
        listener?.run {
            onAdShowed()
            onAdClicked()
            onRewardedSuccess(TDRewardItem("coin", 10))
            onAdDismissed()
        }
    }

    companion object {
        fun load(placementId: String, config: TDRewardVideoConfig, listener: TDRewardVideoLoadListener) {
            if (placementId.isBlank()) listener.onError(TDError.PLACEMENT_ID_IS_EMPTY)
            else listener.onAdLoaded(TDRewardVideo())
        }
    }
}
