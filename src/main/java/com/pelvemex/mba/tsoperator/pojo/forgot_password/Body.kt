/*
 * The body of the forgot-password reply, holding a single key as text.
 */
package com.pelvemex.mba.tsoperator.pojo.forgot_password

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Body {
    @SerializedName("key")
    @Expose
    var key: String? = null
}
