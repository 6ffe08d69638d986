/*
 * Fare breakup request part with a coupon code and its id proof details, both as text.
 */
package com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCoupon {
    @SerializedName("coupon_code")
    @Expose
    var couponCode: String? = null

    @SerializedName("id_proof_details")
    @Expose
    var idProofDetails: String? = null
}
