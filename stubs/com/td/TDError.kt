// Stand-in for the TD ads SDK (the TD ad network's service): its errors.
package com.td.core

enum class TDError(val code: Int, val msg: String) {
    PLACEMENT_ID_IS_EMPTY(1001, "placement id is empty"),
    AD_IS_INVALID(1002, "ad is invalid")
}
