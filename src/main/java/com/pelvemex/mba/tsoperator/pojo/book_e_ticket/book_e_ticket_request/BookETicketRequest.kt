/*
 * Holds the body of an e-ticket booking request as mutable, nullable properties that Gson maps to
 * snake_case JSON keys. Each property starts as null, so a caller fills only the parts a booking
 * needs, and Gson's default settings leave null fields out of the output.
 */
package com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request

import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeDetailsResponse
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookETicketRequest {

    @SerializedName("concession_details")
    @Expose
    var concessionDetails: List<ConcessionDetail>? = null

    @SerializedName("contact_detail")
    @Expose
    var contactDetail: ContactDetail? = null

    @SerializedName("previous_pnr_details")
    @Expose
    var previousPnrDetail: PreviousPnrDetail? = null

    @SerializedName("promotion_coupon_details")
    @Expose
    var promotionCouponDetail: PromotionCouponDetail? = null

    @SerializedName("smart_miles_details")
    @Expose
    var smartMilesDetails: List<SmartMilesDetails>? = null

    @SerializedName("booking_key")
    @Expose
    var bookingKey: String? = null

    @SerializedName("passenger_gst_details")
    @Expose
    var passengerGstDetails: PassengerGstDetails? = null

    @SerializedName("seat_details")
    @Expose
    var seatDetails: List<Seats>? = null

    /**
     * Shares its element type with offerCouponDetails, so only the JSON key, coupon_details or
     * offer_coupon_details, tells the two lists apart.
     */
    @SerializedName("coupon_details")
    @Expose
    var cashCouponDetails: List<OfferCouponDetailsParams>? = null

    @SerializedName("offer_coupon_details")
    @Expose
    var offerCouponDetails: List<OfferCouponDetailsParams>? = null

    @SerializedName("privilege_card_details")
    @Expose
    var privilegeCardDetails: PrivilegeCardDetails? = null

    /**
     * Reuses the PinCodeDetailsResponse type as a request part, sent under the gst_info key.
     */
    @SerializedName("gst_info")
    @Expose
    var gst_info: PinCodeDetailsResponse? = null

}
