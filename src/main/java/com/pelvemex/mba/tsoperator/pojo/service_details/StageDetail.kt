/*
 * A boarding or dropping stage of a service; the boarding and dropping lists in BookingData hold
 * these. Time and travel date stay as unparsed text.
 */
package com.pelvemex.mba.tsoperator.pojo.service_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StageDetail {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("time")
    @Expose
    var time: String? = null

    @SerializedName("travel_date")
    @Expose
    var travelDate: String? = null
}
