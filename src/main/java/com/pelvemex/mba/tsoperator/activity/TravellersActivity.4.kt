package com.pelvemex.mba.tsoperator.activity

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapterReturn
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
import com.pelvemex.mba.tsoperator.pojo.angular_meta.FeedbackType
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeResponse
import com.pelvemex.mba.tsoperator.pojo.state_list.State
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.util.common.isValidMobileNo
import com.pelvemex.mba.tsoperator.util.common.selectedSeats
import com.pelvemex.mba.tsoperator.util.common.selectedSeatsReturn
import retrofit2.Call

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener,
    AlertOTPDialogListener, DialogAnyClickListener, OnConcessionItemClickListener {

    private val TAG = TravellersActivity::class.java.simpleName
    private lateinit var binding: ActivityTravellersBinding
    private lateinit var travellersAdapter: TravellersAdapter
    private lateinit var travellersList: ArrayList<Travellers>
    private lateinit var travellersAdapterReturn: TravellersAdapterReturn
    private lateinit var travellersListReturn: ArrayList<Travellers>
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var authToken: String = ""
    private var stateList: List<State> = ArrayList()
    private var idCardList: List<FeedbackType> = ArrayList()
    private var idCardNames: List<String> = ArrayList()
    private var passportTag: String? = null
    private var passportPosition: Int? = null
    private var dialog: Dialog? = null
    private var pinCodeApiUrl = ""
    private var age: String? = null
    private var firstName: String? = null
    private var title: String? = null
    private var emailAddress: String? = null
    private var phoneNumber: String? = null

    private fun getPinCodeDetailAPI(data: Any, isStatePinCode: Boolean) {
        val apiInterface: ApiInterface =
            APIClient.getClient()!!.create(ApiInterface::class.java)
        // With isStatePinCode, data goes in the first argument and the GST field text in the
        // second. Otherwise the pincode field text goes first and data second.
        if (isStatePinCode) {
            val pinCodeDetailsCall: Call<PinCodeResponse> =
                apiInterface.getPinCodeDetails(
                    data.toString(),
                    binding.etGst.text.toString()
                )
            // The request's string form is kept in pinCodeApiUrl and handed to
            // ApiRepo.callRetrofit along with the call.
            pinCodeApiUrl = pinCodeDetailsCall.request().toString()
            ApiRepo.callRetrofit(
                pinCodeDetailsCall,
                this,
                pinCodeApiUrl,
                this,
                binding.progressBar.progressBar,
                this
            )
        } else {
            val pinCodeDetailsCall: Call<PinCodeResponse> =
                apiInterface.getPinCodeDetails(
                    binding.etPincode.text.toString(),
                    data.toString()
                )
            pinCodeApiUrl = pinCodeDetailsCall.request().toString()
            ApiRepo.callRetrofit(
                pinCodeDetailsCall,
                this,
                pinCodeApiUrl,
                this,
                binding.progressBar.progressBar,
                this
            )
        }
        Log.d(TAG, "getPinCodeDetailsCall: getPinCodeDetails $pinCodeApiUrl")
    }

    private fun setTravellersAdapter() {
        // The list is rebuilt from scratch, so one Travellers entry exists per selected seat, in
        // the same order. No seats gives an empty list.
        travellersList = ArrayList<Travellers>()
        for (i in 0 until selectedSeats.size) {
            // Only the first seat is prefilled, with the title, firstName and age fields. Every
            // other seat starts with blank name and age.
            if (i == 0) {
                val travellers = Travellers()
                travellers.gender = title
                travellers.firstName
                travellers.firstName = firstName
                travellers.lastName = ""
                travellers.age = age
                travellers.seatNumber = selectedSeats[i].number
                // Outbound travellers are tagged "Single". Return travellers are tagged "Round" in
                // setTravellersAdapterReturn.
                travellers.journeyType = "Single"
                travellers.ladiesSeat = selectedSeats[i]?.isLadiesSeat
                travellers.fare = selectedSeats[i]?.fare.toString()
                travellersList.add(travellers)
            } else {
                val travellers = Travellers()
                travellers.firstName = ""
                travellers.lastName = ""
                travellers.age = ""
                travellers.seatNumber = selectedSeats[i].number
                travellers.journeyType = "Single"
                travellers.ladiesSeat = selectedSeats[i]?.isLadiesSeat
                travellers.fare = selectedSeats[i]?.fare.toString()
                travellersList.add(travellers)
            }
        }

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvTravellers.layoutManager = layoutManager
        travellersAdapter = TravellersAdapter(
            this,
            this, this,
            travellersList,
            idCardList,
            idCardNames
        )
        binding.rvTravellers.adapter = travellersAdapter
    }

    private fun setTravellersAdapterReturn() {
        travellersListReturn = ArrayList<Travellers>()
        for (i in 0 until selectedSeatsReturn.size) {
            val travellers = Travellers()
            travellers.firstName = ""
            travellers.lastName = ""
            travellers.age = ""
            travellers.seatNumber = selectedSeatsReturn[i].number
            travellers.journeyType = "Round"
            travellers.ladiesSeat = selectedSeatsReturn[i]?.isLadiesSeat
            travellers.fare = selectedSeatsReturn[i]?.fare.toString()
            travellersListReturn.add(travellers)
        }

        // A new LinearLayoutManager is built rather than reusing the one from
        // setTravellersAdapter, because a RecyclerView refuses a layout manager already attached
        // to another RecyclerView.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvTravellersReturn.layoutManager = layoutManager
        travellersAdapterReturn = TravellersAdapterReturn(
            this,
            this, this,
            travellersListReturn,
            idCardList,
            idCardNames
        )
        binding.rvTravellersReturn.adapter = travellersAdapterReturn

    }

    override fun onClick(view: View, position: Int) {
        when (view.id) {
            R.id.stateRB -> {
                // The position indexes stateList, so it must match the order the state dialog was
                // built from.
                binding.etStateList.setText(stateList[position].name)
                dialog?.dismiss()
            }
            else -> {
                Log.d(TAG, "tag==> ${view.tag}")
                // These record which tag and row opened the calendar.
                passportTag = view.tag.toString()
                passportPosition = position
                val intent = Intent(this, CalendarActivity::class.java)
                // Any view other than stateRB is cast to AppCompatTextView, so another view type
                // throws here. The hint text "Expiry date" selects the expiry picker. A null or
                // different hint selects the issue-date picker.
                if (((view as AppCompatTextView).hint != null) && (view.hint?.toString() == "Expiry date")) {
                    intent.putExtra(
                        getString(R.string.PASSPORT),
                        getString(R.string.PASSPORT_EXPIRY_DATE)
                    )
                } else {
                    intent.putExtra(
                        getString(R.string.PASSPORT),
                        getString(R.string.PASSPORT_ISSUE_DATE)
                    )
                }
                startActivityForResult(intent, 1011)
            }
        }

    }

    private fun proceedToNext() {
        // Nothing is saved unless the mobile number passes validation against
        // AppData.getPhoneNumCount().
        if (isValidMobileNo(
                AppData.getPhoneNumCount(),
                binding.etMobileNumber.text.toString(),
                baseContext
            )
        ) {
            // A non-empty authToken skips the login-type check and saves directly.
            if (authToken.isNotEmpty()) {
                savePassengerData()
            } else {
                when (AppData.getLoginType()) {
                    "Manual" -> {
                        savePassengerData()
                    }
                    "Forced" -> {
                        // Forced and Auto capture the first traveller's name, with null becoming
                        // "", plus the typed phone and email before auto signup. With an empty
                        // list, firstName keeps its earlier value.
                        if (travellersList.isNotEmpty())
                            firstName = travellersList[0].firstName ?: ""
                        phoneNumber = binding.etMobileNumber.text.toString()
                        emailAddress = binding.etEmail.text.toString()
                        savePassengerDataAutoSignup("Forced")
                    }
                    "Auto" -> {
                        if (travellersList.isNotEmpty())
                            firstName = travellersList[0].firstName ?: ""
                        phoneNumber = binding.etMobileNumber.text.toString()
                        emailAddress = binding.etEmail.text.toString()
                        savePassengerDataAutoSignup("Auto")
                    }
                    else -> {
                        savePassengerData()
                    }
                }
            }
        }
    }

}
