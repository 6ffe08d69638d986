/*
 * Holds one service's details as parsed from a JSON response, with each field tied to its JSON key
 * by @SerializedName. Most fields are nullable and start as null, so a key missing from the
 * response leaves that field null and readers must null-check it. @Expose only matters if the Gson
 * instance is built to exclude fields without it; here every field carries it. Nested objects and
 * lists are parsed into their own model classes.
 */
package com.pelvemex.mba.tsoperator.pojo.service_details

import com.pelvemex.mba.tsoperator.pojo.cancellation_policies.CancellationPolicyModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServiceDetails {
    @SerializedName("available_seats")
    @Expose
    var availableSeats: Int? = null

    @SerializedName("child_concession_percent")
    @Expose
    var childConcessionPercent: String? = null

    @SerializedName("coach_details")
    @Expose
    var coachDetails: CoachDetails? = null

    @SerializedName("cost")
    @Expose
    var cost: String? = null

    @SerializedName("dep_time")
    @Expose
    var depTime: String? = null

    @SerializedName("do_not_apply_eticket_discount")
    @Expose
    var doNotApplyEticketDiscount: Boolean? = null

    @SerializedName("duration")
    @Expose
    var duration: String? = null

    @SerializedName("e_ticket_discount")
    @Expose
    var eTicketDiscount: String? = null

    @SerializedName("flexi_fare")
    @Expose
    var flexiFare: String? = null

    @SerializedName("intr_legend_details")
    @Expose
    var intrLegendDetails: IntrLegendDetails? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("payment_page_banner")
    @Expose
    var paymentPageBanner: String? = null

    @SerializedName("pay_gay_type")
    @Expose
    var payGayType: List<PayGayType>? = null

    @SerializedName("popup_details")
    @Expose
    var popupDetails: PopupDetails? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("number")
    @Expose
    var number: String? = null

    @SerializedName("stage_details")
    @Expose
    var stageDetails: List<StageDetail>? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("origin")
    @Expose
    var origin: Origin? = null

    @SerializedName("destination")
    @Expose
    var destination: Destination? = null

    /**
     * The declared type is Any, so Gson gives keys as Strings, JSON numbers as Double and nested
     * objects as maps, and callers must cast the values.
     */
    @SerializedName("legend_details")
    @Expose
    var legendDetails: Map<Any, Any>? = null

    @SerializedName("is_coach_layout_hide")
    @Expose
    var isCoachLayoutHide: Boolean? = null

    @SerializedName("is_gst_applicable")
    @Expose
    var isGstApplicable: Boolean? = null

    /**
     * This field is non-null with a default of false, so it stays false when the key is absent and
     * needs no null check.
     */
    @SerializedName("is_service_tax_applicable")
    @Expose
    var isServiceTaxApplicable: Boolean = false

    @SerializedName("is_hotel_lead_privilege")
    @Expose
    var isHotelLeadPrivilege: Boolean? = null

    @SerializedName("is_pick_up_lead_privilege")
    @Expose
    var isPickUpLeadPrivilege: Boolean? = null

    @SerializedName("is_drop_off_lead_privilege")
    @Expose
    var isDropOffLeadPrivilege: Boolean? = null

    @SerializedName("is_day_visit_lead_privilege")
    @Expose
    var isDayVisitLeadPrivilege: Boolean? = null

    @SerializedName("st_percent")
    @Expose
    var stPercent: Double? = null

    @SerializedName("route_id")
    @Expose
    var routeId: Int? = null

    @SerializedName("convenience_charge_percent")
    @Expose
    var convenienceChargePercent: Double? = null

    @SerializedName("travel_date")
    @Expose
    var travelDate: String? = null

    @SerializedName("is_child_fare")
    @Expose
    var isChildFare: Boolean? = null

    /**
     * Each entry is an inner JSON array of strings, so a caller reads the parts of an entry by
     * their position in that array.
     */
    @SerializedName("id_types_arr")
    @Expose
    var idTypesArr: List<List<String>>? = null

    @SerializedName("nationality_list")
    @Expose
    var nationalityList: List<List<String>>? = null

    @SerializedName("phone_blocking_hour")
    @Expose
    var phoneBlockingHour: String? = null

    /**
     * Like isServiceTaxApplicable, this has a non-null default that is kept when the key is
     * absent.
     */
    @SerializedName("social_distancing_guaranteed")
    @Expose
    var isSocialDistancingGuaranteed: Boolean = false

    @SerializedName("bus_type")
    @Expose
    var busType: String? = null

    /**
     * The type is Any, so Gson builds a String, Double, list or map to match whatever JSON shape
     * arrives, and readers must check the runtime type first.
     */
    @SerializedName("via")
    @Expose
    var via: Any? = null

    @SerializedName("coupon_code")
    @Expose
    var couponCode: String? = null

    @SerializedName("cancellation_policies")
    @Expose
    var cancellationPolicies : List<CancellationPolicyModel>? = null

    /**
     * This numeric code is kept apart from the string status field, and both can be null.
     */
    @SerializedName("code")
    @Expose
    var code: Int? = null

    /**
     * Every number in the JSON array is parsed as a Double.
     */
    @SerializedName("all_fare_details")
    @Expose
    var allFareDetails: List<Double>? = null

    @SerializedName("dep_date")
    @Expose
    var depDate: String = ""

    @SerializedName("arr_date")
    @Expose
    var arrDate: String = ""

    @SerializedName("arr_time")
    @Expose
    var arrTime: String? = null

    /**
     * The field is declared as an ArrayList rather than a List, so Gson creates an ArrayList that
     * callers can change in place.
     */
    @SerializedName("concessions_category")
    @Expose
    var concessionsCategory: ArrayList<ConcessionsCategory>? = null
}
