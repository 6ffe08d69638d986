/*
 * The seats of a booking, onward in seats and return in seatsReturn, with one Contacts. It is
 * Serializable, which needs Seats and Contacts to be Serializable as well.
 */
package com.pelvemex.mba.tsoperator.pojo.seats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatDetails : Serializable {
    @SerializedName("seats")
    @Expose
    var seats: ArrayList<Seats>? = null

    @SerializedName("seats_return")
    @Expose
    var seatsReturn: ArrayList<Seats>? = null

    @SerializedName("contacts")
    @Expose
    var contacts: Contacts? = null
}
