/*
 * Collects passenger and contact details for a bus booking's onward leg and, on round trips, its
 * return leg, then validates them and opens the payment screen with the assembled seat details.
 * onCreate inflates the layout, and init then reads stored preferences and intent extras, sets the
 * route and fare labels and wires the form. After that onCreate requests deals and builds one
 * traveller row per selected seat. Each request stores its URL string in a field, and success(url,
 * response) picks the handler by comparing against those strings; the deals response triggers the
 * first fare breakup. Traveller rows are read back from RecyclerView children by index, so code
 * that reads rows needs them laid out. Unauthenticated users may pass through an OTP login or
 * signup flow that ends in savePassengerData.
 */
package com.pelvemex.mba.tsoperator.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.CountryCodeAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapterReturn
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.BottomsheetCountryCodeBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.Countries
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.angular_meta.FeedbackType
import com.pelvemex.mba.tsoperator.pojo.available_routes.Result
import com.pelvemex.mba.tsoperator.pojo.deal_for_reservation.DealForReservation
import com.pelvemex.mba.tsoperator.pojo.existing_travellers.TravellersList
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.CouponDetails
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.FareBreakupRequest
import com.pelvemex.mba.tsoperator.pojo.seats.SeatDetails
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pojo.state_list.State
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.ValidatePassengerDetailsRequest
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.changeColorCode
import com.pelvemex.mba.tsoperator.util.common.updateFirebase
import com.pelvemex.mba.tsoperator.util.extentions.isNetworkAvailable
import com.pelvemex.mba.tsoperator.util.extentions.noNetworkToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import android.util.Log
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.pelvemex.mba.tsoperator.util.common.firebaseLogEvent
import com.pelvemex.mba.tsoperator.util.common.forNational
import com.pelvemex.mba.tsoperator.util.common.getIsGSTApplicable
import com.pelvemex.mba.tsoperator.util.common.getSchedule
import com.pelvemex.mba.tsoperator.util.common.getScheduleReturn
import com.pelvemex.mba.tsoperator.util.common.mobileNumberLengthSet
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.api.ApiRepo
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.state_list.StateListResponse
import com.pelvemex.mba.tsoperator.util.common.getBoardingPoint
import com.pelvemex.mba.tsoperator.util.common.getBoardingPointReturn
import com.pelvemex.mba.tsoperator.util.common.getDateEDMYY
import com.pelvemex.mba.tsoperator.util.common.getDroppingPoint
import com.pelvemex.mba.tsoperator.util.common.getDroppingPointReturn
import retrofit2.Call
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeResponse
import com.pelvemex.mba.tsoperator.util.common.isValidMobileNo
import com.pelvemex.mba.tsoperator.util.common.selectedSeats
import com.pelvemex.mba.tsoperator.util.common.selectedSeatsReturn
import com.pelvemex.mba.tsoperator.adapter.StateListAdapter
import com.pelvemex.mba.tsoperator.fragments.CancelledFragment
import com.pelvemex.mba.tsoperator.util.extentions.toast
import androidx.core.view.isVisible
import com.pelvemex.mba.tsoperator.util.common.isEmailValid
import com.pelvemex.mba.tsoperator.util.common.isGSTApplicable
import com.pelvemex.mba.tsoperator.util.common.isServiceTaxApplicable
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeDetailsResponse
import com.pelvemex.mba.tsoperator.pojo.seats.Contacts
import java.util.Locale
import com.pelvemex.mba.tsoperator.util.dialog.DialogUtils
import com.pelvemex.mba.tsoperator.pojo.forgot_password.ForgotPasswordModel
import com.pelvemex.mba.tsoperator.pojo.login.login_request.LoginRequest
import com.pelvemex.mba.tsoperator.pojo.sign_up.SignUpModel
import com.pelvemex.mba.tsoperator.pojo.sign_up.signup_request.SignupRequest
import com.pelvemex.mba.tsoperator.pojo.sign_up.signup_request.User
import com.pelvemex.mba.tsoperator.pojo.validate_mobile.ValidateMobileModel
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.FareBreakupModel
import com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.resopnse.ValidatePassengerDetailsResponse
import com.pelvemex.mba.tsoperator.databinding.DialogGstInfoBinding
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.PassengerTitles
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.PreviousPnrDetails
import com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request.PromoCoupon

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener,
    AlertOTPDialogListener, DialogAnyClickListener, OnConcessionItemClickListener {
    /**
     * Assigned in onCreate before init runs; every view access in this class goes through it.
     */
    private lateinit var binding: ActivityTravellersBinding
    /**
     * Both adapter setups assign a new manager here, so after onCreate the field holds the return
     * list's manager; each RecyclerView keeps the one it was given.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private lateinit var travellersAdapter: TravellersAdapter
    private lateinit var travellersAdapterReturn: TravellersAdapterReturn
    /**
     * One Travellers per onward selected seat, built in setTravellersAdapter. Its index matches
     * the child position in rvTravellers, which proceedForBooking, onActivityResult and
     * setConcessionData rely on.
     */
    private lateinit var travellersList: ArrayList<Travellers>
    /**
     * Return-leg counterpart of travellersList, built from selectedSeatsReturn; it stays empty
     * when no return seats were selected.
     */
    private lateinit var travellersListReturn: ArrayList<Travellers>
    /**
     * Set in init from getSchedule. dealsForReservationApi reads its reservationId, so init has to
     * run before that request is built, as onCreate does.
     */
    private lateinit var schedules: Result
    /**
     * Assigned only in init's round-trip branch, where a return date is stored; reading it on a
     * one-way trip would throw because it is lateinit.
     */
    private lateinit var schedulesReturn: Result
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * The state picker dialog; onClick(view, position) dismisses it once a state row is chosen.
     */
    private var dialog: Dialog? = null
    /**
     * Kept so onAnyClickListener can dismiss the country sheet after a code is picked.
     */
    private var countryPickerDialog: BottomSheetDialog? = null
    private var countriesList: List<Countries> = ArrayList()
    /**
     * stateListUrl, pinCodeApiUrl and the nullable URL fields below each hold the request string
     * of the latest call of their kind; success compares incoming URLs to them to decide which
     * handler runs. The pincode and GST lookups share pinCodeApiUrl.
     */
    private var stateListUrl = ""
    private var pinCodeApiUrl = ""
    private val TAG = "TravellersActivity"
    private var loginUrl: String? = null
    private var loginWithOtpUrl: String? = null
    private var signupUrl: String? = null
    private var fareBreakupUrl: String? = null
    private var validateMobileUrl: String? = null
    private var confirmOtpUrl: String? = null
    private var validatePassengerDetailsUrl: String? = null
    private var dealsUrl: String? = null

    /**
     * Empty means no stored login. It decides whether the existing-customer link shows, whether
     * GST fields are prefilled, and whether proceedToNext skips the login-type branches. It is set
     * from the stored login in getPrefData, or after a successful OTP or password login.
     */
    private var authToken = ""
    private var emailAddress = ""
    private var phoneNumber = ""
    private var firstName = ""
    private var title = ""
    private var age = ""
    /**
     * Fixed value sent as the emergency contact name on every booking.
     */
    private val emergencyName = "test"
    /**
     * Set only by onLoginClick or onCloseClick from the OTP dialog. The login and OTP-confirm
     * success handlers call cancel on it, so one of those callbacks must have run first.
     */
    private lateinit var alertBuilder: AlertDialog
    private var totalFare = "0.0"
    private var totalFareReturn = "0.0"
    private var returnDate = ""

    /**
     * Calling code shown in countryCodeET. onAnyClickListener updates it and toggles the SMS note
     * against the value "91".
     */
    private var selectedCountryCode = "91"
    private var gstNumber = ""
    private var registrationName = ""
    private var taxStatus = ""
    private var journeyDate = ""
    /**
     * Card types for the spinners. init puts a placeholder with id 0 named "Select Card" first, so
     * spinner index 0 is that placeholder, and validation compares the selected text with "Select
     * Card". idCardNames holds the same entries' names in the same order.
     */
    private var idCardList: MutableList<FeedbackType> = ArrayList()
    private var idCardNames: MutableList<String> = ArrayList()
    /**
     * Travellers returned by ExistingCustomerActivity. They are sent back to it as the current
     * selection when the onward link is tapped again.
     */
    private var selectedTravellers: ArrayList<TravellersList> = ArrayList()
    private var colorCodes: AppColorCodes = AppColorCodes()
    private var source = ""
    private var destination = ""
	/**
	 * Sent as the device identifier in the deals, login-with-OTP, OTP-confirm and fare-breakup
	 * requests.
	 */
	private val deviceId:String = GSConstants.WEB
    private val platform = "Android"

    /**
     * otpKey comes from the login-with-OTP response and is sent by confirmOtpApi. otpKeySignup
     * comes from the mobile validation response and is sent by signupApi.
     */
    private var otpKey = ""
    private var otpKeySignup = ""
    private var cardRequired = false
    /**
     * Either "Login" or "Signup", set by the centre and right dialog buttons. onLoginClick uses it
     * to choose between confirming an OTP login and signing up.
     */
    private var buttonType = ""
    /**
     * Filled from the state-list response in success; showStateDialog lists it and
     * setSelectedState marks the entry named by a pincode lookup.
     */
    private var stateList = mutableListOf<State>()
    /**
     * passportPosition and passportTag remember which row and which date field opened
     * CalendarActivity, so onActivityResult can write the picked date back to that row.
     */
    private var passportPosition: Int? = null
    /**
     * Row index of the latest concession click. setConcessionData uses it together with
     * isReturnSeat to choose the row and the list to update.
     */
    private var concessionPosition: Int? = null
    private var passportTag: String? = null
    /**
     * Filled in proceedForBooking. fareBreakupApi sends seats?.size.toString() from it, so that
     * value reflects whatever list the latest booking attempt stored.
     */
    private var seatDetails: SeatDetails = SeatDetails()
    private var resID = ""
    private var flexiFare = ""
    private var isReturnSeat = false
    private var childConcessionPercentage = ""
    /**
     * A single request object reused across concession checks. onClick sets its card and type, and
     * validatePassengerDetailAPI fills the rest. setConcessionData copies card and type from it
     * into the traveller, so it must still hold the values of the latest click.
     */
    private val validatePassengerDetailsRequestBody: ValidatePassengerDetailsRequest =
        ValidatePassengerDetailsRequest()
    private var seatsReturn = ""
    private var previousPnrNumber = ""
    private var boardingAt = ""
    private var boardingAtReturn = ""
    private var dropOff = ""
    private var dropOffReturn = ""
    private var offerCoupon = ""
    private var promoCoupon = ""
    private var promoCouponUserID = ""
    private var isGstApplicable = false
    /**
     * These flags are kept as the strings "true" or "false" because that is how they go into the
     * fare breakup request.
     */
    private var isSmartMiles = "false"
    private var privilegeCardNumber = ""
    private var useEDiscount = "false"
    private var couponDetails: List<CouponDetails> = ArrayList()
    private var nativeAppType = "10"
    private var isMobileApp = "true"
    private lateinit var boardingPoint: Stage
    private lateinit var boardingPointReturn: Stage
    private lateinit var dropOffPoint: Stage
    private lateinit var dropOffPointReturn: Stage
    private var isBima = "false"
    private var isEPhoneBooking = "false"
    private var isWalletBooking = "false"
    private var isWalletPromotional = "false"
    private var isCancelProtect = true
    private var returnResId = ""
    private var offerSelected = false
    private var journeyDateReturn: String? = null
    /**
     * One ConcessionDetail per seat per leg, created by the first fareBreakupApi call when
     * concession categories exist. Age changes and setConcessionData update entries in place. The
     * proceed check counts entries per category, and proceedForBooking passes the whole list to
     * the payment screen.
     */
    val concessionData = ArrayList<ConcessionDetail>()

    /**
     * Read from preferences in the field initializer, which runs when the activity is constructed
     * and before onCreate.
     */
    val concessionList: ArrayList<ConcessionsCategory> = ModelPreferencesManager.getConcessionsCategoryList()
    private var isWPSwitchOn = false
    private var isWakeupOn = false
    /**
     * Seat numbers rebuilt from the traveller lists at the start of every fareBreakupApi call.
     */
    val seatList = ArrayList<String>()
    val seatListReturn = ArrayList<String>()
    /**
     * Replaced with a new request on each fareBreakupApi call. The fare breakup response handler
     * copies its concessionDetails into requestedConcessionDetails.
     */
    private var fareBreakupRequest: FareBreakupRequest = FareBreakupRequest()
    private var requestedConcessionDetails: ArrayList<ConcessionDetail?> = ArrayList()
    /**
     * Latest deals response; getUseETicket derives useEDiscount from it.
     */
    private var dealForReservation = DealForReservation()
    /**
     * "Single" or "Round", set when an existing-customer link is tapped. onActivityResult uses it
     * to choose which list and RecyclerView receive the picked travellers.
     */
    private var existingCustomerType: String? = null
    private val couponType = "2"
    private val isAndroid = "true"
    private var isTelphone: Boolean = false
    private var isTicketFare: Boolean = false
    private var isBaseFarePassenger: Boolean = false
    private var isRoundTripFare: Boolean = false


    /**
     * Applies the saved app colour codes to the toolbar, headers, buttons and the WhatsApp switch.
     */
    fun setColorTheme() {
        // Nothing is recoloured when no colour response is stored; the views keep their layout
        // colours.
        if (ModelPreferencesManager.getAppColorResponse() != null) {
            colorCodes = ModelPreferencesManager.getAppColorResponse()!!

            // Apply theme colors to UI components
            changeColorCode(
                colorCodes.navBgColor, binding.toolbar.toolbar, 3, colorCodes.textTitleColor
            )

            changeColorCode(
                colorCodes.iconsAndButtonsColor,
                binding.proceed,
                4,
                colorCodes.textTitleColor
            )

            changeColorCode(
                colorCodes.sectionHeaderTextColor,
                binding.textTravelReturn,
                0,
                colorCodes.sectionHeaderTextColor
            )
            changeColorCode(
                colorCodes.sectionHeaderTextColor,
                binding.textTravelDetail,
                0,
                colorCodes.sectionHeaderTextColor
            )
            changeColorCode(
                colorCodes.sectionHeaderTextColor,
                binding.textContactDetails,
                0,
                colorCodes.sectionHeaderTextColor
            )
            changeColorCode(
                colorCodes.textFieldPlaceholderColor,
                binding.toolbar.tvBack,
                0,
                colorCodes.textFieldPlaceholderColor
            )
            changeColorCode(
                colorCodes.iconsAndButtonsColor,
                binding.tvTotalFare,
                0,
                colorCodes.textTitleColor
            )
            changeColorCode(
                colorCodes.viewBgColor,
                binding.mainLayout,
                4,
                colorCodes.textFieldPlaceholderColor
            )

            // The switch tint follows its current checked state. init runs before this in
            // onCreate, and its change listener repaints the switch on later toggles.
            if (binding.switchWhatsapp.isChecked) {
                binding.switchWhatsapp.thumbTintList = ColorStateList.valueOf(
                    Color.parseColor(colorCodes.iconsAndButtonsColor)
                )
                binding.switchWhatsapp.trackTintList = ColorStateList.valueOf(
                    Color.parseColor(colorCodes.iconsAndButtonsColor)
                )
            } else {
                binding.switchWhatsapp.thumbTintList = ColorStateList.valueOf(Color.GRAY)
                binding.switchWhatsapp.trackTintList = ColorStateList.valueOf(Color.GRAY)
            }
            // Apply change to the ImageView color
            val color = Color.parseColor(colorCodes.textFieldPlaceholderColor)
            binding.toolbar.toolbarImageBack.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Parses the bundled countries.json asset into Countries with Gson. An IOException, such as a
     * missing asset, is printed and an empty list is returned.
     */
    private fun getAllCountries(): List<Countries> {
        val countries: MutableList<Countries> = ArrayList()
        try {
            val inputStream: InputStream = this.assets.open("countries.json")
            // The buffer is sized from available(), and a single read call is expected to fill it
            // with the whole asset.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)

            val gson = Gson()
            val listType: Type = object : TypeToken<List<Countries>>() {}.type
            countries.addAll(gson.fromJson(json, listType))

        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        return countries
    }

    /**
     * @desc show Country picker bottomsheet
     */
    private fun showCountryPickerBottomsheet() {
        // A new sheet is created on every tap and stored in countryPickerDialog, so
        // onAnyClickListener dismisses the latest one.
        countryPickerDialog = BottomSheetDialog(this, R.style.DialogStyle)
        countryPickerDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        countryPickerDialog!!.setCancelable(true)

        val binding = BottomsheetCountryCodeBinding.inflate(layoutInflater)
        // Show the inflated binding so the adapter and search field below are the visible ones
        countryPickerDialog!!.setContentView(binding.root)

        // The activity is passed as the adapter's listener. onAnyClickListener's type 0 branch
        // dismisses this sheet and stores the picked code.
        val adapter = CountryCodeAdapter(this, this, countriesList)
        binding.countryRV?.adapter = adapter

        binding.searchIV?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-filters the country list on every keystroke using the current search text.
                adapter.filter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        countryPickerDialog!!.show()
    }

    /**
     * Order matters here. init must come before setColorTheme because it registers the switch
     * listener that uses colorCodes. The deals request needs schedules, which init sets. The deals
     * response leads to fareBreakupApi, which reads both traveller lists built by the two adapter
     * setups below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTravellersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setColorTheme()
        if (isNetworkAvailable(this)) {
            dealsForReservationApi()
        } else {
            noNetworkToast(this)
        }
        setTravellersAdapter()
        setTravellersAdapterReturn()
        updateFirebase("passengerpage", "passengerPage", this)
    }

    // Fills the traveller form from preferences and intent extras, sets the route and fare
    // labels, and wires the listeners and visibility rules of the form controls.
    private fun init() {
        // Loaded before any click can open the country picker, which shows this list.
        countriesList = getAllCountries()

        binding.countryCodeET.setOnClickListener {
            // Tapping the code field opens the picker only when AppData allows choosing ISD codes;
            // otherwise the tap does nothing.
            if (AppData.showCountriesIsdCodesSelection){
                // Country picker bottom sheet
                showCountryPickerBottomsheet()
            }
        }

        firebaseLogEvent(this,
            "passenger_details",
            "passenger_details",
            "passenger details page")

        // Applies AppData.phoneNumCount to the mobile field; savePassengerData later requires at
        // least that many characters.
        mobileNumberLengthSet(AppData.phoneNumCount, binding.etMobileNumber)


        // Source and destination from the intent are fallbacks for route labels when the schedule
        // has no origin or destination, and they are forwarded to the payment screen.
        if (intent.hasExtra(getString(R.string.SOURCE))){
            source = intent.getStringExtra(getString(R.string.SOURCE))!!
        }
        if (intent.hasExtra(getString(R.string.DESTINATION))){
            destination = intent.getStringExtra(getString(R.string.DESTINATION))!!
        }

        ModelPreferencesManager.removeString("pref journey date changed")

        // Must run before the labels below, since it sets totalFare, journeyDate, authToken and
        // the stored profile values they show.
        getPrefData()



        schedules = getSchedule()
        binding.tvSourceDest.text = "${schedules.origin ?: source} - ${schedules.destination ?: destination}"
        binding.tvDeptTime.text = schedules.depTime
        binding.tvArrivalTime.text = schedules.arrTime
        // Formats the stored fare to two decimals with the default locale; for example, "450"
        // becomes "450.00".
        binding.tvFare.text = "${AppData.currencyType} ${String.format("%.2f", totalFare.toDouble())}"
        binding.tvDateTime.text = journeyDate
        binding.tvTotalFare.text = "${AppData.currencyType} ${String.format("%.2f", totalFare.toDouble())}"

        // A temporarily stored email or phone takes precedence over the logged-in profile's
        // values.
        if (!ModelPreferencesManager.getString(getString(R.string.temp_user_email)).isNullOrEmpty()){
            binding.etEmail.setText(ModelPreferencesManager.getString(getString(R.string.temp_user_email)))
        } else {
            binding.etEmail.setText(emailAddress)
        }
        if (!ModelPreferencesManager.getString(getString(R.string.temp_user_phone)).isNullOrEmpty()){
            binding.etMobileNumber.setText(ModelPreferencesManager.getString(getString(R.string.temp_user_phone)))
        } else {
            binding.etMobileNumber.setText(phoneNumber)
        }

        // Restores a previously entered pincode from stored seat JSON. A six-character pincode
        // starts a lookup at once, so the state and city get refilled.
        if (!ModelPreferencesManager.getString(getString(R.string.temp_pincode_data)).isNullOrEmpty()){
            val seatData: Seats = Gson().fromJson(ModelPreferencesManager.getString(getString(R.string.temp_pincode_data)), Seats::class.java)
            binding.etPincode.setText(seatData.pinCode)
            if (seatData.pinCode.length == 6){
                getPinCodeDetailAPI(seatData.pinCode, true)
            }
        }

        clickListener()
        if (AppData.sendBookingViaWhatsapp){
            binding.layoutWhatsapp.visible()
        } else {
            binding.layoutWhatsapp.gone()
        }

        // Takes the switch's initial state from the layout, so isWPSwitchOn is right even if the
        // user never toggles it.
        if (binding.switchWhatsapp.isChecked){
            isWPSwitchOn = true
        } else {
            isWPSwitchOn = false
        }

        // Repaints the switch in the theme colour or grey and records the state that
        // proceedForBooking sends as IS_WHATSAPP_ENABLED.
        binding.switchWhatsapp.setOnCheckedChangeListener { buttonView, isChecked ->
           if (isChecked){
               binding.switchWhatsapp.thumbTintList = ColorStateList.valueOf(Color.parseColor(colorCodes?.iconsAndButtonsColor));
               binding.switchWhatsapp.trackTintList = ColorStateList.valueOf(Color.parseColor(colorCodes?.iconsAndButtonsColor));
               isWPSwitchOn = true
           } else {
               binding.switchWhatsapp.thumbTintList = ColorStateList.valueOf(Color.GRAY);
               binding.switchWhatsapp.trackTintList = ColorStateList.valueOf(Color.GRAY);
               isWPSwitchOn = false
           }
            isWPSwitchOn = isChecked
        }

        binding.switchWakeup.setOnCheckedChangeListener { buttonView, isChecked ->
            isWakeupOn = isChecked
        }

        // Checking shows the GST fields, prefilled with the stored GST number and registration
        // name only for a logged-in user. Unchecking clears and hides them, which also drops the
        // GST checks in savePassengerData because those depend on layoutGst being visible.
        binding.chkBusinessTravel.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding.layoutGst.visible()

                if (authToken.isNotEmpty()){
                    binding.etGst.setText(gstNumber)
                    binding.etResistrationName.setText(registrationName)
                } else {
                    binding.etGst.setText("")
                    binding.etResistrationName.setText("")
                }

            } else {

                binding.etGst.setText("")
                binding.etResistrationName.setText("")
                binding.layoutGst.gone()
            }

        }

        // A lookup starts each time the pincode text reaches exactly six characters. It passes the
        // current GST text as the second argument.
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 6){
                    getPinCodeDetailAPI(s.toString(), true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // When the GST text reaches 15 characters, the same lookup runs with the GST value as its
        // second argument and the current pincode as its first. Its response is handled like a
        // pincode lookup.
        binding.etGst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 15){
                    getPinCodeDetailAPI(s.toString(), false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // Copies onward traveller data into the return rows by index when checked. getChildAt
        // returns null for rows that are not attached, so only laid-out return rows are filled.
        // Gender text containing "Mr" selects male and anything else selects female.
        binding.chkCopyOnward.setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                if (isChecked){

                    if (!travellersList.isNullOrEmpty()){
                        for(i in 0 until travellersList.size){
                            val view = binding.rvTravellersReturn.getChildAt(i)
                            if (view != null){
                                ChildTravellersBinding.bind(view).apply {
                                    etFirstName.setText(travellersList[i].firstName)
                                    etLastName.setText(travellersList[i].lastName)
                                    etAge.setText(travellersList[i].age)
                                    etCardNumber.setText(travellersList[i].idCardNumber)

                                    travellersList[i].idCardType?.let {
                                        spinnerCardType.setSelection(it,true)
                                    }
                                    if (travellersList[i].gender!!.contains("Mr", true)){
                                        rbMale.isChecked = true
                                        rbFemale.isChecked = false
                                    } else{
                                        rbMale.isChecked = false
                                        rbFemale.isChecked = true
                                    }

                                    etFirstName.error = null
                                    etLastName.error = null
                                    etAge.error = null
                                    etCardNumber.error = null

                                }
                            }
                        }
                    }
                } else {
                    // Unchecking clears the text of the return rows, then notifies both adapters
                    // so their rows are rebound.
                    for(i in 0 until travellersList.size){
                        val view = binding.rvTravellersReturn.getChildAt(i)
                        if (view != null){
                            ChildTravellersBinding.bind(view).apply {
                                etFirstName.setText("")
                                etLastName.setText("")
                                etAge.setText("")
                                etCardNumber.setText("")
                            }
                        }
                    }
                    travellersAdapterReturn.notifyDataSetChanged()
                    travellersAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception){
                Log.d(TAG, "exceptionMsg ${e.message}")
            }
        }

        // These rules run in sequence and mostly hide sections. getPrefData may already have shown
        // layoutBusiness, and the GST-applicable check below can make the business checkbox
        // visible again.
        if (AppData.gstTsrtcEnable == true){
            binding.layoutPincode.gone()
        }

        // Business travel and GST entry are hidden unless the subdomain is exactly "tgsrtcbus".
        if (AppData.subDomainName != "tgsrtcbus"){
            binding.layoutBusiness.gone()
            binding.layoutGst.gone()
        }


        if (!getIsGSTApplicable()){
            binding.layoutBusiness.gone()
            binding.tvTaxStatus.gone()
            binding.layoutPincode.gone()

        } else {
            binding.chkBusinessTravel.visibility = View.VISIBLE
        }

        if (!forNational()){
            binding.layoutPincode.gone()
            binding.layoutGst.gone()
        }

        // The return section appears only for a round trip with a stored return date. The total
        // shows both fares added, so 450.0 and 380.5 give "830.50". The return fare itself is
        // shown as stored, without formatting.
        if (AppData.isRoundTrip() && returnDate.isNotEmpty()){
            binding.layoutTripReturn.gone()
            binding.layoutTravellerDetailsReturn.visible()
            schedulesReturn = getScheduleReturn()
            binding.tvSourceDestReturn.text =
                "${schedulesReturn.origin ?: destination} - ${schedulesReturn.destination ?: source}"
            binding.tvDeptTimeReturn.text = schedulesReturn.depTime
            binding.tvArrivalTimeReturn.text = schedulesReturn.arrTime
            binding.tvFareReturn.text = "${AppData.currencyType} ${totalFareReturn}"
            binding.tvDateTimeReturn.text = journeyDateReturn


            val totalFareCombined = (totalFare.toDouble()+ totalFareReturn.toDouble())
            binding.tvTotalFare.text = "${AppData.currencyType} ${String.format("%.2f", totalFareCombined)}"
            binding.toolbar.tvBack.text = "${schedules.origin ?: destination} - ${schedules.destination ?: source} (Round Trip)"
        } else{
            binding.layoutTripReturn.gone()
            binding.layoutTravellerDetailsReturn.gone()
            binding.toolbar.tvBack.text = "${schedules.origin ?: source} - ${schedules.destination ?: destination}"
        }

        // The existing-customer link is offered only to logged-in users; the return-leg link stays
        // hidden in both cases.
        if (authToken.isNotEmpty()){
            binding.tvExistingCustomer.visible()
            binding.tvExistingCustomerReturn.gone()
        } else {
            binding.tvExistingCustomer.gone()
            binding.tvExistingCustomerReturn.gone()
        }

        // The placeholder must stay first so spinner position 0 maps to "Select Card", the value
        // that the card-type validation rejects.
        val placeholder = FeedbackType()
        placeholder.id = 0
        placeholder.name = "Select Card"
        idCardList.add(placeholder)

        if (AppData.idCardTypes.isNotEmpty()){
            for (i in AppData.idCardTypes) {
                val feedbackType = FeedbackType()
                feedbackType.id = i.cardId
                feedbackType.name = i.cardType
                idCardList.add(feedbackType)
            }
        }

        // Builds the spinner labels in the same order as idCardList. Any entry with a null name
        // throws here.
        for (i in 0 until idCardList.size) {
            idCardNames.add(idCardList[i].name!!)
        }

        // Checking the box when a stored GST number exists triggers the listener registered above,
        // provided the checked state actually changes; that shows and prefills the GST fields.
        binding.chkBusinessTravel.isChecked = !gstNumber.isNullOrEmpty()

        // The state list is fetched only for national bookings, since the pincode and state fields
        // are hidden otherwise.
        if (forNational()){
            callStateListApi()
        }
    }

    /**
     * Copies the stored login profile and the booking values saved by earlier screens into fields.
     * Everything runs inside one try, so a failure stops the remaining reads and leaves their
     * fields at defaults. The error is only logged.
     */
    private fun getPrefData() {
        try {
            if (ModelPreferencesManager.getLoginResponse() != null) {
                val loginResponse: LoginModel? = ModelPreferencesManager.getLoginResponse()
                // The !! operators throw when the stored customer lacks a token, email, mobile,
                // first name or title, which ends this method early through the outer catch.
                authToken = loginResponse?.body?.customer?.authenticationToken!!
                emailAddress = loginResponse?.body?.customer?.email!!.toString()
                phoneNumber = loginResponse?.body?.customer?.mobileNumber!!.toString()
                age = loginResponse?.body?.customer?.age?.toString() ?: getString(R.string.empty)
                firstName = loginResponse?.body?.customer?.firstName!!.toString()
                title = loginResponse?.body?.customer?.title!!.toString()
            }

            // Stored journey dates are converted for display by getDateEDMYY; the return date is
            // read only when it is non-empty.
            if (ModelPreferencesManager.getString("pref journey date day") != null) {
                journeyDate =
                    getDateEDMYY(ModelPreferencesManager.getString("pref journey date day")!!)!!
            }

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
            // Outside the subdomain checked below, a stored GST-applicable flag shows the business
            // section; init can still hide it afterwards.
            if (ModelPreferencesManager.getBoolean("pref gst applicable") != null) {
                isGstApplicable = ModelPreferencesManager.getBoolean("pref gst applicable")!!
            }

            if (AppData.subDomainName != "tgsrtcbus") {
                if (isGstApplicable) {
                    binding.layoutBusiness.visibility = View.VISIBLE
                }
            }

            // Flexi fare and child concession percentage are sent with each passenger-details
            // validation request.
            if (ModelPreferencesManager.getDataModel() != null) {
                val dataModel = ModelPreferencesManager.getDataModel()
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

            // The boarding and dropping point ids become boardingAt and dropOff, which
            // fareBreakupApi sends.
            boardingPoint = getBoardingPoint()
            dropOffPoint = getDroppingPoint()

            try {
                boardingPoint?.id?.let { boardingAt = it }
                dropOffPoint?.id?.let { dropOff = it }
            } catch (exceptionMsg: Exception) {
                Log.d(TAG, "exceptionMsg ${exceptionMsg.message}")
            }

            // On a one-way trip the return points may have no id; the !! then throws into the
            // outer catch. Because these are the last statements, no earlier values are lost.
            boardingPointReturn = getBoardingPointReturn()
            dropOffPointReturn = getDroppingPointReturn()
            boardingAtReturn = boardingPointReturn.id!!
            dropOffReturn = dropOffPointReturn.id!!
        } catch (exceptionMsg: Exception) {
            Log.d(TAG, "exceptionMsg ${exceptionMsg.message}")
        }

    }

    /**
     * Routes these views to onClick(View?), which branches on the view id.
     */
    private fun clickListener() {
        binding.toolbar.btnBack.setOnClickListener(this)
        binding.proceed.setOnClickListener(this)
        binding.tvExistingCustomer.setOnClickListener(this)
        binding.tvExistingCustomerReturn.setOnClickListener(this)
        binding.etStateList.setOnClickListener(this)
        binding.gstInfoIV.setOnClickListener(this)
    }




    /**
     * Requests the state list with fixed arguments and stores the request string, so success can
     * recognise the response by URL.
     */
    private fun callStateListApi() {
        val retrofit = APIClient.getClient()!!
        val restInterface = retrofit.create(ApiInterface::class.java)
        val call: Call<StateListResponse> =
            restInterface.getStateListWithGST(authToken, ":IN", true)
        stateListUrl = call.request().toString()
        Log.d(TAG, "stateListCall: stateListUrl $stateListUrl")
        ApiRepo.callRetrofit(
            call, this, stateListUrl!!, this, binding.progressBar.progressBar, this
        )
    }

    /**
     * Both branches call the same endpoint as (pincode, GST). isStatePinCode chooses which of the
     * two comes from data and which from the other field. Typing "123456" into the pincode field
     * with an empty GST field calls getPinCodeDetails("123456", ""). Both branches store their
     * request in pinCodeApiUrl, so only the latest lookup is recognised in success.
     */
    private fun getPinCodeDetailAPI(data: Any, isStatePinCode: Boolean) {
        val apiInterface: ApiInterface =
            APIClient.getClient()!!.create(ApiInterface::class.java)
        if (isStatePinCode) {
            val pinCodeDetailsCall: Call<PinCodeResponse> =
                apiInterface.getPinCodeDetails(
                    data.toString(),
                    binding.etGst.text.toString()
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

    /**
     * Builds one onward row per selected seat. Only row 0 is prefilled with the logged-in user's
     * title, first name and age; every row gets its seat number, ladies-seat flag, the fare as
     * text and journeyType "Single".
     */
    private fun setTravellersAdapter() {
        travellersList = ArrayList<Travellers>()
        for (i in 0 until selectedSeats.size) {
            if (i == 0) {
                val travellers = Travellers()
                travellers.gender = title
                travellers.firstName
                travellers.firstName = firstName
                travellers.lastName = ""
                travellers.age = age
                travellers.seatNumber = selectedSeats[i].number
                travellers.journeyType = "Single"
                travellers.isLadiesSeat = selectedSeats[i]?.isLadiesSeat
                // toString on a null fare yields the text "null" rather than throwing.
                travellers.fare = selectedSeats[i]?.fare.toString()
                travellersList.add(travellers)
            } else {
                val travellers = Travellers()
                travellers.firstName = ""
                travellers.lastName = ""
                travellers.age = ""
                travellers.seatNumber = selectedSeats[i].number
                travellers.journeyType = "Single"
                travellers.isLadiesSeat = selectedSeats[i]?.isLadiesSeat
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

    /**
     * Builds one blank return row per selected return seat with journeyType "Round"; an empty
     * selection leaves an empty list and an empty RecyclerView.
     */
    private fun setTravellersAdapterReturn() {
        travellersListReturn = ArrayList<Travellers>()
        for (i in 0 until selectedSeatsReturn.size) {
            val travellers = Travellers()
            travellers.firstName = ""
            travellers.lastName = ""
            travellers.age = ""
            travellers.seatNumber = selectedSeatsReturn[i].number
            travellers.journeyType = "Round"
            travellers.isLadiesSeat = selectedSeatsReturn[i]?.isLadiesSeat
            travellers.fare = selectedSeatsReturn[i]?.fare.toString()
            travellersListReturn.add(travellers)
        }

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

    /**
     * Handles item clicks from adapters. A state radio button copies that state's name and closes
     * the dialog. Any other view is treated as a passport date field: its tag and row are stored
     * for onActivityResult, and CalendarActivity opens with request code 1011.
     */
    override fun onClick(view: View, position: Int) {
        when (view.id) {
            R.id.stateRB -> {
                binding.etStateList.setText(stateList[position].name)
                dialog?.dismiss()
            }
            else -> {
                Log.d(TAG, "tag==> ${view.tag}")
                passportTag = view.tag.toString()
                passportPosition = position
                val intent = Intent(this, CalendarActivity::class.java)
                // The view is cast to AppCompatTextView; a hint of exactly "Expiry date" asks the
                // calendar for an expiry date, and any other hint asks for an issue date.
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
        // AppData.phoneNumCount.
        if (isValidMobileNo(
                AppData.phoneNumCount,
                binding.etMobileNumber.text.toString(),
                baseContext
            )
        ) {
            // Logged-in users go straight to savePassengerData. Guests follow AppData.loginType:
            // "Manual" or an unknown value saves directly, while "Forced" and "Auto" first copy
            // the first traveller's name and the contact fields into the values later used for
            // signup and login.
            if (authToken.isNotEmpty()) {
                savePassengerData()
            } else {
                when (AppData.loginType) {
                    "Manual" -> {
                        savePassengerData()
                    }
                    "Forced" -> {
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

    override fun onClick(v: View?) {
        when (v?.id) {
            // With concession categories configured, every onward row whose card and
            // concession-name layouts are both visible must have a concession name and an ID
            // number. The first row missing one shows a toast and stops the check. Return rows are
            // checked the same way on round trips. Without categories, the check is skipped and
            // proceedToNext runs directly.
            R.id.proceed -> {
                if (!concessionList.isNullOrEmpty()) {
                    var isValid = true
                    for (i in 0 until travellersList.size) {
                        // Rows are read through RecyclerView children, so each traveller's row
                        // must be laid out for bind to succeed.
                        val childView: View = binding.rvTravellers.getChildAt(i)
                        val childBinding = ChildTravellersBinding.bind(childView)
                        if (childBinding.cardIdLayout.visibility == View.VISIBLE && childBinding.concessionNameLayout.visibility == View.VISIBLE) {
                            if (childBinding.concessionName.text.isNullOrEmpty()) {
                                toast(getString(R.string.please_enter_a_valid_id, childBinding.tvSeatNo.text))
                                isValid = false
                                break
                            }
                            if (childBinding.concessionIdNumber.text.isEmpty()) {
                                toast(getString(R.string.please_enter_id_number_for_for_seat_number, childBinding.tvSeatNo.text))
                                isValid = false
                                break
                            }
                        }
                    }

                    if (AppData.isRoundTrip() && returnDate.isNotEmpty()) {
                        for (i in 0 until travellersListReturn.size) {
                            val childView: View = binding.rvTravellersReturn.getChildAt(i)
                            val childBinding = ChildTravellersBinding.bind(childView)
                            if (childBinding.cardIdLayout.visibility == View.VISIBLE && childBinding.concessionNameLayout.visibility == View.VISIBLE) {
                                if (childBinding.concessionName.text.isNullOrEmpty()) {
                                    toast(getString(R.string.please_enter_a_valid_id, childBinding.tvSeatNo.text))
                                    isValid = false
                                    break
                                }
                                if (childBinding.concessionIdNumber.text.isEmpty()) {
                                    toast(getString(R.string.please_enter_id_number_for_for_seat_number, childBinding.tvSeatNo.text))
                                    isValid = false
                                    break
                                }
                            }
                        }
                    }

                    // Worked example: a category with id 5 and maxSeats 2, plus three onward
                    // entries whose type is "5". onwardCount reaches 3, which exceeds 2, so the
                    // toast names that category's type with a limit of 2. A null maxSeats counts
                    // as 0, so a single entry of that type already exceeds it.
                    if (isValid) {
                        // Each concession category allows at most maxSeats travellers, counted separately for onward and return
                        var concessionType = ""
                        var isWithinLimit = true
                        var maxAllowed = 0
                        for (i in 0 until concessionList.size) {
                            if (!isWithinLimit) break
                            val maxSeats = concessionList[i].maxSeats ?: 0
                            var onwardCount = 0
                            var returnCount = 0
                            for (j in 0 until concessionData.size) {
                                if (concessionData[j].isRoundTrip == true) {
                                    if (concessionList[i].id.toString() == concessionData[j].type) {
                                        returnCount++
                                        if (returnCount > maxSeats) {
                                            concessionType = concessionList[i].type ?: ""
                                            maxAllowed = maxSeats
                                            isWithinLimit = false
                                            break
                                        }
                                    }
                                } else if (concessionList[i].id.toString() == concessionData[j].type) {
                                    onwardCount++
                                    if (onwardCount > maxSeats) {
                                        concessionType = concessionList[i].type ?: ""
                                        maxAllowed = maxSeats
                                        isWithinLimit = false
                                        break
                                    }
                                }
                            }
                        }

                        if (isWithinLimit) {
                            proceedToNext()
                        } else {
                            toast(getString(R.string.max_allowed_person_for_is, concessionType, maxAllowed.toString()))
                        }
                    }
                } else {
                    proceedToNext()
                }
            }

            R.id.btn_back -> {
                onBackPressed()
            }
            // Clears the visible onward name and age fields, then opens ExistingCustomerActivity
            // with request code 1010. It passes the onward seat count as the selection limit and
            // the previous selection.
            R.id.tvExistingCustomer -> {
                existingCustomerType = "Single"
                clearTravellerFields(binding.rvTravellers)
                travellersAdapter.notifyDataSetChanged()
                startActivityForResult(Intent(this@TravellersActivity, ExistingCustomerActivity::class.java).apply {
                    putExtra(getString(R.string.MAX_SELECTION), travellersList.size)
                    putExtra(getString(R.string.SELECTED_TRAVELLERS), selectedTravellers)
                }, 1010)


            }

            // Same flow for the return leg; only the return seat count is passed, without the
            // previous selection.
            R.id.tvExistingCustomerReturn -> {
                existingCustomerType = "Round"

                clearTravellerFields(binding.rvTravellersReturn)
                travellersAdapterReturn.notifyDataSetChanged()
                startActivityForResult(Intent(this@TravellersActivity, ExistingCustomerActivity::class.java).apply {
                    putExtra(getString(R.string.MAX_SELECTION), travellersListReturn.size)
                }, 1010)
            }
            R.id.etStateList -> {
                showStateDialog()

            }

            R.id.gstInfoIV -> {
                showGstInfoDialog()
            }
        }
    }

    /**
     * Works on attached child views only and clears name and age but not card numbers. The
     * traveller models are not touched here.
     */
    private fun clearTravellerFields(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            val binding = view?.let { ChildTravellersBinding.bind(it) }
            binding?.etFirstName?.setText("")
            binding?.etLastName?.setText("")
            binding?.etAge?.setText("")
        }
    }

    /**
     * A new dialog is built on every tap. The activity is the adapter's listener, and
     * onClick(view, position) handles the R.id.stateRB click by filling the state field and
     * dismissing this dialog.
     */
    private fun showStateDialog() {
        dialog = Dialog(this)

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_state_list)
        val adapter = StateListAdapter(CancelledFragment.TAG , this@TravellersActivity , this@TravellersActivity , stateList)
        dialog!!.findViewById<RecyclerView>(R.id.stateRV).adapter = adapter
        dialog!!.show()

    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: email, then
     * mobile length of at least AppData.phoneNumCount, GST presence, GST length of 15 or more,
     * registration name, then pincode, state and city when configured as mandatory. With
     * phoneNumCount 10, "98765" produces "Please enter 10 digit mobile number".
     */
    private fun savePassengerData() {
        val gstInfo = AppData.gstInfo
        binding.run {
            if (etEmail.text!!.isNotEmpty() && etEmail.text!!.toString().isEmailValid()) {
                if (etMobileNumber.text!!.isNotEmpty() && etMobileNumber.text!!.toString().length >= AppData.phoneNumCount) {
                    // The GST checks apply only while layoutGst is visible, which the
                    // business-travel checkbox and init's visibility rules control.
                    if (layoutGst.isVisible) {
                        if (etGst.text!!.isEmpty()) {
                            toast("Please enter GST number")
                            return
                        }
                    }
                    if (layoutGst.isVisible) {
                        if (etGst.text!!.length < 15) {
                            toast("Please enter valid GST ID")
                            return
                        }
                    }
                    if (layoutGst.isVisible) {
                        if (etResistrationName.text!!.isEmpty()) {
                            toast("Please enter Registration Name")
                            return
                        }
                    }

                    // A short pincode blocks booking only when gstInfo marks it "mandatory",
                    // service tax applies and the pincode section is visible.
                    if (gstInfo?.pinCode == "mandatory") {
                        if (etPincode.text!!.length < 6 && isServiceTaxApplicable && layoutPincode.isVisible) {
                            toast("Please enter valid pincode")
                            return
                        }
                    }

                    // State and city fields live in the pincode layout, so its visibility gates them too
                    if (isGSTApplicable && gstInfo?.state == "mandatory") {
                        if (etStateList.text!!.isBlank() && layoutPincode.isVisible) {
                            toast("Please enter valid state name")
                            return
                        }
                    }
                    if (isGSTApplicable && gstInfo?.city == "mandatory") {
                        if (etCity.text!!.isBlank() && layoutPincode.isVisible) {
                            toast("Please enter valid city name")
                            return
                        }
                    }

                    // Every check passed, so the per-traveller validation and the payment hand-off
                    // run next.
                    proceedForBooking()
                } else {
                    toast("Please enter ${AppData.phoneNumCount} digit mobile number")
                }
            } else {
                toast("Please enter a valid email id")
            }
        }
    }

    // Validates the traveller details entered on screen, builds the onward and
    // return seat lists, and opens the payment screen with the booking data attached.
    private fun proceedForBooking() {

        // Cleared by any failing row, but the loops keep going so every row can show its own
        // error. Payment opens only if this is still true afterwards.
        var isValid = true
        val seatList = ArrayList<Seats>()
        val seatReturnList = ArrayList<Seats>()
        val contacts = Contacts()

        // Each config value is compared with the exact text "Mandatory"; a missing config becomes
        // the empty string resource, which makes that field optional.
        val passengerIdNo = AppData.passengerDetailsConfig?.idNo ?: getString(R.string.empty)
        val passengerIdType = AppData.passengerDetailsConfig?.idType ?: getString(R.string.empty)
        val passengerName = AppData.passengerDetailsConfig?.name ?: getString(R.string.empty)
        val passengerAge = AppData.passengerDetailsConfig?.age ?: getString(R.string.empty)

        // The entered mobile number is stored in preferences before any traveller validation, so
        // it is saved even when validation fails.
        phoneNumber = binding.etMobileNumber.text.toString()
        ModelPreferencesManager.setPhoneNumber(phoneNumber)
        emailAddress = binding.etEmail.text.toString()



        for (k in 0..travellersList.size - 1) {
            val name: String
            val age: String

            val row = binding.rvTravellers.getChildAt(k)
            val rowBinding = ChildTravellersBinding.bind(row)

            val etFirstName = rowBinding.etFirstName
            val etAge = rowBinding.etAge
            val passengerMaleRadioButton = rowBinding.rbMale
            val passengerFemaleRadioButton = rowBinding.rbFemale
            val etCardNumber = rowBinding.etCardNumber
            val passengerCardType = rowBinding.spinnerCardType
            val concessionCardType = rowBinding.concessionCardType

            //validation for minimum age according to category in concession fare for travellers
            //check concessions are available
            if (concessionList.isNotEmpty()) {
                //check minimum age for the selected concession category
                if (!etAge.text.isNullOrEmpty()) {
                    // The concession label is lowercased and stripped of whitespace before
                    // matching. For example, "Rtd RTC Employee" becomes "rtdrtcemployee". Age 55
                    // is below the default minimum of 60, so the age is cleared and the spinner is
                    // reset to position 0. Journalist labels use AppData.maxChildAgeLimit, which
                    // defaults to 12.
                    val concessionWithoutSpace = concessionCardType.selectedItem.toString()
                        .replace("\\s".toRegex(), "").lowercase(Locale.ROOT)
                    if (concessionWithoutSpace.contains("journalist", true)) {
                        if (etAge.text.toString()
                                .toInt() < (AppData.maxChildAgeLimit
                                ?: 12)
                        ) {
                            etAge.setText("")
                            concessionCardType.setSelection(0)
                            isValid = false
                            etAge.error = getString(
                                R.string.minimum_age_should_be,
                                concessionCardType.selectedItem.toString(),
                                AppData.maxChildAgeLimit.toString()
                            )
                            toast(
                                this, getString(
                                    R.string.minimum_age_should_be,
                                    concessionCardType.selectedItem.toString(),
                                    AppData.maxChildAgeLimit.toString()
                                )
                            )
                        }
                    }
                    val concessionWithoutSpaceRetiredEmployee = concessionCardType.selectedItem.toString()
                        .replace("\\s".toRegex(), "").lowercase(Locale.ROOT)
                    if (concessionWithoutSpaceRetiredEmployee.contains("rtdrtcemployee", true)) {
                        if (etAge.text.toString()
                                .toInt() < (AppData.minAgeForRetiredEmp
                                ?: 60)
                        ) {
                            etAge.setText("")
                            concessionCardType.setSelection(0)
                            isValid = false
                            etAge.error = getString(
                                R.string.minimum_age_should_be,
                                concessionCardType.selectedItem.toString(),
                                AppData.minAgeForRetiredEmp.toString()
                            )
                            toast(
                                this, getString(
                                    R.string.minimum_age_should_be,
                                    concessionCardType.selectedItem.toString(),
                                    AppData.minAgeForRetiredEmp.toString()
                                )
                            )
                        }
                    }
                }

            }

            //Check Name is Empty
            if (passengerName.isNotEmpty() && passengerName == "Mandatory") {
                if (etFirstName.text!!.isEmpty()) {
                    etFirstName.error = "Please enter name"
                    isValid = false
                    continue
                }
            }
            // A gender choice is required before the age and card checks run; without one, only
            // the gender error is set.
            if (passengerMaleRadioButton.isChecked || passengerFemaleRadioButton.isChecked) {
                //Check Age field is Empty
                if (passengerAge.isNotEmpty() && passengerAge == "Mandatory") {
                    if (etAge.text!!.isEmpty()) {
                        etAge.error = "Please enter age"
                        isValid = false
                        continue
                    }
                }

                // When a card type is mandatory and the spinner still shows the "Select Card"
                // placeholder, the row gets a toast and no seat.
                if (passengerIdType.isNotEmpty() && passengerIdType == "Mandatory" && passengerCardType.selectedItem != null && passengerCardType.selectedItem.toString().equals("Select Card", true)) {
                    toast(this, "Please select card type")
                    isValid = false
                } else {
                    //Check card number field is Empty
                    if (passengerIdNo.isNotEmpty() && passengerIdNo == "Mandatory") {
                        if (etCardNumber.text!!.isEmpty()) {
                            etCardNumber.error = "Please enter card number"
                            isValid = false
                            continue
                        }
                    }
                    // The seat is built from the traveller model, not from the row views. The name
                    // is first name, a space, then last name, so "A" with no last name gives "A ".
                    // A missing card type falls back to "1".
                    val seat = Seats()
                    seat.primary = true

                    seat.seatNumber = travellersList[k].seatNumber
                    seat.sex = travellersList[k].gender
                    name = (travellersList[k].firstName ?: "") + " " + (travellersList[k].lastName
                        ?: "")
                    seat.name = name
                    age = travellersList[k].age ?: ""
                    seat.age = age
                    seat.additionalFare = 0.0
                    seat.discountAmount = 0.0
                    seat.roundTripSeat = false
                    seat.idCardType = (travellersList[k].idCardType ?: "1").toString()
                    seat.idCardNumber = travellersList[k].idCardNumber ?: ""
                    seat.nationality = ""
                    seat.fare = 0.0
                    seat.passportIssueDate = travellersList[k].passportIssueDate ?: ""
                    seat.passportExpiryDate = travellersList[k].passportExpiryDate ?: ""
                    seat.placeOfIssue = travellersList[k].placeOfIssue ?: ""
                    seatList.add(seat)
                    Log.d(TAG, "seatList " + seatList.size)
                }
            } else {
                rowBinding.textGender.error = "Please select gender"
                isValid = false
            }

        }

        // Return rows go through the same concession-age, name, age, card-type and card-number
        // checks as onward rows and are collected into seatReturnList.
        if (AppData.isRoundTrip() && returnDate.isNotEmpty()) {
            for (m in 0..travellersListReturn.size - 1) {
                val name: String
                val age: String

                val row = binding.rvTravellersReturn.getChildAt(m)
                val rowBinding = ChildTravellersBinding.bind(row)

                val etFirstName = rowBinding.etFirstName
                val etAge = rowBinding.etAge
                val etCardNumber = rowBinding.etCardNumber
                val passengerCardType = rowBinding.spinnerCardType
                val concessionCardType = rowBinding.concessionCardType

                //validation for minimum age according to category in concession fare for travellers
                //check minimum age for the selected concession category
                if (concessionList.isNotEmpty() && !etAge.text.isNullOrEmpty()) {
                    val concessionWithoutSpace = concessionCardType.selectedItem.toString()
                        .replace("\\s".toRegex(), "").lowercase(Locale.ROOT)
                    if (concessionWithoutSpace.contains("journalist", true)) {
                        if (etAge.text.toString()
                                .toInt() < (AppData.maxChildAgeLimit
                                ?: 12)
                        ) {
                            etAge.setText("")
                            concessionCardType.setSelection(0)
                            isValid = false
                            etAge.error = getString(
                                R.string.minimum_age_should_be,
                                concessionCardType.selectedItem.toString(),
                                AppData.maxChildAgeLimit.toString()
                            )
                            toast(
                                this, getString(
                                    R.string.minimum_age_should_be,
                                    concessionCardType.selectedItem.toString(),
                                    AppData.maxChildAgeLimit.toString()
                                )
                            )
                        }
                    }
                    val concessionWithoutSpaceRetiredEmployee = concessionCardType.selectedItem.toString()
                        .replace("\\s".toRegex(), "").lowercase(Locale.ROOT)
                    if (concessionWithoutSpaceRetiredEmployee.contains("rtdrtcemployee", true)) {
                        if (etAge.text.toString()
                                .toInt() < (AppData.minAgeForRetiredEmp
                                ?: 60)
                        ) {
                            etAge.setText("")
                            concessionCardType.setSelection(0)
                            isValid = false
                            etAge.error = getString(
                                R.string.minimum_age_should_be,
                                concessionCardType.selectedItem.toString(),
                                AppData.minAgeForRetiredEmp.toString()
                            )
                            toast(
                                this, getString(
                                    R.string.minimum_age_should_be,
                                    concessionCardType.selectedItem.toString(),
                                    AppData.minAgeForRetiredEmp.toString()
                                )
                            )
                        }
                    }

                }
                //Check Name is Empty
                if (passengerName.isNotEmpty() && passengerName == "Mandatory") {
                    if (etFirstName.text!!.isEmpty()) {
                        etFirstName.error = "Please enter name"
                        isValid = false
                        continue
                    }
                }
                //Check Age field is Empty
                if (passengerAge.isNotEmpty() && passengerAge == "Mandatory") {
                    if (etAge.text!!.isEmpty()) {
                        etAge.error = "Please enter age"
                        isValid = false
                        continue
                    }
                }

                if (passengerIdType.isNotEmpty() && passengerIdType == "Mandatory" && passengerCardType.selectedItem != null && passengerCardType.selectedItem.toString().equals("Select Card", true)) {
                    toast(this, "Please select card type")
                    isValid = false
                } else {
                    //Check card number field is Empty
                    if (passengerIdNo.isNotEmpty() && passengerIdNo == "Mandatory") {
                        if (etCardNumber.text!!.isEmpty()) {
                            etCardNumber.error = "Please enter card number"
                            isValid = false
                            continue
                        }
                    }
                    val seat = Seats()
                    seat.primary = true

                    seat.seatNumber = travellersListReturn[m].seatNumber
                    seat.sex = travellersListReturn[m].gender
                    name = (travellersListReturn[m].firstName
                        ?: "") + " " + (travellersListReturn[m].lastName ?: "")
                    seat.name = name
                    age = travellersListReturn[m].age ?: ""
                    seat.age = age
                    seat.additionalFare = 0.0
                    seat.discountAmount = 0.0
                    seat.roundTripSeat = false
                    seat.idCardType = (travellersListReturn[m].idCardType ?: "1").toString()
                    seat.idCardNumber = travellersListReturn[m].idCardNumber ?: ""
                    seat.nationality = ""
                    seat.fare = 0.0
                    seat.passportIssueDate = travellersListReturn[m].passportIssueDate ?: ""
                    seat.passportExpiryDate = travellersListReturn[m].passportExpiryDate ?: ""
                    seat.placeOfIssue = travellersListReturn[m].placeOfIssue ?: ""

                    seatReturnList.add(seat)

                }
            }
        }

        // A logged-in user's GST values are stored only while the GST section is visible, so
        // getPrefData prefills them next time.
        if (isValid) {

            if (authToken.isNotEmpty()) {
                if (binding.layoutGst.visibility == View.VISIBLE) {
                    ModelPreferencesManager.putString(
                        "pref gst number",
                        binding.etGst.text.toString()
                    )
                    ModelPreferencesManager.putString(
                        "pref registration name",
                        binding.etResistrationName.text.toString()
                    )
                }
            }
            contacts.emergencyName = emergencyName
            contacts.mobileNumber = phoneNumber
            contacts.email = emailAddress
            // The country code is sent with a leading "+", so "91" becomes "+91".
            contacts.countryCode = "+" + binding.countryCodeET.text.toString()

            seatDetails.seats = seatList
            seatDetails.seatsReturn = seatReturnList
            seatDetails.contacts = contacts

            // Replaces the activity's own intent property with the payment intent; later reads of
            // intent in this activity see this one.
            intent = Intent(this, PaymentDetailsActivity::class.java)
            intent.putExtra(
                getString(R.string.SEAT_DETAILS),
                seatDetails
            )
            intent.putExtra(getString(R.string.SOURCE), source)
            intent.putExtra(getString(R.string.DESTINATION), destination)
            intent.putExtra(getString(R.string.IS_WAKEUP_ON), isWakeupOn)

            // gst_id is added only when a GST number was entered, while gst_name is always added,
            // possibly empty.
            if (binding.etGst.text!!.isNotEmpty()){
                intent.putExtra("gst_id", binding.etGst.text.toString())
            }
            intent.putExtra("gst_name", binding.etResistrationName.text.toString())
            intent.putExtra(getString(R.string.IS_WHATSAPP_ENABLED), isWPSwitchOn)
            intent.putExtra(getString(R.string.IS_CONCESSION_DATA), concessionData)

            // Pincode, state and city travel as a JSON string, attached only when GST applies.
            val pinCodeDetailsResponse = PinCodeDetailsResponse()
            pinCodeDetailsResponse.pinCode = binding.etPincode.text.toString()
            pinCodeDetailsResponse.state = binding.etStateList.text.toString()
            pinCodeDetailsResponse.city = binding.etCity.text.toString()
            var pinCodeDetailsResponseString = Gson().toJson(pinCodeDetailsResponse)
            if(getIsGSTApplicable()){
                intent.putExtra("pin_code_info", pinCodeDetailsResponseString)
            }
            startActivity(intent)

        }
    }

    /**
     * Auto-signup path: runs the same email, mobile and GST checks as savePassengerData, but not
     * the pincode, state or city checks. It then checks each traveller row and, if all pass, shows
     * the signup dialog. The seat lists built here stay local to this method.
     */
    private fun savePassengerDataAutoSignup(loginType: String) {
        val ageMandatory: String?
        val idMandatory: String?
        val idType: String?
        val nameMandatory = (AppData.passengerDetailsConfig?.name ?: getString(R.string.empty))
        ageMandatory = (AppData.passengerDetailsConfig?.age ?: getString(R.string.empty))
        idType = (AppData.passengerDetailsConfig?.idType ?: getString(R.string.empty))
        idMandatory = (AppData.passengerDetailsConfig?.idNo ?: getString(R.string.empty))



        if (binding.etEmail.text!!.isNotEmpty() && isEmailValid(binding.etEmail.text!!.toString())) {
            if (binding.etMobileNumber.text!!.isNotEmpty() && binding.etMobileNumber.text!!.toString().length >= AppData.phoneNumCount) {


                if (binding.layoutGst.isVisible && binding.etGst.text!!.isEmpty()) {
                    toast("Please enter GST number")
                    return
                }

                if (binding.layoutGst.isVisible && binding.etGst.text!!.length < 15) {
                    toast("Please enter valid GST ID")
                    return
                }
                if (binding.layoutGst.isVisible && binding.etResistrationName.text!!.isEmpty()) {
                    toast("Please enter Registration Name")
                    return
                }

                phoneNumber = binding.etMobileNumber.text.toString()
                emailAddress = binding.etEmail.text.toString()

                // onward travellers
                var isForced = true

                val seatList = ArrayList<Seats>()
                val seatListReturn = ArrayList<Seats>()
                // return@forEachIndexed skips only the current row, like continue. Any failing row
                // sets isForced to false, which blocks the dialog.
                travellersList.forEachIndexed { index, value ->
                    val childLayout = ChildTravellersBinding.bind(binding.rvTravellers.getChildAt(index))
                    val etName = childLayout.etFirstName
                    val etAge = childLayout.etAge
                    val etCard = childLayout.etCardNumber
                    val spinnerCard=childLayout.spinnerCardType

                    if (nameMandatory.isNotEmpty() && nameMandatory == "Mandatory" && etName.text!!.isEmpty()) {
                        etName.error = "Please enter name"
                        isForced = false
                        return@forEachIndexed
                    }
                    if (ageMandatory.isNotEmpty() && ageMandatory == "Mandatory" && etAge.text!!.isEmpty()) {
                        etAge.error = "Please enter age"
                        isForced = false
                        return@forEachIndexed
                    }
                    if (idType.isNotEmpty() && idType == "Mandatory" && spinnerCard.selectedItem != null &&  spinnerCard.selectedItem.toString().equals("Select Card",true)) {
                        toast("Please select card type")
                        isForced = false
                        return@forEachIndexed
                    }
                    if (idMandatory.isNotEmpty() && idMandatory == "Mandatory" && etCard.text!!.isEmpty()) {
                        etCard.error = "Please enter card number"
                        isForced = false
                        return@forEachIndexed
                    }

                    val seats = Seats()
                    seats.primary = true

                        seats.seatNumber = travellersList[index].seatNumber
                        seats.sex = travellersList[index].gender
                        seats.name = (travellersList[index].firstName ?: "") + " " + (travellersList[index].lastName ?: "")
                        seats.age = travellersList[index].age ?: ""
                        seats.additionalFare = 0.0
                        seats.discountAmount = 0.0
                        seats.roundTripSeat = false
                        seats.idCardType = (travellersList[index].idCardType ?: "1").toString()
                        seats.idCardNumber = travellersList[index].idCardNumber ?: ""

                        seats.nationality = ""
                        seats.fare = 0.0
                        seats.passportIssueDate = travellersList[index].passportIssueDate ?: ""
                        seats.passportExpiryDate = travellersList[index].passportExpiryDate ?: ""
                        seats.placeOfIssue = travellersList[index].placeOfIssue ?: ""

                    seatList.add(seats)
                    Log.d(TAG, "seatList " + seatList.size)
                }
                 // return travellers
                if (AppData.isRoundTrip()) {
                    if (returnDate.isNotEmpty()) {
                        travellersListReturn.forEachIndexed { index, value ->
                            val childLayout = ChildTravellersBinding.bind(binding.rvTravellersReturn.getChildAt(index))
                            val etName = childLayout.etFirstName
                            val etAge = childLayout.etAge
                            val etCard = childLayout.etCardNumber
                            val spinnerCard=childLayout.spinnerCardType


                            if (nameMandatory.isNotEmpty() && nameMandatory == "Mandatory" && etName.text!!.isEmpty()) {
                                etName.error = "Please enter name"
                                isForced = false
                                return@forEachIndexed
                            }
                            if (ageMandatory.isNotEmpty() && ageMandatory == "Mandatory" && etAge.text!!.isEmpty()) {
                                etAge.error = "Please enter age"
                                isForced = false
                                return@forEachIndexed
                            }
                            if (idType.isNotEmpty() && idType == "Mandatory" && spinnerCard.selectedItem != null && spinnerCard.selectedItem.toString().equals("Select Card",true)) {
                                toast("Please select card type")
                                isForced = false
                                return@forEachIndexed
                            }
                            if (idMandatory.isNotEmpty() && idMandatory == "Mandatory" && etCard.text!!.isEmpty()) {
                                etCard.error = "Please enter card number"
                                isForced = false
                                return@forEachIndexed
                            }
                            val seats = Seats()
                            seats.primary = true
                            seats.seatNumber = travellersListReturn[index].seatNumber
                            seats.sex = travellersListReturn[index].gender
                            seats.name = (travellersListReturn[index].firstName ?: "") + " " + (travellersListReturn[index].lastName ?: "")
                            seats.age = travellersListReturn[index].age ?: ""
                            seats.additionalFare = 0.0
                            seats.discountAmount = 0.0
                            seats.roundTripSeat = false
                            seats.idCardType = (travellersListReturn[index].idCardType ?: "1").toString()
                            seats.idCardNumber = travellersListReturn[index].idCardNumber ?: ""
                            seats.nationality = ""
                            seats.fare = 0.0
                            seats.passportIssueDate = travellersListReturn[index].passportIssueDate ?: ""
                            seats.passportExpiryDate = travellersListReturn[index].passportExpiryDate ?: ""
                            seats.placeOfIssue = travellersListReturn[index].placeOfIssue ?: ""
                            seatListReturn.add(seats)
                        }
                    }
                }

                // The activity is passed as the dialog's listener. Its onLeftButtonClick,
                // onCenterButtonClick and onRightButtonClick handlers continue as guest, log in
                // with OTP, or sign up. "Auto" and "Forced" differ in icon, title, message and the
                // boolean flag passed.
                if (isForced) {
                    if (loginType == "Auto") {
                        DialogUtils.autoSignupDialog(this, R.drawable.ic_right, true, getString(R.string.createLogin),
                            "${getString(R.string.autoSignupMessage1)} ${getString(R.string.app_name)} ${getString(R.string.autoSignupMessage2)}", firstName, phoneNumber, emailAddress, getString(R.string.skip), getString(R.string.login),getString(R.string.signUpAndProceed), this)

                    } else if (loginType == "Forced") {

                        DialogUtils.autoSignupDialog(this, R.drawable.ic_alert, false, getString(R.string.login_signup),
                            "${getString(R.string.please_login)} \n \n ${getString(R.string.no_login)}", firstName, phoneNumber, emailAddress, getString(R.string.skip), getString(R.string.login), getString(R.string.signUpAndProceed),this)
                    }

                }

            } else {
                toast("Please enter " + AppData.phoneNumCount + " digit mobile number")
            }
        } else {
            toast("Please enter a valid email id")
        }
    }



    override fun getDialogPositiveMultiButton(dataPos: Any?, dataOne: Any?, dataTwo: Any?) {
        val value: String? = dataTwo as String?
        if (value.equals("alert")) {
        }
    }

    override fun getDialogNegativeMultiButton() {
    }

    /**
     * Both request codes are told apart by the SCREEN_TAG extra, not by requestCode. Results that
     * are cancelled or carry no data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (resultCode == RESULT_OK && data != null) {
			val customerTag = data.getStringExtra(getString(R.string.SCREEN_TAG))

			if (customerTag != null && customerTag.equals(ExistingCustomerActivity.TAG, true)) {

				// Picked travellers fill rows by index in the leg chosen by existingCustomerType.
				// A title equal to "Mr", ignoring case, selects male and anything else female. The
				// title is stored as the row model's gender, and both adapters are then notified.
				selectedTravellers =
					data.getSerializableExtra(getString(R.string.SELECTED_TRAVELLERS)) as ArrayList<TravellersList>

				existingCustomerType?.let { existingCustomerTypeText ->
					if (existingCustomerTypeText == "Single") {

						for (index in selectedTravellers!!.indices) {
							val travellerBinding = ChildTravellersBinding.bind(binding.rvTravellers.getChildAt(index))
							travellerBinding.etFirstName.setText(selectedTravellers!![index].name ?: getString(R.string.empty))
							travellerBinding.etAge.setText(selectedTravellers!![index].age?.toString() ?: getString(R.string.empty))
							val isMale = selectedTravellers!![index].title!!.equals("Mr", true)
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
							travellersListReturn[index].gender = selectedTravellers!![index].title
							val isMale = selectedTravellers!![index].title!!.equals("Mr", true)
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
				// The picked date goes to the row at passportPosition. On round trips, a tag
				// containing "Single" targets the onward list and any other tag the return list;
				// one-way trips always use the onward list. A tag containing the passportIssueDate
				// string sets the issue date, otherwise the expiry date.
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
					val traveller = if (AppData.isRoundTrip() && returnDate.isNotEmpty() && !passportTag!!.contains("Single"))
						travellersListReturn[passportPosition!!] else travellersList[passportPosition!!]
					if (passportTag!!.contains(getString(R.string.passportIssueDate))) traveller.passportIssueDate = selectedDate
					else traveller.passportExpiryDate = selectedDate

				}

			}
		}
	}

	/**
	 * Shows the picked date in the row's issue or expiry view, using the same tag test as
	 * onActivityResult so the view and the model stay consistent.
	 */
	private fun getRecyclerView(view: View, selectedDate: String) {
		val travellerBinding = ChildTravellersBinding.bind(view)

		if (passportTag != null && passportTag!!.contains(getString(R.string.passportIssueDate)))
			travellerBinding.tvIssueDate.text = selectedDate
		else
			travellerBinding.tvExpiryDate.text = selectedDate
	}

    /**
     * Continues without an account by running the normal guest validation and booking path.
     */
    override fun onLeftButtonClick() {
        savePassengerData()
    }

    /**
     * Starts OTP login for the mobile number entered in the dialog; buttonType "Login" makes
     * onLoginClick confirm the OTP rather than sign up.
     */
    override fun onCenterButtonClick(name: String, email: String, mobile: String) {
		phoneNumber = mobile
		buttonType = "Login"

		if (isNetworkAvailable())
				loginWithOtpApi()
		else
			noNetworkToast()
	}

	/**
	 * The response handler stores the returned key in otpKey for confirmOtpApi and opens the OTP
	 * dialog; onResendClick calls this again, which replaces the key.
	 */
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

	/**
	 * Starts signup by validating the dialog's mobile number; buttonType "Signup" makes
	 * onLoginClick send the OTP to signupApi.
	 */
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

	/**
	 * On a 200 response the returned key is kept in otpKeySignup and the OTP dialog opens.
	 */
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

	/**
	 * Sends the entered OTP with the key from the login-with-OTP response; on success, the stored
	 * login is replaced and booking continues.
	 */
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

	/**
	 * The account password and its confirmation are both the mobile number. loginApi later logs in
	 * with the email and that same number, which is why signup success can log in straight away.
	 */
	private fun signupApi(otp: String) {
		val apiInterface: ApiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)
		val signupRequest = SignupRequest()
		val user = User()
		Log.d(TAG, "emailAddress==> $emailAddress")
		user.firstName = firstName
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

	/**
	 * Logs in with the email and mobile number captured before signup; a 200 response stores the
	 * login and continues to savePassengerData.
	 */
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


    /**
     * The first handlers form an if/else-if chain on the URL, while login, passenger validation,
     * fare breakup and deals are separate ifs. A URL that matches no stored request string is
     * ignored.
     */
    override fun success(url: String, response: Any) {
        Log.d(TAG, "url===> $url")
        if (url == loginWithOtpUrl) {
            val otpResponse = response as ForgotPasswordModel
            val code = otpResponse.code
            val message = otpResponse.message
            // This model's code is compared as the text "200"; the other responses compare numeric
            // codes.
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
            val body = loginCustomerModel.body!!.message
            when (code) {
                200 -> {
                    loginCustomerModel.body!!.message
                    authToken = loginCustomerModel.body?.customer?.authenticationToken!!
                    ModelPreferencesManager.putLoginResponse(loginCustomerModel)
                    updateFirebase("login", "loginWithOtpSuccess", this)
                    // A successful OTP login closes the OTP dialog through alertBuilder and reruns
                    // savePassengerData, now with authToken set.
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
                    // The local otpKey shadows the field; the value is stored only in
                    // otpKeySignup, which signupApi sends.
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
                // Signup success logs in with email and password; the login handler further down
                // completes the booking step.
                200 -> {
                    Log.d(TAG, "message=======> $message")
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

                        // Clearing first empties the old list object; the field then points at the
                        // response's list, cast to a mutable list.
                        stateList.clear()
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
                // Shares the pincode handler with GST lookups, because both store their request in
                // pinCodeApiUrl.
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

        // A valid concession card updates the clicked row through setConcessionData, provided a
        // row was recorded, then reruns fare breakup so the row fares and the total reflect it.
        if(url == validatePassengerDetailsUrl) {
            val response = response as ValidatePassengerDetailsResponse
            when(response.code) {
                200 -> {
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
        // Splits the response's concession fares into onward and return seat and fare lists. Entry
        // i is written to child row i only when that row's seat number matches, so results must
        // come in row order. For example, seats ["1", "2"] with fares [300.0, 150.0] put "300.0"
        // on row 0 if that row shows seat "1". An empty list skips its loop.
        if(url == fareBreakupUrl) {
            val response = response as FareBreakupModel
            requestedConcessionDetails.clear()
            fareBreakupRequest.concessionDetails?.let {
                for(i in it) {
                    requestedConcessionDetails.add(i)
                }
            }
            val concessionFareDetail = response.concessionFareDetails

            val seatsOne: ArrayList<String> = ArrayList()
            val fareOne: ArrayList<String> = ArrayList()
            val seatsTwo: ArrayList<String> = ArrayList()
            val fareTwo: ArrayList<String> = ArrayList()

            if (!concessionFareDetail.isNullOrEmpty()) {
                for (entry in concessionFareDetail) {
                    if (entry.isRoundTrip == false) {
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
            // The payable total replaces the header total, formatted to two decimals.
            if(response.paybleAmount != null) {
                binding.tvTotalFare.text = AppData.currencyType + " " + (String.format("%.2f",response.paybleAmount.toString().toDouble()))
            }
        }

        // The first fare breakup is always triggered by this deals response, after useEDiscount
        // has been set from it.
        if (url == dealsUrl) {
            dealForReservation = response as DealForReservation
            getUseETicket()

            if (isNetworkAvailable(this)) {
                fareBreakupApi(null, null, null)
            } else {
                noNetworkToast(this)
            }
        }
    }

    /**
     * Returns "true" exactly when the deals response carries an e-ticket discount deal type, and
     * stores the same value in useEDiscount.
     */
    private fun getUseETicket(): String {
        useEDiscount = if (dealForReservation?.eTicketDiscount?.dealType != null) "true" else "false"
        return useEDiscount
    }

    /**
     * Uses the schedule's reservation id when present and otherwise the stored resID; the token is
     * sent even when empty.
     */
    private fun dealsForReservationApi() {
        val apiService = APIClient.getClient()!!.create(ApiInterface::class.java)
        val call = apiService.dealForReservation(
            if (schedules.reservationId != null) schedules.reservationId.toString() else resID,
            couponType,
            deviceId,
            authToken!!,
            isAndroid
        )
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

    /**
     * Applies a concession to the row at concessionPosition. Card and type are copied from the
     * shared request body into the traveller. When a response is given, its name, age and gender
     * fill the row and lock those fields, and its fare is shown. With a null response, only the
     * models and concessionData are updated.
     */
    private fun setConcessionData(
        validatePassengerDetailsResopnse: ValidatePassengerDetailsResponse?,
        travellerDataList: ArrayList<Travellers>,
        rvBindingView: RecyclerView
    ) {
        if (travellerDataList.isNotEmpty()) {
            travellerDataList[concessionPosition!!].concessionCard =
                validatePassengerDetailsRequestBody.concessionCard
            travellerDataList[concessionPosition!!].type =
                validatePassengerDetailsRequestBody.concessionTypeId
        }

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
            // A blank name from the server clears the name field and re-enables it, so a rejected
            // card does not leave a locked name.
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
            if (!ageVal.isNullOrEmpty()) {
                etAge.setText(ageVal)
                etAge.isEnabled = false
            }

            if (response.concession_fare != null) {
                fareEt.text = response.concession_fare.toString()
            }

            val genderVal = response.gender
            if (!genderVal.isNullOrEmpty()) {
                // Any gender text containing "fe", ignoring case, selects female, and anything
                // else selects male; the radios stay locked until a response without gender
                // unlocks them.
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

        // Travellers without a type get the first category's id.
        for (t in travellerDataList) {
            if (t.type == null) t.type = concessionList?.get(0)?.id
        }

        // Updates the concessionData entry with the same seat and leg as the clicked row, so the
        // fare breakup and the limit check use the new age, type and card.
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

    /**
     * Fills the state and marks the matching stateList entry as selected; the city is overwritten
     * unless the response's city is exactly "".
     */
    private fun setPinCodeData(pinCodeResponse: PinCodeResponse) {
        binding.etStateList.setText(pinCodeResponse.result?.state)
        setSelectedState(pinCodeResponse.result?.state)
        if(pinCodeResponse.result?.city != "")
            binding.etCity.setText(pinCodeResponse.result?.city)
    }

    /**
     * Marks every entry whose name equals state and unmarks all others.
     */
    private fun setSelectedState(state: String?) {
        for (states in stateList) {
            states.selected = states.name == state
        }
    }

    /**
     * The stored isFromTinyUrl flag is removed every time this screen pauses.
     */
    override fun onPause() {
        super.onPause()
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

    /**
     * Keeps the dialog so success handlers can close it. An empty OTP only shows a toast.
     * Otherwise buttonType chooses between OTP login confirmation and signup; any other value
     * sends nothing.
     */
    override fun onLoginClick(str: String, builder: AlertDialog) {
        alertBuilder = builder
        if (str.isEmpty()) {
            toast("Please Enter OTP")
        } else {
            if (isNetworkAvailable()) {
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

    /**
     * Resending always goes through the login-with-OTP request, whatever buttonType is.
     */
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

    /**
     * The sheet cannot be cancelled by outside taps or back; only the close icon dismisses it.
     */
    private fun showGstInfoDialog() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bindingSheet = DialogGstInfoBinding.inflate(layoutInflater)
        bottomSheetDialog!!.setContentView(bindingSheet.root)
        bottomSheetDialog!!.setCancelable(false)
        bindingSheet.closeIV.setOnClickListener {
            bottomSheetDialog!!.dismiss()
        }
        bottomSheetDialog!!.show()
    }

    /**
     * Type 0 carries the picked calling code as a String; other types are ignored.
     */
    override fun onAnyClickListener(type: Int, view: Any, position: Int) {
        if (type == 0) {
            countryPickerDialog?.dismiss()
            selectedCountryCode =  view as String
            binding.countryCodeET.setText(selectedCountryCode)
            // The SMS note is only shown for numbers outside India
            if(selectedCountryCode == "91") {
                binding.smsNoteTV.gone()
            } else {
                binding.smsNoteTV.visible()
            }

        }
    }

    /**
     * Fills the shared request body and sends it; on a 200 response, setConcessionData reads card
     * and type back from this body.
     */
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
            for (concession in concessionList) {
                if (concession.requiresCardValidation == true)
                    concessionTypeId = concession.id
            }
        }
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

    /**
     * Handles a concession change on a row and records its leg and position for setConcessionData.
     * A null type defaults to the first category's id, which requires concessionList to be
     * non-empty. If a card is required and a number was entered, the card is validated using the
     * onward or return reservation id chosen by tag. A required card with no number does nothing.
     * When no card is needed, the concession is applied directly without a server response.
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
            concessionType = concessionList[0].id
        }
        validatePassengerDetailsRequestBody.concessionCard = idCardNumber
        validatePassengerDetailsRequestBody.concessionTypeId = concessionType
        if (cardRequired) {
            if (!idCardNumber.isNullOrEmpty()) {
                if (tag == getString(R.string.onward)) {
                    // The original typeId is passed on, so a null type is resolved by
                    // validatePassengerDetailAPI's own rule, which overwrites the default stored
                    // in the body above.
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
            if (isReturnSeat) {
                setConcessionData(null, travellersListReturn, binding.rvTravellersReturn)
            } else {
                setConcessionData(null, travellersList, binding.rvTravellers)
            }
        }
    }

    /**
     * Stores the new age on the row's model, then reruns fare breakup with this seat, leg and type
     * so only the matching concession entry changes.
     */
    override fun onAgeClicked(
        position: Int,
        seatNumber: String?,
        age: String?,
        isReturn: Boolean,
        typeId: Int?
    ) {
        if (isReturn) {
            travellersListReturn[position].age = age
        } else {
            travellersList[position].age = age
        }
        fareBreakupApi(age, isReturn, seatNumber, typeId)
    }

    /**
     * Rebuilds the seat lists and the request on every call. The type parameter defaults to 0, and
     * calls without a seat number change no concession entry.
     */
    private fun fareBreakupApi(
        changeAge: String?,
        isReturn: Boolean?,
        seatNumber: String?,
        type: Int? = 0
    ) {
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
        val apiService = client.create(
            ApiInterface::class.java
        )
        var returnJourney: Boolean
        // common api input params
        fareBreakupRequest.seatNumbers = seatList
        fareBreakupRequest.noOfSeats = seatList.size
        fareBreakupRequest.returnSeatNumbers = seatListReturn

        // Return boarding and dropping ids are sent only for a round trip with a return date;
        // otherwise they are empty strings.
        if (AppData.isRoundTrip() && returnDate.isNotEmpty()) {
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
            // The first call with categories creates one entry per onward and per return
            // traveller, all using the first category. Later calls change only the entry matching
            // seatNumber and leg. For example, seat "4", age "10", onward, type 3 sets that
            // entry's age to "10" and its type to "3".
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
                        if (it.seat == seatNumber && it.isRoundTrip == isReturn) {
                            it.age = changeAge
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
        // Coupon code and ID proof are filled only when a promo coupon is set; an empty
        // PromoCoupon is sent otherwise.
        if (promoCoupon.isNotEmpty()) {
            promoCouponDetails.couponCode = promoCoupon
            promoCouponDetails.idProofDetails = promoCouponUserID
        }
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

        useEDiscount = getUseETicket()
        fareBreakupRequest.useEDiscount = useEDiscount
        fareBreakupRequest.couponDetails = couponDetails

        // Both stored ids are required. An id containing ":" keeps only the part after the first
        // colon, so "X:123" becomes "123".
        var sourceIdCopy = ModelPreferencesManager.getString("pref source id copy")!!
        var destinationIdCopy =
            ModelPreferencesManager.getString("pref destination id copy")!!

        if (sourceIdCopy.contains(":")) {
            sourceIdCopy = sourceIdCopy.split(":")[1]
        }
        if (destinationIdCopy.contains(":")) {
            destinationIdCopy = destinationIdCopy.split(":")[1]
        }

        // Query parameters come from the stored reservation ids, points and string flags; the
        // request body carries seats, concessions, coupons and titles.
        val call: Call<FareBreakupModel> = apiService.fareBreakup(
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
        // Stored so success can recognise this response; a newer fare breakup request replaces it.
        fareBreakupUrl = call.request().toString()

        ApiRepo.callRetrofit(
            call, this, fareBreakupUrl!!,
            this, binding.progressBar.progressBar,
            this
        )
    }
}
