/*
 * The reply to a cancellation: status fields, the seat number, its refund and charges, and a
 * nested Body with the policy amounts. A key missing from the reply leaves its field null.
 */
package com.pelvemex.mba.tsoperator.pojo.cancellation_policies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancelDataPojo {
    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * Kept as text, not as a Boolean as in LoginModel.
     */
    @SerializedName("success")
    @Expose
    var success: String? = null

    @SerializedName("seat_number")
    @Expose
    var seatNumber: String? = null

    @SerializedName("refund_amount")
    @Expose
    var refundAmount: String? = null

    @SerializedName("cancel_charges")
    @Expose
    var cancelCharges: String? = null

    @SerializedName("body")
    @Expose
    var body: Body? = null
}
