/*
 * The customer profile inside a login Body: authentication token, email, mobile number, age, first
 * name and title, each kept as nullable text.
 */
package com.pelvemex.mba.tsoperator.pojo.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Customer {
    @SerializedName("authentication_token")
    @Expose
    var authenticationToken: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("mobile_number")
    @Expose
    var mobileNumber: String? = null

    /**
     * Text, not a number, like age in Seats and TravellersList.
     */
    @SerializedName("age")
    @Expose
    var age: String? = null

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
