/*
 * Holds the JSON request body for a fare breakup, which Gson maps using each property's
 * @SerializedName key. Every property carries @Expose, so a Gson built to require that annotation
 * still writes all of them. Each property is a nullable var that starts at null, and a default
 * Gson leaves null fields out of its output. The outbound leg uses boarding_at, drop_off and
 * seat_numbers, and the return leg uses the matching return_ fields.
 */
package com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request

import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FareBreakupRequest {

    @SerializedName("boarding_at")
    @Expose
    var boardingAt: String? = null

    @SerializedName("booking_key")
    @Expose
    var bookingKey: String? = null

    @SerializedName("concession_details")
    @Expose
    var concessionDetails: List<ConcessionDetail?>? = null

    @SerializedName("coupon_details")
    @Expose
    var couponDetails: List<CouponDetails>? = null

    @SerializedName("drop_off")
    @Expose
    var dropOff: String? = null

    @SerializedName("no_of_seats")
    @Expose
    var noOfSeats: Int? = null

    @SerializedName("offer_coupon")
    @Expose
    var offerCoupon: String? = null

    @SerializedName("passenger_titles")
    @Expose
    var passengerTitles: PassengerTitles? = null

    @SerializedName("previous_pnr_details")
    @Expose
    var previousPnrDetails: PreviousPnrDetails? = null

    @SerializedName("priv_card_number")
    @Expose
    var privCardNumber: String? = null

    @SerializedName("promo_coupon")
    @Expose
    var promoCoupon: PromoCoupon? = null

    @SerializedName("return_boarding_at")
    @Expose
    var returnBoardingAt: String? = null

    @SerializedName("return_dropoff")
    @Expose
    var returnDropoff: String? = null

    @SerializedName("return_seat_numbers")
    @Expose
    var returnSeatNumbers: List<String>? = null

    @SerializedName("seat_numbers")
    @Expose
    var seatNumbers: List<String>? = null

    @SerializedName("use_e_discount")
    @Expose
    var useEDiscount: String? = null

    @SerializedName("use_smart_miles")
    @Expose
    var useSmartMiles: String? = null

}
