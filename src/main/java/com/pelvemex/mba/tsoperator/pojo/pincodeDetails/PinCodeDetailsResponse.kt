/*
 * The place a pincode belongs to, with its state and city, nested as result in PinCodeResponse.
 */
package com.pelvemex.mba.tsoperator.pojo.pincodeDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PinCodeDetailsResponse {
    @SerializedName("pin_code")
    @Expose
    var pinCode: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null
}
