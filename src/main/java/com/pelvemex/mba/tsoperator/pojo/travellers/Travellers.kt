/*
 * Holds one traveller's booking and identity details as mutable nullable properties, which Gson
 * fills from or writes to the snake_case JSON keys named by each @SerializedName. There is no
 * logic here, and any value may be null, so callers must check before use.
 */
package com.pelvemex.mba.tsoperator.pojo.travellers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Travellers {
    /**
     * Fare amounts use mixed types: additional_fare and discount_amount are Doubles, while fare
     * below is a String, so it has to be parsed before any arithmetic across them.
     */
    @SerializedName("additional_fare")
    @Expose
    var additionalFare: Double? = null

    @SerializedName("age")
    @Expose
    var age: String? = null

    @SerializedName("concession_card")
    @Expose
    var concessionCard: String? = null

    @SerializedName("discount_amount")
    @Expose
    var discountAmount: Double? = null

    @SerializedName("fare")
    @Expose
    var fare: String? = null

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    @SerializedName("id_card_number")
    @Expose
    var idCardNumber: String? = null

    @SerializedName("id_card_type")
    @Expose
    var idCardType: Int? = null

    @SerializedName("is_ladies_seat")
    @Expose
    var isLadiesSeat: Boolean? = null

    @SerializedName("is_primary")
    @Expose
    var isPrimary: Boolean? = null

    @SerializedName("is_round_trip_seat")
    @Expose
    var isRoundTripSeat: Boolean? = null

    @SerializedName("journey_type")
    @Expose
    var journeyType: String? = null

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @SerializedName("nationality")
    @Expose
    var nationality: String? = null

    @SerializedName("passport_expiry_date")
    @Expose
    var passportExpiryDate: String? = null

    /**
     * The JSON key is passport_issued_date even though the property is passportIssueDate, so
     * renaming the property is harmless but editing the annotation changes the wire format.
     */
    @SerializedName("passport_issued_date")
    @Expose
    var passportIssueDate: String? = null

    @SerializedName("place_of_issue")
    @Expose
    var placeOfIssue: String? = null

    @SerializedName("seat_number")
    @Expose
    var seatNumber: String? = null

    @SerializedName("type")
    @Expose
    var type: Int? = null

    /**
     * This is the only property with a non-null default, and because the class has a no-argument
     * constructor, a payload without is_round_trip leaves it false rather than null.
     */
    @SerializedName("is_round_trip")
    @Expose
    var isRoundTrip: Boolean? = false
}
