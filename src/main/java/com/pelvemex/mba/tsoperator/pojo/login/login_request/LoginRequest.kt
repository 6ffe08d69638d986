/*
 * The login request, nesting User under the user key of the JSON.
 */
package com.pelvemex.mba.tsoperator.pojo.login.login_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequest {
    @SerializedName("user")
    @Expose
    var user: User? = null
}
