/*
 * Holds the JSON request body for a round-trip booking, which callers fill by setting nullable
 * vars before Gson serializes it under each @SerializedName key. Contact, GST, seat and discount
 * data travel as nested objects and lists whose types come from the e-ticket, pincode and seats
 * packages.
 */
package com.pelvemex.mba.tsoperator.pojo.round_trip.round_trip_request

import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request.ContactDetail
import com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request.OfferCouponDetailsParams
import com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request.PassengerGstDetails
import com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request.PreviousPnrDetail
import com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request.PromotionCouponDetail
import com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request.SmartMilesDetails
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeDetailsResponse
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RoundTripRequest {
    @SerializedName("booking_key")
    @Expose
    var bookingKey: String? = null

    @SerializedName("concession_details")
    @Expose
    var concessionDetails: List<ConcessionDetail>? = null

    @SerializedName("contact_detail")
    @Expose
    var contactDetail: ContactDetail? = null

    /**
     * Because the list is typed as Any, Gson writes each element by its runtime class but reads
     * elements back as generic values such as maps, strings and doubles.
     */
    @SerializedName("coupon_details")
    @Expose
    var couponDetails: List<Any>? = null

    @SerializedName("gst_info")
    @Expose
    var gst_info: PinCodeDetailsResponse? = null

    @SerializedName("offer_coupon_details")
    @Expose
    var offerCouponDetails: List<OfferCouponDetailsParams>? = null

    @SerializedName("passenger_gst_details")
    @Expose
    var passengerGstDetails: PassengerGstDetails? = null

    /**
     * The key is plural but holds one PreviousPnrDetail, so the JSON value must be an object, not
     * an array.
     */
    @SerializedName("previous_pnr_details")
    @Expose
    var previousPnrDetail: PreviousPnrDetail? = null

    @SerializedName("promotion_coupon_details")
    @Expose
    var promotionCouponDetail: PromotionCouponDetail? = null

    @SerializedName("seat_details")
    @Expose
    var seatDetails: List<Seats>? = null

    @SerializedName("smart_miles_details")
    @Expose
    var smartMilesDetails: List<SmartMilesDetails>? = null
}
