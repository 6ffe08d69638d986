package com.pelvemex.mba.tsoperator.pojo.ticket_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PassengerDetail {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("age")
    @Expose
    var age: String? = null

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    @SerializedName("seat_number")
    @Expose
    var seatNumber: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("ticket_status")
    @Expose
    var ticketStatus: String? = null

    /**
     * Whether the user picked this passenger for cancellation; kept by the app, not a server field.
     */
    var isCancelled: Boolean = false
}
