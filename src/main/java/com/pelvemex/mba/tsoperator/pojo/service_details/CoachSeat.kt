package com.pelvemex.mba.tsoperator.pojo.service_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A seat of the coach layout as the passenger picked it.
 */
class CoachSeat {
    @SerializedName("number")
    @Expose
    var number: String? = null

    @SerializedName("fare")
    @Expose
    var fare: Double? = null

    @SerializedName("is_ladies_seat")
    @Expose
    var isLadiesSeat: Boolean? = null
}
