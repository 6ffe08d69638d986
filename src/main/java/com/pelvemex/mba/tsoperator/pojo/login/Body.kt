/*
 * The body of the login reply: a message and the signed-in Customer, which is null when absent.
 */
package com.pelvemex.mba.tsoperator.pojo.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Body {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("customer")
    @Expose
    var customer: Customer? = null
}
