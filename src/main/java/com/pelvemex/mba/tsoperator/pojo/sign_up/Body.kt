/*
 * The body of the sign-up reply, holding only a message.
 */
package com.pelvemex.mba.tsoperator.pojo.sign_up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Body {
    @SerializedName("message")
    @Expose
    var message: String? = null
}
