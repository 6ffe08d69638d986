package com.pelvemex.mba.tsoperator.app_data

import com.pelvemex.mba.tsoperator.pojo.angular_meta.GSTValidation
import com.pelvemex.mba.tsoperator.pojo.angular_meta.IdCardType
import com.pelvemex.mba.tsoperator.pojo.angular_meta.PassengerDetailsConfig

/**
 * The operator's settings and the booking's dates, held for the whole process. The settings are
 * filled from the operator's metadata before the booking screens open; the defaults below stand
 * until then.
 */
object AppData {
    var currencyType: String = "₹"
    var subDomainName: String = ""

    /** "Manual", "Auto" or "Forced": whether booking asks an unsigned user to log in. */
    var loginType: String = "Manual"
    var phoneNumCount: Int = 10
    var showCountriesIsdCodesSelection: Boolean = false
    var sendBookingViaWhatsapp: Boolean = false

    /** Each field is "Mandatory", "Hide" or anything else (optional). */
    var passengerDetailsConfig: PassengerDetailsConfig? = null
    var idCardTypes: List<IdCardType> = listOf()
    var passportDetailEnabled: Boolean = false
    var maxChildAgeLimit: Int? = null
    var minAgeForRetiredEmp: Int? = null

    /** Which GST fields are "mandatory". */
    var gstInfo: GSTValidation? = null
    var gstTsrtcEnable: Boolean? = false

    var isAllowCashCredit: Boolean = false
    var isCouponAllowed: Boolean = false
    var verifyUidToCancelTicket: Boolean? = false
    var allowBpDpFare: Boolean = false
    var roundTrip: Boolean = false

    /** Shown beside a stage time that falls on the day after the journey date. */
    var nextDate: String = ""
    var departureDate: String = ""
    var departureDateR: String = ""
    var arrivalDate: String = ""
    var arrivalDateR: String = ""
    var bpDate: String = ""
    var bpDateR: String = ""
    var dpDate: String = ""
    var dpDateR: String = ""

    fun isRoundTrip(): Boolean = roundTrip

    fun isAllowBpDpFare(): Boolean = allowBpDpFare

    fun isPassportDetailEnabled(): Boolean = passportDetailEnabled
}
