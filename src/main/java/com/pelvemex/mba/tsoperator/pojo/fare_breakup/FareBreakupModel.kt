/*
 * Holds a fare breakup response that Gson builds from JSON: the payable amount, the total and
 * ticket fares, each discount and charge, the balances, a status code and message, and the booking
 * key. Most amounts are typed Any?, so Gson keeps whatever JSON type arrives. A number becomes a
 * Double, a string stays a String and an object becomes a map, so callers must check the type
 * before doing arithmetic.
 */
package com.pelvemex.mba.tsoperator.pojo.fare_breakup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FareBreakupModel {

    @SerializedName("payble_amount")
    @Expose
    var paybleAmount: Any? = null

    @SerializedName("total_fare")
    @Expose
    var totalFare: Any? = null

    @SerializedName("offer_discount")
    @Expose
    var offerDiscount: Any? = null

    /**
     * concessionFareDetails and bookingKey are vals, so only Gson can set them, while the var
     * fields can still change after parsing.
     */
    @SerializedName("concession_fare_details")
    @Expose
    val concessionFareDetails: List<ConcessionFareDetail>? = null

    @SerializedName("special_discount_coupon")
    @Expose
    var specialCashCoupon: Any? = null

    @SerializedName("privilege_card_discount")
    @Expose
    var privilegeCardDiscount: Any? = null

    @SerializedName("previous_pnr_discount")
    @Expose
    var previousPnrDiscount: Any? = null

    @SerializedName("ticket_fare")
    @Expose
    var ticketFare: Any? = null

    @SerializedName("smart_miles_disc")
    @Expose
    var smartMilesDisc: Any? = null

    @SerializedName("cancel_protect_charge")
    @Expose
    var cancelProtectCharge: Any? = null

    @SerializedName("transaction_charges")
    @Expose
    var transactionCharges: Any? = null

    @SerializedName("service_tax_amount")
    @Expose
    var serviceTaxAmount: Any? = null

    @SerializedName("booking_key")
    @Expose
    val bookingKey: String? = null

    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("wallet_balance")
    @Expose
    var walletBalance: Any? = null

    @SerializedName("pre_post_balance")
    @Expose
    var prePostBalance: Any? = null

    @SerializedName("cc_charges")
    @Expose
    var ccCharges: Any? = null

    @SerializedName("ebooking_discount")
    @Expose
    var ebookingDiscount: Any? = null

    @SerializedName("net_payable_phonebook")
    @Expose
    var netPaybleAmountPhonebooking: Any? = null

    @SerializedName("cash_coupon")
    @Expose
    var cashCoupon: Any? = null

    /**
     * This is the only nested object here with a declared type instead of Any?.
     */
    @SerializedName("fare_break_up_hash")
    @Expose
    var fareBreakUpHash: FareBreakUpHash? = null

    @SerializedName("usable_promotional_balance")
    @Expose
    var usablePromotionalBalance: Any? = null
}
