/*
 * A boarding or dropping stage, stored by setBoardingPoint and the related setters and read back
 * by getBoardingPoint, which throws when none is stored. Besides name and time it holds a landmark
 * and coordinates, all as text. It is Serializable, so it fits in an Intent or Bundle.
 */
package com.pelvemex.mba.tsoperator.pojo.stage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Stage : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("time")
    @Expose
    var time: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("land_mark")
    @Expose
    var landMark: String? = null

    @SerializedName("latitude")
    @Expose
    var latitude: String? = null

    @SerializedName("longitude")
    @Expose
    var longitude: String? = null

    /**
     * Arrives as text, not as a Boolean.
     */
    @SerializedName("is_next_day")
    @Expose
    var isNextDay: String? = null

    @SerializedName("travel_date")
    @Expose
    var travelDate: String? = null

    /**
     * Selection state kept by the app, not a server field; a stage read without it stays false.
     */
    var isSelected: Boolean = false
}
