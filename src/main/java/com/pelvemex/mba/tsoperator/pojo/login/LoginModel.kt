/*
 * The login reply: a numeric code, a success flag, a message and a Body carrying the Customer.
 * Each is null when its key is missing.
 */
package com.pelvemex.mba.tsoperator.pojo.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginModel {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("body")
    @Expose
    var body: Body? = null
}
