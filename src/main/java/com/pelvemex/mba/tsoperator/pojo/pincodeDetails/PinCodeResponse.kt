/*
 * The pincode lookup reply: a numeric code, a message and the PinCodeDetailsResponse, which is
 * null when the reply has no result key.
 */
package com.pelvemex.mba.tsoperator.pojo.pincodeDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PinCodeResponse {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: PinCodeDetailsResponse? = null
}
