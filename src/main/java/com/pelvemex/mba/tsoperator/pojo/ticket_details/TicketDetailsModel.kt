/*
 * The details of a booked ticket: journey, service, boarding, arrival, fare, coupon and wallet
 * flags, and one PassengerDetail per passenger. Dates, times and the total fare are text, while
 * the seat count is an Int.
 */
package com.pelvemex.mba.tsoperator.pojo.ticket_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketDetailsModel {
    @SerializedName("ticket_number")
    @Expose
    var ticketNumber: String? = null

    @SerializedName("travel_date")
    @Expose
    var travelDate: String? = null

    @SerializedName("service_number")
    @Expose
    var serviceNumber: String? = null

    @SerializedName("bus_type")
    @Expose
    var busType: String? = null

    @SerializedName("origin")
    @Expose
    var origin: String? = null

    @SerializedName("destination")
    @Expose
    var destination: String? = null

    @SerializedName("boarding_details")
    @Expose
    var boardingDetails: BoardingDetails? = null

    /**
     * Read as sent; nothing here ties it to the size of passengerDetails.
     */
    @SerializedName("no_of_seats")
    @Expose
    var noOfSeats: Int? = null

    @SerializedName("arr_date")
    @Expose
    var arrDate: String? = null

    @SerializedName("arr_time")
    @Expose
    var arrTime: String? = null

    @SerializedName("total_fare")
    @Expose
    var totalFare: String? = null

    @SerializedName("is_coupon_used")
    @Expose
    var isCouponUsed: Boolean? = null

    @SerializedName("wallet_booking")
    @Expose
    var walletBooking: Boolean? = null

    /**
     * Each entry's isCancelled flag is false after parsing and is set by the app when a passenger
     * is picked for cancellation.
     */
    @SerializedName("passenger_details")
    @Expose
    var passengerDetails: List<PassengerDetail>? = null
}
