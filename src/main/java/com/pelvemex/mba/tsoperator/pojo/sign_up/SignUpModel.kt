/*
 * The sign-up reply: a numeric code and a Body with its message.
 */
package com.pelvemex.mba.tsoperator.pojo.sign_up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignUpModel {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("body")
    @Expose
    var body: Body? = null
}
