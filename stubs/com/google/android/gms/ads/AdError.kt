// Stand-in for the Google Mobile Ads SDK (the host that loads this adapter): its ad error.
package com.google.android.gms.ads

class AdError(val code: Int, val message: String, val domain: String)
