package com.pelvemex.mba.tsoperator.activity

import android.app.AlertDialog
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.api.ApiRepo
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.DialogGstInfoBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.available_routes.Result
import com.pelvemex.mba.tsoperator.pojo.deal_for_reservation.DealForReservation
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeResponse
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.state_list.State
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.ValidatePassengerDetailsRequest
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.resopnse.ValidatePassengerDetailsResponse
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.isNetworkAvailable
import com.pelvemex.mba.tsoperator.util.extentions.noNetworkToast
import com.pelvemex.mba.tsoperator.util.extentions.toast
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.google.android.material.bottomsheet.BottomSheetDialog

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener,
    DialogAnyClickListener, OnConcessionItemClickListener {
    private lateinit var binding: ActivityTravellersBinding
    private val TAG: String = javaClass.simpleName
    private lateinit var schedules: Result
    private val concessionList: ArrayList<ConcessionsCategory>? = ArrayList()
    private lateinit var stateList: List<State>
    private lateinit var alertBuilder: AlertDialog
    private var buttonType: String = ""
    private lateinit var deviceId: String
    private var authToken: String? = null
    private var dealForReservation: DealForReservation? = null
    private var resID:String = ""
    private lateinit var selectedCountryCode: String
    private val concessionData: ArrayList<ConcessionDetail> = ArrayList()
    private lateinit var age: String
    private lateinit var useEDiscount: String
    private lateinit var flexiFare: String
    private lateinit var couponType: String
    private var concessionPosition: Int? = null
    private var isReturnSeat: Boolean = false
    private lateinit var childConcessionPercentage: String
    private lateinit var validatePassengerDetailsRequestBody: ValidatePassengerDetailsRequest
    private var countryPickerDialog: BottomSheetDialog?=null
    private var bottomSheetDialog: BottomSheetDialog?=null
    private var dealsUrl: String?=null
    private var validatePassengerDetailsUrl: String?=null
    private lateinit var isAndroid: String

    private fun getUseETicket(): String {
        // Keeps the field in step with the return value: "true" only when an e-ticket deal type is
        // present.
        useEDiscount = if (dealForReservation?.eTicketDiscount?.dealType != null) "true" else "false"
        return useEDiscount
    }

    private fun dealsForReservationApi() {
        val apiService = APIClient.getClient()!!.create(ApiInterface::class.java)
        val call = apiService.dealForReservation(
            if (schedules.reservationId != null) schedules.reservationId.toString() else resID,
            couponType,
            deviceId,
            authToken!!,
            isAndroid
        )
        // The request string is captured before the call is handed to ApiRepo, so the field
        // describes this call.
        dealsUrl = call.request().toString()
        ApiRepo.callRetrofit(
            call,
            this,
            dealsUrl!!,
            this,
            binding.progressBar.progressBar,
            this
        )
    }

    private fun setConcessionData(
        validatePassengerDetailsResopnse: ValidatePassengerDetailsResponse?,
        travellerDataList: ArrayList<Travellers>,
        rvBindingView: RecyclerView
    ) {
        // concessionPosition must be set and within the list before this runs, or the !! or
        // indexing throws.
        if (travellerDataList.isNotEmpty()) {
            travellerDataList[concessionPosition!!].concessionCard =
                validatePassengerDetailsRequestBody.concessionCard
            travellerDataList[concessionPosition!!].type =
                validatePassengerDetailsRequestBody.concessionTypeId
        }

        // getChildAt indexes the rows currently attached to the RecyclerView, not adapter
        // positions, so this assumes the concession row is on screen and that its child index
        // equals concessionPosition.
        val itemView = rvBindingView.getChildAt(concessionPosition!!)

        val binding = ChildTravellersBinding.bind(itemView)

        val viewConcession = binding.concessionName
        val etFirstName = binding.etFirstName
        val etAge = binding.etAge
        val rbMale = binding.rbMale
        val rbFemale = binding.rbFemale
        val fareEt = binding.fareText

        validatePassengerDetailsResopnse?.let { response ->
            val fareVal = response.passenger_name
            // A returned name fills and locks both the label and the first-name field; an empty
            // one clears both and unlocks editing.
            if (fareVal.isNullOrEmpty()){
                viewConcession.text = ""
                etFirstName.setText("")
                etFirstName.isEnabled = true
            } else {
                viewConcession.text = fareVal
                etFirstName.setText(fareVal)
                etFirstName.isEnabled = false
            }

            val ageVal = response.age
            // Without an age in the response, the age field keeps its text and its enabled state.
            if (!ageVal.isNullOrEmpty()) {
                etAge.setText(ageVal)
                etAge.isEnabled = false
            }

            if (response.concession_fare != null) {
                fareEt.text = response.concession_fare.toString()
            }

            val genderVal = response.gender
            if (!genderVal.isNullOrEmpty()) {
                // Any gender containing "fe" in any case selects female, so "Female" does and
                // "Male" does not; a bare "F" selects male.
                if(response.gender!!.contains("fe", ignoreCase = true)){
                    rbMale.isChecked = false
                    rbFemale.isChecked = true
                } else {
                    rbFemale.isChecked = false
                    rbMale.isChecked = true
                }
                rbMale.isEnabled = false
                rbFemale.isEnabled = false
            } else {
                rbMale.isEnabled = true
                rbFemale.isEnabled = true
            }
        }

        for (t in travellerDataList) {
            // Fills untyped travellers with the first category's id; ?. guards only a null list,
            // so an empty list makes get(0) throw.
            if (t.type == null) t.type = concessionList?.get(0)?.id
        }

        // Only entries matching both the seat and the trip leg are updated, and every such entry
        // is; seat and isRoundTrip are rewritten with equal values.
        for (concessionsList in concessionData){
            if (concessionsList.seat == travellerDataList[concessionPosition?:0].seatNumber){
                if (concessionsList.isRoundTrip == isReturnSeat){
                    concessionsList.age = travellerDataList[concessionPosition?:0].age
                    concessionsList.seat = travellerDataList[concessionPosition?:0].seatNumber
                    concessionsList.type = travellerDataList[concessionPosition?:0].type.toString()
                    concessionsList.concessionCard = travellerDataList[concessionPosition?:0].concessionCard
                    concessionsList.isRoundTrip = isReturnSeat
                }
            }
        }
    }

    private fun setPinCodeData(pinCodeResponse: PinCodeResponse) {
        binding.etStateList.setText(pinCodeResponse.result?.state)
        setSelectedState(pinCodeResponse.result?.state)
        // A null city passes this check too, since only the empty string is excluded.
        if(pinCodeResponse.result?.city != "")
            binding.etCity.setText(pinCodeResponse.result?.city)
    }

    private fun setSelectedState(state: String?) {
        for (states in stateList) {
            // Every state whose name equals the given one is selected and all others cleared; a
            // null state clears them all.
            states.selected = states.name == state
        }
    }

    override fun onPause() {
        super.onPause()
        // The flag is removed each time the activity leaves the foreground, not only when it
        // finishes.
        ModelPreferencesManager.removeString(getString(R.string.isFromTinyUrl))
    }

    override fun failure(message: String, url: String) {
        Log.d(TAG, "message " + message)
        toast(message)
    }

    override fun error(error: String) {
        Log.d(TAG, "error " + error)
        toast(error)
    }

    override fun onLoginClick(str: String, builder: AlertDialog) {
        alertBuilder = builder
        if (str.isEmpty()) {
            toast("Please Enter OTP")
        } else {
            if (isNetworkAvailable()) {
                // Any buttonType other than "Login" or "Signup" makes a non-empty OTP do nothing.
                if (buttonType == "Login") {
                    confirmOtpApi(str)
                } else if (buttonType == "Signup") {
                    signupApi(str)
                }
            } else {
                noNetworkToast()
            }
        }


    }

    override fun onResendClick() {
        if (isNetworkAvailable()) {
            loginWithOtpApi()
        } else {
            noNetworkToast()
        }
    }

    override fun onCloseClick(builder: AlertDialog) {
        alertBuilder = builder
        alertBuilder.cancel()
    }

    private fun showGstInfoDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bindingSheet = DialogGstInfoBinding.inflate(layoutInflater)
        bottomSheetDialog!!.setContentView(bindingSheet.root)
        // Back and outside taps are ignored, so only closeIV dismisses it; each call replaces the
        // stored dialog with a new one.
        bottomSheetDialog!!.setCancelable(false)
        bindingSheet.closeIV.setOnClickListener {
            bottomSheetDialog!!.dismiss()
        }
        bottomSheetDialog!!.show()
    }

    override fun onAnyClickListener(type: Int, view: Any, position: Int) {
        // Only type 0 is handled; it expects view to be the chosen country code as a String.
        if (type == 0) {
            countryPickerDialog?.dismiss()
            selectedCountryCode =  view as String
            binding.countryCodeET.setText(selectedCountryCode)
            // The SMS note is only shown for numbers outside India
            if(selectedCountryCode == "+91") {
                binding.smsNoteTV.gone()
            } else {
                binding.smsNoteTV.visible()
            }

        }
    }

    private fun validatePassengerDetailAPI(
        idCardNumber: String?,
        typeId: Int?,
        seatNumber: String?,
        age: String?,
        fare: String?,
        resId: String?
    ) {
        // Without a type, fall back to the last category that requires card validation
        var concessionTypeId: Int? = typeId
        if (concessionTypeId == null && concessionList != null) {
            // There is no break, so if no category requires card validation the type id stays
            // null.
            for (concession in concessionList) {
                if (concession.requiresCardValidation == true)
                    concessionTypeId = concession.id
            }
        }
        // The request body must already be initialised. setConcessionData later copies
        // concessionCard and concessionTypeId from it, so these values end up on the traveller.
        validatePassengerDetailsRequestBody.flexiFare = flexiFare
        validatePassengerDetailsRequestBody.reservationId = resId
        validatePassengerDetailsRequestBody.childConcessionPercent = childConcessionPercentage
        validatePassengerDetailsRequestBody.concessionCard = idCardNumber
        validatePassengerDetailsRequestBody.concessionTypeId = concessionTypeId
        validatePassengerDetailsRequestBody.seatNumber = seatNumber
        validatePassengerDetailsRequestBody.passengerAge = age
        validatePassengerDetailsRequestBody.baseFare = fare

        val apiService = APIClient.getClient()!!.create(ApiInterface::class.java)
        val call = apiService.validatePassengerDetails(validatePassengerDetailsRequestBody)
        validatePassengerDetailsUrl = call.request().toString()
        ApiRepo.callRetrofit(
            call,
            this,
            validatePassengerDetailsUrl!!,
            this,
            binding.progressBar.progressBar,
            this
        )
    }
}
