/*
 * Contact data of a booking, nested in SeatDetails: an emergency contact name, a mobile number
 * with its country code kept apart, and an email. It is Serializable like SeatDetails.
 */
package com.pelvemex.mba.tsoperator.pojo.seats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Contacts : Serializable {
    @SerializedName("emergency_name")
    @Expose
    var emergencyName: String? = null

    @SerializedName("mobile_number")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("country_code")
    @Expose
    var countryCode: String? = null
}
