package com.pelvemex.mba.tsoperator.activity

import android.app.AlertDialog
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.deal_for_reservation.DealForReservation
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.FareBreakupModel
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.FareBreakupRequest
import com.pelvemex.mba.tsoperator.pojo.forgot_password.ForgotPasswordModel
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeResponse
import com.pelvemex.mba.tsoperator.pojo.sign_up.SignUpModel
import com.pelvemex.mba.tsoperator.pojo.state_list.State
import com.pelvemex.mba.tsoperator.pojo.state_list.StateListResponse
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pojo.validate_mobile.ValidateMobileModel
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.resopnse.ValidatePassengerDetailsResponse
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.updateFirebase
import com.pelvemex.mba.tsoperator.util.dialog.DialogUtils
import com.pelvemex.mba.tsoperator.util.extentions.isNetworkAvailable
import com.pelvemex.mba.tsoperator.util.extentions.toast
import com.pelvemex.mba.tsoperator.util.extentions.noNetworkToast
import com.google.gson.Gson

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener,
    OnConcessionItemClickListener {

    private lateinit var travellersList: ArrayList<Travellers>
    /**
     * Chooses between travellersListReturn/rvTravellersReturn and travellersList/rvTravellers when
     * concession data is applied.
     */
    private var isReturnSeat: Boolean = false
    private lateinit var travellersListReturn: ArrayList<Travellers>
    private lateinit var binding: ActivityTravellersBinding
    private lateinit var fareBreakupRequest: FareBreakupRequest
    private val TAG = TravellersActivity::class.java.simpleName
    private lateinit var alertBuilder: AlertDialog
    private var authToken : String? = null
    private var phoneNumber : String? = null
    private var otpKey : String? = null
    private var otpKeySignup : String? = null
    private var loginWithOtpUrl : String? = null
    private var loginUrl : String? = null
    private var confirmOtpUrl : String? = null
    private var validateMobileUrl : String? = null
    private var signupUrl : String? = null
    private var stateListUrl : String = ""
    private var pinCodeApiUrl : String = ""
    private var stateList = mutableListOf<State>()
    private var validatePassengerDetailsUrl : String? = null
    private var fareBreakupUrl : String? = null
    private var dummyData = ArrayList<ConcessionDetail>()
    private var dealsUrl : String? = null
    private var dealForReservation: DealForReservation? = null
    /**
     * Null means no concession row is awaiting validation.
     */
    private var concessionPosition : Int? = null
    /**
     * Returns the label only when useEticket is exactly true. A missing deal, a null flag or false
     * all give null.
     */
    private fun getUseETicket(): String? {
       val isUseETicket = dealForReservation?.deal?.useEticket
        return  when(isUseETicket == true) {
            true -> "Auto-copy from boarding ticket"
            else -> null
        }
    }


    /**
     * Dispatches on which stored endpoint URL the response came from. Each branch casts response
     * to that endpoint's model type.
     */
    override fun success(url: String, response: Any) {
        Log.d(TAG, "url===> $url")
        if (url == loginWithOtpUrl) {
            val otpResponse = response as ForgotPasswordModel
            val code = otpResponse.code
            val message = otpResponse.message
            if (code == "200") {
                toast(this, "OTP sent successfully")
                otpKey = otpResponse.body!!.key.toString()
                Log.d(TAG, "otpKey $otpKey")
                DialogUtils.otpValidationDialog(
                    this,
                    R.drawable.ic_check_circle,
                    getString(R.string.otpAuthentication),
                    getString(R.string.otpAuthenticationMessage) + " " + phoneNumber,
                    getString(R.string.login), this
                )
            } else {
                toast(this, message!!)
            }

        } else if (url == confirmOtpUrl) {
            val loginCustomerModel = response as LoginModel
            val code = loginCustomerModel.code
            // body is dereferenced before the code is checked, so error responses must also carry
            // a body, or this throws.
            val body = loginCustomerModel.body!!.message
            when (code) {
                200 -> {
                    loginCustomerModel.body!!.message
                    // A 200 response must include customer.authenticationToken, or the !! throws
                    // before the login is stored.
                    authToken = loginCustomerModel.body?.customer?.authenticationToken!!
                    ModelPreferencesManager.putLoginResponse(loginCustomerModel)
                    updateFirebase("login", "loginWithOtpSuccess", this)
                    // alertBuilder is lateinit and must already hold the login dialog, or cancel()
                    // throws UninitializedPropertyAccessException.
                    alertBuilder.cancel()
                    savePassengerData()
                }
                401 -> {
                    loginCustomerModel.message?.let { toast(this, it) }
                    updateFirebase("login", "loginWithOtpFailure", this)
                }
                422 -> {
                    body?.let { toast(this, it) }
                    updateFirebase("login", "loginWithOtpFailure", this)
                }
                else -> {
                    body?.let { toast(this, it) }
                    updateFirebase("login", "loginWithOtpFailure", this)
                }
            }

        } else if (url == validateMobileUrl) {
            val validateMobileRes = response as ValidateMobileModel
            val code = validateMobileRes.code
            when (code) {
                200 -> {
                    // The signup OTP key is kept in otpKeySignup, apart from the otpKey set by the
                    // login-with-OTP branch. The local val shadows that field.
                    val otpKey = validateMobileRes.body?.otpKey!!
                    otpKeySignup = otpKey
                    Log.d(TAG, "otpKeySignup==> $otpKey")
                    DialogUtils.otpValidationDialog(
                        this,
                        R.drawable.ic_check_circle,
                        getString(R.string.otpAuthentication),
                        getString(R.string.otpAuthenticationMessage) + " " + phoneNumber,
                        getString(R.string.login), this
                    )

                }
                else -> {
                    validateMobileRes.body?.message?.let { toast(this, it) }
                }
            }
        } else if (url == signupUrl) {
            val signUpRes = response as SignUpModel
            val code = signUpRes.code
            val message = signUpRes.body?.message
            when (code) {
                200 -> {
                    Log.d(TAG, "message=======> $message")
                    // A successful signup logs in straight away, but only when the network is
                    // available.
                    if (isNetworkAvailable(this)) {
                        loginApi()
                    } else {
                        noNetworkToast(this)
                    }

                }
                else -> {
                    message?.let { toast(this, it) }
                }
            }
        } else if(url == stateListUrl) {
            try {
                val stateListResponse: StateListResponse = response as StateListResponse
                Log.d(TAG, "stateListCall: stateListResponse ${Gson().toJson(stateListResponse)}")
                when (stateListResponse.code) {
                    200 -> {

                        stateList.clear()
                        // A failed cast here is caught below like any other exception, and the
                        // server_error toast is shown.
                        stateList = stateListResponse.states as MutableList<State>

                    }
                    else -> {
                        toast(this, stateListResponse.message.toString())
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "error in stateListCall: ${e.message}")
                toast(this, getString(R.string.server_error))
            }


            Log.d(TAG, "url===> IN  State List")
        }  else if(url == pinCodeApiUrl) {
            try {
                val pinCodeResponse: PinCodeResponse = response as PinCodeResponse
                Log.d(TAG, "stateListCall: stateListResponse ${Gson().toJson(pinCodeResponse)}")
                when (pinCodeResponse.code) {
                    200 -> {
                        setPinCodeData(pinCodeResponse)
                    }
                    else -> {
                        toast(this, pinCodeResponse.message!!.toString())
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "error in stateListCall: ${e.message}")
                toast(this, getString(R.string.server_error))
            }

            Log.d(TAG, "url===> IN  State List")
        }

        // This is a separate if rather than part of the else-if chain, so every url is tested
        // against loginUrl as well. The same applies to the three checks below.
        if (url == loginUrl) {
            val loginCustomerModel = response as LoginModel
            Log.d(TAG, "loginCall code " + loginCustomerModel.code)
            Log.d(TAG, "loginCall success " + loginCustomerModel.success)
            Log.d(TAG, "loginCall body " + loginCustomerModel.body)
            val code = loginCustomerModel.code
            val message = loginCustomerModel.body!!.message
            when (code) {
                200 -> { // store login and save passenger data
                    authToken = loginCustomerModel.body?.customer?.authenticationToken!!
                    ModelPreferencesManager.putLoginResponse(loginCustomerModel)
                    updateFirebase("login", "loginSuccess", this)
                    alertBuilder.cancel()
                    savePassengerData()

                }
                401 -> { // Show error message
                    loginCustomerModel.message?.let { toast(this, it) }
                    updateFirebase("login", "loginFailure", this)
                }
                422 -> { // show toast
                    message?.let { toast(this, it) }
                    updateFirebase("login", "loginFailure", this)
                }
                else -> {
                    message?.let { toast(this, it) }
                    updateFirebase("login", "loginFailure", this)
                }
            }
        }

        if(url == validatePassengerDetailsUrl) {
            val response = response as ValidatePassengerDetailsResponse
            when(response.code) {
                200 -> {
                    // Concession data is applied only while a concession row is pending, and
                    // isReturnSeat chooses the return or onward list. The fare breakup is
                    // re-requested in either case so the totals follow the validated details.
                    if(concessionPosition!= null) {
                        when(isReturnSeat) {
                            true -> setConcessionData(response,travellersListReturn,binding.rvTravellersReturn)
                            false -> setConcessionData(response,travellersList,binding.rvTravellers)
                        }
                    }
                    fareBreakupApi(null, null, null)
                }
                else -> {
                    response.message?.let { toast(this,it) }
                    updateFirebase("Validate_passenger_details","Not valid Id or Type", this)
                }
            }
        }
        if(url == fareBreakupUrl) {
            val response = response as FareBreakupModel
            // The list is emptied first so that repeated fare-breakup responses replace, rather
            // than append, the request's concession details.
            dummyData.clear()
            fareBreakupRequest.concessionDetails?.let {
                for(i in it) {
                    dummyData.add(i)
                }
            }
            val concessionFareDetail = response.concessionFareDetails

            val seatsOne: ArrayList<String> = ArrayList()
            val fareOne: ArrayList<String> = ArrayList()
            val seatsTwo: ArrayList<String> = ArrayList()
            val fareTwo: ArrayList<String> = ArrayList()

            if (!concessionFareDetail.isNullOrEmpty()) {
                for (entry in concessionFareDetail) {
                    // Entries with isRoundTrip false go to the onward lists and true go to the
                    // return lists. A null isRoundTrip lands in neither list, so no row shows that
                    // fare.
                    if (entry.isRoundTrip == false) {
                        // A null seat is stored as "" so that seatsOne and fareOne stay the same
                        // length and index-aligned.
                        seatsOne.add(entry.seat ?: "") // Add seat to the ArrayList
                        fareOne.add(entry.fare.toString())
                    }
                    if (entry.isRoundTrip == true) {
                        seatsTwo.add(entry.seat ?: "") // Add seat to the ArrayList
                        fareTwo.add(entry.fare.toString())
                    }
                }
            }
            // Go Onward
            var i = 0
            // Row i of rvTravellers is paired with onward entry i, and its fare is written only
            // when that row's seat number matches. With seatsOne ["A1","A2"] and fareOne
            // ["500.0","520.0"], row 0 shows 500.0 only if its tvSeatNo reads "A1". An empty list
            // gives size-1 = -1, so the loop never runs.
            while (i <= seatsOne.size-1){
                val container = binding.rvTravellers.getChildAt(i)
                val rvTravellerBinding = ChildTravellersBinding.bind(container)
                if(seatsOne[i] == rvTravellerBinding.tvSeatNo.text) {
                    rvTravellerBinding.fareText.setText(fareOne[i])
                }
                if (i == (seatsOne.size-1)) break
                i++
            }
            // Return Seat
            var j = 0
            while (j <= seatsTwo.size-1){
                val container = binding.rvTravellersReturn.getChildAt(j)
                val rvTravellerBinding = ChildTravellersBinding.bind(container)
                if(seatsTwo[j] == rvTravellerBinding.tvSeatNo.text) {
                    rvTravellerBinding.fareText.setText(fareTwo[j])
                }
                if (j == (seatsTwo.size-1)) break
                j++
            }
            if(response.paybleAmount != null) {
                binding.tvTotalFare.text = AppData.currencyType + " " + (String.format("%.2f",response.paybleAmount.toString().toDouble()))
            }
        }

        if (url == dealsUrl) {
            dealForReservation = response as DealForReservation
            getUseETicket()

            // Once the deal arrives, the fare breakup is requested again so the totals reflect it.
            if (isNetworkAvailable(this)) {
                fareBreakupApi(null, null, null)
            } else {
                noNetworkToast(this)
            }
        }
    }

}
