/*
 * One passenger seat of a booking, with the traveller's name, age, sex, fares and identity papers.
 * getTravelListData reads a list of these back from stored JSON with Gson. Booleans and fares are
 * nullable, so a missing key gives null rather than false or zero.
 */
package com.pelvemex.mba.tsoperator.pojo.seats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Seats : Serializable {
    /**
     * The Kotlin name primary maps to the is_primary key.
     */
    @SerializedName("is_primary")
    @Expose
    var primary: Boolean? = null

    @SerializedName("seat_number")
    @Expose
    var seatNumber: String? = null

    @SerializedName("sex")
    @Expose
    var sex: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("age")
    @Expose
    var age: String? = null

    /**
     * Fares are Double, unlike the text amounts of the cancellation models.
     */
    @SerializedName("additional_fare")
    @Expose
    var additionalFare: Double? = null

    @SerializedName("discount_amount")
    @Expose
    var discountAmount: Double? = null

    @SerializedName("is_round_trip_seat")
    @Expose
    var roundTripSeat: Boolean? = null

    @SerializedName("id_card_type")
    @Expose
    var idCardType: String? = null

    @SerializedName("id_card_number")
    @Expose
    var idCardNumber: String? = null

    @SerializedName("nationality")
    @Expose
    var nationality: String? = null

    @SerializedName("fare")
    @Expose
    var fare: Double? = null

    /**
     * Passport dates stay as text, so their format is whatever the JSON carried.
     */
    @SerializedName("passport_issued_date")
    @Expose
    var passportIssueDate: String? = null

    @SerializedName("passport_expiry_date")
    @Expose
    var passportExpiryDate: String? = null

    @SerializedName("place_of_issue")
    @Expose
    var placeOfIssue: String? = null

    /**
     * Non-null with an empty default, so its length can be read directly.
     */
    @SerializedName("pin_code")
    @Expose
    var pinCode: String = ""
}
