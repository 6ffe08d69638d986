/*
 * The credentials of a login request, email and password, written as JSON by Gson.
 */
package com.pelvemex.mba.tsoperator.pojo.login.login_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null
}
