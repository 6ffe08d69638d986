package com.pelvemex.mba.tsoperator.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.api.ApiRepo
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.FareBreakupModel
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.CouponDetails
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.FareBreakupRequest
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.PassengerTitles
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.PreviousPnrDetails
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.PromoCoupon
import com.pelvemex.mba.tsoperator.pojo.seats.SeatDetails
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.ValidatePassengerDetailsRequest
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import retrofit2.Call

/**
 * Traveller screen for onward and optional return seats. Concession and age changes re-request the
 * fare breakup.
 */
class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener, OnConcessionItemClickListener {
    private lateinit var binding: ActivityTravellersBinding
    private var previousPnrNumber: String = ""
    private var offerCoupon: String = ""

    private var promoCoupon: String = ""
    private var promoCouponUserID: String = ""
    private var fareBreakupRequest: FareBreakupRequest = FareBreakupRequest()
    private val concessionData: ArrayList<ConcessionDetail> = ArrayList()
    private val concessionList: ArrayList<ConcessionsCategory> = ArrayList()
    private var boardingAt: String = ""
    private var dropOff: String = ""
    private var boardingAtReturn: String = ""
    private var dropOffReturn: String = ""
    private var isSmartMiles: String = ""
    private var privilegeCardNumber: String = ""
    private var couponDetails: List<CouponDetails> = arrayListOf()
    private val seatList: ArrayList<String> = ArrayList()
    private val seatListReturn: ArrayList<String> = ArrayList()
    private var concessionPosition: Int? = null
    private var offerSelected = false
    private var fareBreakupUrl: String? = null
    private var useEDiscount: String = ""
    private var isReturnSeat: Boolean = false
    private lateinit var travellersList: ArrayList<Travellers>
    private lateinit var travellersListReturn: ArrayList<Travellers>
    private var authToken: String = ""
    private var phoneNumber: String = ""
    private var returnDate: String = ""
    private val deviceId: String = ""
    private var seatDetails: SeatDetails = SeatDetails()
    private var resID: String = ""
    private val validatePassengerDetailsRequestBody = ValidatePassengerDetailsRequest()
    private var nativeAppType: String = ""
    private var isMobileApp: String = ""
    private var isBima: String = ""
    private var isEPhoneBooking: String = ""
    private var isWalletBooking: String = ""
    private var isCancelProtect: Boolean = false
    private var returnResId: String = ""

    /**
     * Concession selection for one traveller row. When a card is required, validation runs only
     * for a non-empty card number, and the tag chooses the onward or return reservation ID. A tag
     * matching neither sends nothing.
     */
    override fun onClick(
        tag: String,
        position: Int,
        idCardNumber: String?,
        typeId: Int?,
        seatNumber: String?,
        age: String?,
        fare: String?,
        isReturn: Boolean,
        cardRequired: Boolean
    ) {
        isReturnSeat = isReturn
        concessionPosition = position
        var concessionType = typeId
        if (concessionType == null) {
            // A null typeId falls back to the first concession category, so concessionList must be
            // non-empty here or this index throws.
            concessionType = concessionList[0].id
        }
        // Set before branching, so the request body reflects this click even when no validation
        // call is made.
        validatePassengerDetailsRequestBody.concessionCard = idCardNumber
        validatePassengerDetailsRequestBody.concessionTypeId = concessionType
        if (cardRequired) {
            if (!idCardNumber.isNullOrEmpty()) {
                if (tag == getString(R.string.onward)) {
                    validatePassengerDetailAPI(
                        idCardNumber,
                        typeId,
                        seatNumber,
                        age,
                        fare,
                        resID
                    )
                }

                if (tag == getString(R.string.returnJourney)) {
                    validatePassengerDetailAPI(
                        idCardNumber,
                        typeId,
                        seatNumber,
                        age,
                        fare,
                        returnResId
                    )
                }
            }
        } else {
            // No card is needed, so the row list is refreshed without calling validation.
            if (isReturnSeat) {
                setConcessionData(null, travellersListReturn, binding.rvTravellersReturn)
            } else {
                setConcessionData(null, travellersList, binding.rvTravellers)
            }
        }
    }

    override fun onAgeClicked(
        position: Int,
        seatNumber: String?,
        age: String?,
        isReturn: Boolean,
        typeId: Int?
    ) {
        if (isReturn) {
            // The age is stored on the row first. The fare breakup then reads these lists and
            // receives the new age.
            travellersListReturn[position].age = age
        } else {
            travellersList[position].age = age
        }
        fareBreakupApi(age, isReturn, seatNumber, typeId)
    }

