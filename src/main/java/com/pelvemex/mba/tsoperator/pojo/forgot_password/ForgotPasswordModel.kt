/*
 * The forgot-password reply: code, message and a Body with its key. Here code is text, while
 * LoginModel and SignUpModel read it as an Int.
 */
package com.pelvemex.mba.tsoperator.pojo.forgot_password

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForgotPasswordModel {
    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("body")
    @Expose
    var body: Body? = null
}
