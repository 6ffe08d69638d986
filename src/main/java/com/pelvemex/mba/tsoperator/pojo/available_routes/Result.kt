/*
 * One route from the available-routes reply. getSchedule and getScheduleReturn read the chosen
 * routes back, and return an empty Result when none is stored.
 */
package com.pelvemex.mba.tsoperator.pojo.available_routes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("origin")
    @Expose
    var origin: String? = null

    @SerializedName("destination")
    @Expose
    var destination: String? = null

    @SerializedName("dep_time")
    @Expose
    var depTime: String? = null

    @SerializedName("arr_time")
    @Expose
    var arrTime: String? = null

    /**
     * This is numeric, unlike the text fields above.
     */
    @SerializedName("reservation_id")
    @Expose
    var reservationId: Int? = null
}