    /**
     * Builds a FareBreakupRequest from current screen state and sends it. Only the concession list
     * carries over between calls.
     */
    private fun fareBreakupApi(
        changeAge: String?,
        isReturn: Boolean?,
        seatNumber: String?,
        type: Int? = 0
    ) {
        // The seat lists and request are rebuilt on each call, so no seat or field from a previous
        // request survives. A null seat number is added as "null".
        seatList.clear()
        fareBreakupRequest = FareBreakupRequest()
        seatListReturn.clear()
        travellersList.forEach {
            seatList.add(it.seatNumber.toString())
        }
        travellersListReturn.forEach {
            seatListReturn.add(it.seatNumber.toString())
        }
        val client = APIClient.getClient()!!
        val ai = client.create(
            ApiInterface::class.java
        )
        var returnJourney: Boolean
        // common api input params
        fareBreakupRequest.seatNumbers = seatList
        // Counts only onward seats. Return seats travel separately in returnSeatNumbers.
        fareBreakupRequest.noOfSeats = seatList.size
        fareBreakupRequest.returnSeatNumbers = seatListReturn

        // Return boarding and drop-off are sent only for a round trip with a return date.
        // Otherwise they are blanked.
        if (AppData.isRoundTrip && returnDate.isNotEmpty()) {
            returnJourney = true
            fareBreakupRequest.returnBoardingAt = boardingAtReturn
            fareBreakupRequest.returnDropoff = dropOffReturn
        } else {
            returnJourney = false
            fareBreakupRequest.returnBoardingAt = ""
            fareBreakupRequest.returnDropoff = ""
        }


        //concession
        if (concessionList.isNotEmpty()) {
            // concessionData is seeded only once: every onward and return seat starts with the
            // first category and its current age and card. Later calls patch that list instead of
            // rebuilding it.
            if (concessionData.isEmpty()) {
                for (position in travellersList) {
                    val concessionDetail = ConcessionDetail()
                    concessionDetail.age = position.age
                    concessionDetail.seat = position.seatNumber
                    concessionDetail.type = concessionList[0].id.toString()
                    concessionDetail.concessionCard = position.concessionCard
                    concessionDetail.isRoundTrip = false
                    concessionData.add(concessionDetail)
                }

                for (position in travellersListReturn) {
                    val concessionDetail = ConcessionDetail()
                    concessionDetail.age = position.age
                    concessionDetail.seat = position.seatNumber
                    concessionDetail.type = concessionList[0].id.toString()
                    concessionDetail.concessionCard = position.concessionCard
                    concessionDetail.isRoundTrip = true
                    concessionData.add(concessionDetail)
                }
                fareBreakupRequest.concessionDetails = concessionData
            } else {
                seatNumber?.let {
                    concessionData.forEach {
                        // A seat number can appear in both directions, so isRoundTrip separates
                        // onward entries (false) from return entries (true). A null seatNumber
                        // leaves the list unchanged but still sends it.
                        if (it.seat == seatNumber && it.isRoundTrip == isReturn) {
                            it.age = changeAge
                            // The default is 0, but an explicit null type becomes the string
                            // "null".
                            it.type = type.toString()
                            it.isRoundTrip = isReturn
                        }
                    }
                }
                fareBreakupRequest.concessionDetails = concessionData
            }
        }

        //passenger titles
        val passengerTitles = PassengerTitles()
        fareBreakupRequest.passengerTitles = passengerTitles

        //previous PNR details
        val previousPnrDetails = PreviousPnrDetails()
        previousPnrDetails.phoneNumber = phoneNumber
        previousPnrDetails.previousPnr = previousPnrNumber
        fareBreakupRequest.previousPnrDetails = previousPnrDetails

        fareBreakupRequest.boardingAt = boardingAt
        fareBreakupRequest.dropOff = dropOff
        fareBreakupRequest.offerCoupon = offerCoupon

        //promo coupon
        var promoCouponDetails = PromoCoupon()
        if (promoCoupon.isNotEmpty()) {
            promoCouponDetails.couponCode = promoCoupon
            promoCouponDetails.idProofDetails = promoCouponUserID
        }
        // Every branch attaches the same PromoCoupon object, which holds a code and ID proof only
        // when promoCoupon is non-empty. The !! throws if the preference read returns null.
        if (ModelPreferencesManager.getPromotionBoolean(
                "promotion coupon"
            )!!
        ) {
            if (offerSelected) {
                fareBreakupRequest.promoCoupon = promoCouponDetails
            } else {
                fareBreakupRequest.promoCoupon = promoCouponDetails
            }
        } else {
            fareBreakupRequest.promoCoupon = promoCouponDetails
        }

        fareBreakupRequest.useSmartMiles = isSmartMiles
        fareBreakupRequest.privCardNumber = privilegeCardNumber

        // Re-read on every call, so the latest e-ticket choice is applied.
        useEDiscount = getUseETicket()
        fareBreakupRequest.useEDiscount = useEDiscount
        fareBreakupRequest.couponDetails = couponDetails

        var sourceIdCopy = ModelPreferencesManager.getString("pref source id copy")!!
        var destinationIdCopy =
            ModelPreferencesManager.getString("pref destination id copy")!!

        // Keeps the segment after the first colon, e.g. "a:42" gives "42" and "a:42:b" also gives
        // "42". Values without a colon pass through as stored.
        if (sourceIdCopy.contains(":")) {
            sourceIdCopy = sourceIdCopy.split(":")[1]
        }
        if (destinationIdCopy.contains(":")) {
            destinationIdCopy = destinationIdCopy.split(":")[1]
        }

        val call: Call<FareBreakupModel> = ai.fareBreakup(
            resID,
            sourceIdCopy,
            destinationIdCopy,
            boardingAt,
            dropOff,
            seatDetails.seats?.size.toString(),
            nativeAppType,
            isMobileApp,
            returnJourney.toString(),
            isBima,
            deviceId,
            returnResId,
            authToken,
            isWalletBooking,
            isEPhoneBooking,
            isCancelProtect,
            fareBreakupRequest
        )
        // Captured before the call is passed on, because the !! below requires it to be non-null.
        fareBreakupUrl = call.request().toString()

        ApiRepo.callRetrofit(
            call, this, fareBreakupUrl!!,
            this, binding.progressBar.progressBar,
            this
        )
    }

}
