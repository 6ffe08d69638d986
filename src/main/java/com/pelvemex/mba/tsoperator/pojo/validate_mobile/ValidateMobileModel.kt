/*
 * The mobile validation reply: a numeric code and a Body carrying the OTP key.
 */
package com.pelvemex.mba.tsoperator.pojo.validate_mobile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateMobileModel {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("body")
    @Expose
    var body: Body? = null
}
