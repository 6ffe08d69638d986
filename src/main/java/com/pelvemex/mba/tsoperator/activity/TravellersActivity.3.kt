package com.pelvemex.mba.tsoperator.activity

import android.util.Log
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
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pojo.state_list.StateListResponse
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.getBoardingPoint
import com.pelvemex.mba.tsoperator.util.common.getBoardingPointReturn
import com.pelvemex.mba.tsoperator.util.common.getDateEDMYY
import com.pelvemex.mba.tsoperator.util.common.getDroppingPoint
import com.pelvemex.mba.tsoperator.util.common.getDroppingPointReturn
import retrofit2.Call

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener,
    OnConcessionItemClickListener {

    private lateinit var binding: ActivityTravellersBinding
    private var journeyDate: String? = null
    private var boardingAt: String? = null
    private var dropOff: String? = null
    private var age: String? = null
    private var title: String? = null
    private var firstName: String? = null
    private var authToken: String? = null
    private var emailAddress: String? = null
    private var phoneNumber: String? = null
    private var journeyDateReturn: String? = null
    private var boardingAtReturn: String? = null
    private var totalFare: String? = null
    private var dropOffReturn: String? = null
    private var totalFareReturn: String? = null
    private var resID: String? = null
    private var returnResId: String? = null
    private var flexiFare: String? = null
    private var childConcessionPercentage: String? = null
    private lateinit var boardingPoint: Stage
    private lateinit var dropOffPoint: Stage
    private var returnDate: String? = null
    private var gstNumber: String? = null
    private var registrationName: String? = null
    private var isGstApplicable: Boolean = false
    private var taxStatus: String? = null
    private lateinit var boardingPointReturn: Stage
    private lateinit var dropOffPointReturn: Stage
    private val TAG = TravellersActivity::class.java.simpleName
    private var stateListUrl: String? = ""


    /**
     * Loads booking context from ModelPreferencesManager into fields. One outer try wraps
     * everything, so the first exception skips every later step and leaves those fields null or at
     * their defaults. binding must already be set, because the GST step touches the layout.
     */
    private fun getPrefData() {
        try {
            if (ModelPreferencesManager.getLoginResponse() != null) {
                val loginResponse: LoginModel? = ModelPreferencesManager.getLoginResponse()
                // Each !! here throws if that customer field is missing, which skips the rest of
                // getPrefData. Only age has a fallback, the R.string.empty resource.
                authToken = loginResponse?.body?.customer?.authenticationToken!!
                emailAddress = loginResponse?.body?.customer?.email!!.toString()
                phoneNumber = loginResponse?.body?.customer?.mobileNumber!!.toString()
                age = loginResponse?.body?.customer?.age?.toString() ?: getString(R.string.empty)
                firstName = loginResponse?.body?.customer?.firstName!!.toString()
                title = loginResponse?.body?.customer?.title!!.toString()
            }

            if (ModelPreferencesManager.getString("pref journey date day") != null) {
                journeyDate =
                    getDateEDMYY(ModelPreferencesManager.getString("pref journey date day")!!)!!
            }

            // The return date is parsed only when it is stored and non-empty, so a one-way search
            // leaves journeyDateReturn null.
            if (ModelPreferencesManager.getString("pref journey date day return") != null && ModelPreferencesManager.getString(
                    "pref journey date day return"
                )!!.isNotEmpty()) {
                journeyDateReturn =
                    getDateEDMYY(ModelPreferencesManager.getString("pref journey date day return")!!)!!
            }


            Log.d(TAG,"totalFare=====> "+ModelPreferencesManager.getString("pref total fare"))
            if (ModelPreferencesManager.getString("pref total fare") != null) {
                val fare = ModelPreferencesManager.getString("pref total fare")!!
                totalFare = fare
                // A stored empty fare becomes "0.0", while a missing key leaves totalFare null.
                if (fare.isEmpty()) {
                    totalFare = "0.0"
                }
            }

            if (ModelPreferencesManager.getString("pref total fare return") != null) {
                val fareReturn = ModelPreferencesManager.getString("pref total fare return")!!
                totalFareReturn = fareReturn
                if (fareReturn.isEmpty()) {
                    totalFareReturn = "0.0"
                }
            }

            if (ModelPreferencesManager.getString("pref return date") != null) {
                returnDate = ModelPreferencesManager.getString("pref return date")!!
            }
            if (ModelPreferencesManager.getString("pref gst number") != null) {
                gstNumber = ModelPreferencesManager.getString("pref gst number")!!
            }

            if (ModelPreferencesManager.getString("pref registration name") != null) {
                registrationName = ModelPreferencesManager.getString("pref registration name")!!
            }

            if (ModelPreferencesManager.getString("pref tax status") != null) {
                taxStatus = ModelPreferencesManager.getString("pref tax status")!!
            }
            if (ModelPreferencesManager.getBoolean("pref gst applicable") != null) {
                isGstApplicable = ModelPreferencesManager.getBoolean("pref gst applicable")!!
            }

            // The business/GST section is only ever shown here: when GST applies and the subdomain
            // is not "tgsrtcbus". It is never hidden, so otherwise it keeps its layout visibility.
            if (AppData.subDomainName != "tgsrtcbus") {
                if (isGstApplicable) {
                    binding.layoutBusiness.visibility = View.VISIBLE
                }
            }

            if (ModelPreferencesManager.getDataModel() != null) {
                val dataModel = ModelPreferencesManager.getDataModel()
                // Missing values become "" rather than null.
                flexiFare = dataModel?.flexiFare ?: ""
                childConcessionPercentage = dataModel?.childConcessionPercent ?: ""
            }

            // onward reservation id
            if (ModelPreferencesManager.getString("pref reservation id") != null) {
                resID = ModelPreferencesManager.getString("pref reservation id")!!
            }
            if (ModelPreferencesManager.getString("pref reservation id return") != null) {
                returnResId = ModelPreferencesManager.getString("pref reservation id return")!!
            }

            boardingPoint = getBoardingPoint()
            dropOffPoint = getDroppingPoint()

            // The inner try keeps a failure on the onward stages from skipping the return-leg
            // stages below.
            try {
                boardingPoint?.id?.let { boardingAt = it }
                dropOffPoint?.id?.let { dropOff = it }
            } catch (exceptionMsg: Exception) {
                Log.d(TAG, "exceptionMsg ${exceptionMsg.message}")
            }

            boardingPointReturn = getBoardingPointReturn()
            dropOffPointReturn = getDroppingPointReturn()
            // A null return stage id throws here and is caught by the outer catch. Being the last
            // step, it only leaves dropOffReturn unset.
            boardingAtReturn = boardingPointReturn.id!!
            dropOffReturn = dropOffPointReturn.id!!
        } catch (exceptionMsg: Exception) {
            Log.d(TAG, "exceptionMsg ${exceptionMsg.message}")
        }

    }

    /**
     * Every view routes to this activity's onClick, so each one must be handled there by its id.
     */
    private fun clickListener() {
        binding.toolbar.btnBack.setOnClickListener(this)
        binding.proceed.setOnClickListener(this)
        binding.tvExistingCustomer.setOnClickListener(this)
        binding.tvExistingCustomerReturn.setOnClickListener(this)
        binding.etStateList.setOnClickListener(this)
        binding.gstInfoIV.setOnClickListener(this)
    }




    private fun callStateListApi() {
        // The !! throws if APIClient has no client built.
        val retrofit = APIClient.client!!
        val restInterface = retrofit.create(ApiInterface::class.java)
        val call: Call<StateListResponse> =
            restInterface.getStateListWithGST(authToken, ":IN", true)
        // The request's string form is logged and passed to callRetrofit, along with this activity
        // as listener and the progress bar to show while the call runs.
        stateListUrl = call.request().toString()
        Log.d(TAG, "stateListCall: stateListUrl $stateListUrl")
        ApiRepo.callRetrofit(
            call, this, stateListUrl!!, this, binding.progressBar.progressBar, this
        )
    }




}
