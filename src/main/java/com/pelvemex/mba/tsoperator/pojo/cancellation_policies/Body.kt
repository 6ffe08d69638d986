/*
 * The amounts of a cancellation, nested as body in CancelDataPojo. Every amount, even the percent,
 * arrives as text, so it must be parsed before any arithmetic.
 */
package com.pelvemex.mba.tsoperator.pojo.cancellation_policies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Body {
    @SerializedName("cancel_percent")
    @Expose
    var cancelPercent: String? = null

    @SerializedName("cancelled_fare")
    @Expose
    var cancelledFare: String? = null

    @SerializedName("refund_amount")
    @Expose
    var refundAmount: String? = null
}
