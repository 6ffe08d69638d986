/*
 * The new account's details for sign-up: first name, email, mobile number, password and its
 * confirmation, and an OTP with its key.
 */
package com.pelvemex.mba.tsoperator.pojo.sign_up.signup_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("mobile_number")
    @Expose
    var mobileNumber: String? = null

    /**
     * Same JSON key as otpKey in the validate-mobile Body.
     */
    @SerializedName("otp_key")
    @Expose
    var otpKey: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    /**
     * Nothing in this class compares this with password.
     */
    @SerializedName("password_confirmation")
    @Expose
    var passwordConfirmation: String? = null

    @SerializedName("otp")
    @Expose
    var otp: String? = null
}
