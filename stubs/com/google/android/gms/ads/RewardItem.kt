// Stand-in for the Google Mobile Ads SDK (the host that loads this adapter): a reward.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    fun getAmount(): Int
    fun getType(): String
}
