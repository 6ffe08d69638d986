package com.pelvemex.mba.tsoperator.activity

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapterReturn
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.api.ApiRepo
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.existing_travellers.TravellersList
import com.pelvemex.mba.tsoperator.pojo.forgot_password.ForgotPasswordModel
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.login.login_request.LoginRequest
import com.pelvemex.mba.tsoperator.pojo.sign_up.SignUpModel
import com.pelvemex.mba.tsoperator.pojo.sign_up.signup_request.SignupRequest
import com.pelvemex.mba.tsoperator.pojo.sign_up.signup_request.User
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pojo.validate_mobile.ValidateMobileModel
import com.pelvemex.mba.tsoperator.util.extentions.isNetworkAvailable
import com.pelvemex.mba.tsoperator.util.extentions.noNetworkToast
import retrofit2.Call

/**
 * Collects the traveller details: it handles the results returned by the
 * existing-customer and calendar screens, fills the traveller rows, and starts the
 * login, OTP, mobile validation and signup calls.
 */
class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener,
    OnConcessionItemClickListener {
	
	private val TAG = "TravellersActivity"
	
	private lateinit var binding: ActivityTravellersBinding
	private val deviceId:String = GSConstants.WEB
	private val platform:String = "android"
	private var loginUrl: String? = null
	private var loginWithOtpUrl: String? = null
	private var confirmOtpUrl: String? = null
	private var validateMobileUrl: String? = null
	private var signupUrl: String? = null

	private lateinit var travellersList: ArrayList<Travellers>
	private var selectedTravellers: ArrayList<TravellersList>? = null
	private var emailAddress: String? = null
	private var phoneNumber: String? = null
	private var passportTag: String? = null
	private var returnDate: String = ""
	private var passportPosition: Int? = null
	private var existingCustomerType: String? = null
	private var title: String? = null
	private var age: String? = null
	private var otpKey: String? = null
	private var otpKeySignup: String? = null
	private var buttonType:String? = null

	private lateinit var travellersAdapter: TravellersAdapter
	private lateinit var travellersAdapterReturn: TravellersAdapterReturn

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (resultCode == RESULT_OK && data != null) {
			val customerTag = data.getStringExtra(getString(R.string.SCREEN_TAG))

			if (customerTag != null && customerTag.equals(ExistingCustomerActivity.TAG, true)) {

				selectedTravellers =
					data.getSerializableExtra(getString(R.string.SELECTED_TRAVELLERS)) as ArrayList<TravellersList>

				existingCustomerType?.let { existingCustomerTypeText ->
					if (existingCustomerTypeText == "Single") {

						for (index in selectedTravellers!!.indices) {
							val travellerBinding = ChildTravellersBinding.bind(binding.rvTravellers.getChildAt(index))
							travellerBinding.etFirstName.setText(selectedTravellers!![index].name ?: getString(R.string.empty))
							travellerBinding.etAge.setText(selectedTravellers!![index].age?.toString() ?: getString(R.string.empty))
							val isMale = selectedTravellers!![index].title!!.contains("Mr")
							val isFemale = !isMale
							travellersList[index].gender = selectedTravellers!![index].title
							travellerBinding.rbFemale.isChecked = isFemale
							travellerBinding.rbMale.isChecked = isMale
							travellerBinding.etFirstName.error = null
							travellerBinding.etAge.error = null
						}
					} else {			// Return
						for (index in selectedTravellers!!.indices) {
							val travellerBinding = ChildTravellersBinding.bind(binding.rvTravellersReturn.getChildAt(index))
							travellerBinding.etFirstName.setText(selectedTravellers!![index].name ?: getString(R.string.empty))
							travellerBinding.etAge.setText(selectedTravellers!![index].age?.toString() ?: getString(R.string.empty))
							travellersList[index].gender = selectedTravellers!![index].title
							val isMale = selectedTravellers!![index].title!!.contains("Mr")
							val isFemale = !isMale
							travellerBinding.rbFemale.isChecked = isFemale
							travellerBinding.rbMale.isChecked = isMale
							travellerBinding.etFirstName.error = null
							travellerBinding.etAge.error = null
						}
					}
				}
				travellersAdapter.notifyDataSetChanged()
				travellersAdapterReturn.notifyDataSetChanged()

			} else if (customerTag != null && customerTag.equals(CalendarActivity.TAG, true)) {
				val selectedDate = data.getStringExtra(getString(R.string.CALENDER_DATE)).toString()
				Log.d(TAG, "selectedDate====> $selectedDate")
				if (passportTag != null && passportTag!!.isNotEmpty() && passportPosition != null) {
					var travellerBinding: ChildTravellersBinding? = null
					if (AppData.isRoundTrip() && returnDate.isNotEmpty()) {
						travellerBinding = if (passportTag!!.contains("Single")) {
							ChildTravellersBinding.bind(binding.rvTravellers.getChildAt(passportPosition!!))
						} else {
							ChildTravellersBinding.bind(binding.rvTravellersReturn.getChildAt(passportPosition!!))
						}
					} else {
						travellerBinding = ChildTravellersBinding.bind(binding.rvTravellers.getChildAt(passportPosition!!))
					}

					getRecyclerView(travellerBinding!!.root, selectedDate)

				}

			}
		}
	}

	private fun getRecyclerView(view: View, selectedDate: String) {
		val travellerBinding = ChildTravellersBinding.bind(view)

		if (passportTag != null && passportTag!!.contains(getString(R.string.passportIssueDate)))
			travellerBinding.tvIssueDate.text = selectedDate
		else
			travellerBinding.tvExpiryDate.text = selectedDate
	}

    override fun onLeftButtonClick() {
        savePassengerData()
    }

    override fun onCenterButtonClick(name: String, email: String, mobile: String) {
		phoneNumber = mobile
		buttonType = "Login"

		if (isNetworkAvailable())
				loginWithOtpApi()
		else
			noNetworkToast()
	}

	private fun loginWithOtpApi() {
		val apiInterface: ApiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)
		val call: Call<ForgotPasswordModel> =
			apiInterface.loginWithOtp(phoneNumber, deviceId)

		loginWithOtpUrl = call.request().toString()
		Log.d(TAG, "loginOtpCallCall: loginWithOtpUrl $loginWithOtpUrl")
		ApiRepo.callRetrofit(
			call, this, loginWithOtpUrl!!, this,
			binding.progressBar.progressBar, this)
	}

	override fun onRightButtonClick(
		str: String,
		builder: AlertDialog,
		name: String,
		email: String,
		phone: String
	) {
		phoneNumber = phone
		buttonType = "Signup"

		if (isNetworkAvailable())
			validateMobileApi()
		else
			noNetworkToast()
	}

	private fun validateMobileApi() {
		val apiInterface: ApiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)
		val call: Call<ValidateMobileModel> =
			apiInterface.validateMobileNumber(phoneNumber)

		validateMobileUrl = call.request().toString()
		Log.d(TAG, "validateMobileCall: validateMobileUrl $validateMobileUrl")
		ApiRepo.callRetrofit(
			call, this, validateMobileUrl!!, this,

			binding.progressBar.progressBar, this
		)
	}

	private fun confirmOtpApi(otp: String) {
		val apiInterface: ApiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)
		val call: Call<LoginModel> = apiInterface.confirmLoginWithOtp(
			platform, phoneNumber, deviceId, otp, platform, "json",
			otpKey
		)

		confirmOtpUrl = call.request().toString()
		Log.d(TAG, "confirmOtpCallCall: confirmOtpUrl $confirmOtpUrl")
		ApiRepo.callRetrofit(
			call, this, confirmOtpUrl!!, this,
			binding.progressBar.progressBar, this
		)
	}

	private fun signupApi(otp: String) {
		val apiInterface: ApiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)
		val signupRequest = SignupRequest()
		val user = User()
		Log.d(TAG, "emailAddress==> $emailAddress")
		user.firstName = user.firstName
		user.email = emailAddress
		user.mobileNumber = phoneNumber
		user.otpKey = otpKeySignup
		user.password = phoneNumber
		user.passwordConfirmation = phoneNumber
		user.otp  = otp
		signupRequest.user = user

		val call: Call<SignUpModel> = apiInterface.signup("", signupRequest)

		signupUrl = call.request().toString()
		Log.d(TAG, "signupCall: signupUrl $signupUrl")

		ApiRepo.callRetrofit(
			call, this, signupUrl!!, this,
			binding.progressBar.progressBar, this
		)
	}

	private fun loginApi() {
		val apiInterface: ApiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)
		val loginRequest = LoginRequest()
		val user = com.pelvemex.mba.tsoperator.pojo.login.login_request.User()
		user.email = emailAddress
		user.password = phoneNumber
		loginRequest.user = user

		val call: Call<LoginModel> = apiInterface.login(platform, loginRequest)

		loginUrl = call.request().toString()
		Log.d(TAG, "loginCall: loginUrl $loginUrl")
		ApiRepo.callRetrofit(
			call, this, loginUrl!!,
			this, binding.progressBar.progressBar, this)
	}

}
