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

/**
 * Implements these listener interfaces so the activity itself can be passed wherever a callback is
 * needed, as with the country code adapter below.
 */
class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener,
    AlertOTPDialogListener, DialogAnyClickListener, OnConcessionItemClickListener {
    private lateinit var binding: ActivityTravellersBinding
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var travellersAdapter: TravellersAdapter? = null
    private var travellersAdapterReturn: TravellersAdapterReturn? = null
    private lateinit var travellersList: ArrayList<Travellers>
    private lateinit var travellersListReturn: ArrayList<Travellers>
    private var schedules: Result? = null
    private var schedulesReturn: Result? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var dialog: Dialog? = null
    private var countryPickerDialog: BottomSheetDialog? = null
    private var countriesList: List<Countries> = ArrayList()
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

    private var authToken = ""
    private var emailAddress = ""
    private var phoneNumber = ""
    private var firstName = ""
    private var title = ""
    private var age = ""
    private val emergencyName = "test"
    private var alertBuilder: AlertDialog? = null
    private var totalFare = "0.0"
    private var totalFareReturn = "0.0"
    private var returnDate = ""

    /**
     * Held as digits only, with no leading plus sign.
     */
    private var selectedCountryCode = "91"
    private var gstNumber = ""
    private var registrationName = ""
    private var taxStatus = ""
    private var journeyDate = ""
    private var idCardList: List<FeedbackType> = ArrayList()
    private var idCardNames: List<String> = ArrayList()
    private var selectedTravellers: ArrayList<TravellersList> = ArrayList()
    private var colorCodes: AppColorCodes = AppColorCodes()
    private var source = ""
    private var destination = ""
    private val deviceId = ""
    private val platform = "Android"

    private var otpKey = ""
    private var otpKeySignup = ""
    private var cardRequired = false
    private var buttonType = ""
    var stateList: List<State> = ArrayList()
    private var passportPosition: Int? = null
    private var concessionPosition: Int? = null
    private var passportTag: String? = null
    private var seatDetails: SeatDetails = SeatDetails()
    private var resID = ""
    private var flexiFare = ""
    private var isReturnSeat = false
    private var childConcessionPercentage = ""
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
     * These flags are kept as the strings "true" and "false", not as Booleans.
     */
    private var isSmartMiles = "false"
    private var privilegeCardNumber = ""
    private var useEDiscount = "false"
    private var couponDetails: List<CouponDetails> = ArrayList()
    private var nativeAppType = "10"
    private var isMobileApp = "true"
    private var boardingPoint: Stage? = null
    private var boardingPointReturn: Stage? = null
    private var dropOffPoint: Stage? = null
    private var dropOffPointReturn: Stage? = null
    private var isBima = "false"
    private var isEPhoneBooking = "false"
    private var isWalletBooking = "false"
    private var isWalletPromotional = "false"
    private var isCancelProtect = true
    private var returnResId = ""
    private var offerSelected = false
    private var journeyDateReturn: String? = null
    val concessionData = ArrayList<ConcessionDetail>()

    /**
     * Read once from preferences when the activity is constructed, before onCreate, so later
     * changes to the saved list are not seen here.
     */
    val concessionList: ArrayList<ConcessionsCategory> = ModelPreferencesManager.getConcessionsCategoryList()
    private var isWPSwitchOn = false
    private var isWakeupOn = false
    val seatList = ArrayList<String>()
    val seatListReturn = ArrayList<String>()
    private var fareBreakupRequest: FareBreakupRequest = FareBreakupRequest()
    private var dummyData: ArrayList<ConcessionDetail> = ArrayList()
    private var dealForReservation = DealForReservation()
    private var existingCustomerType: String? = null
    private val couponType = "2"
    private val isAndroid = "true"


    /**
     * Applies the saved app colour codes to the toolbar, headers, buttons and the WhatsApp switch.
     */
    fun setColorTheme() {
        // When no colour response is saved, nothing is changed, the layout keeps its own colours
        // and colorCodes stays a default AppColorCodes.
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

            // The tint follows the switch state at the moment this runs: the button colour when
            // checked, grey when not.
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
     * Reads countries.json from assets and parses it into a list. Only IOException is caught, and
     * in that case the list comes back empty.
     */
    private fun getAllCountries(): List<Countries> {
        val tempObj: MutableList<Countries> = ArrayList()
        try {
            val inputStream: InputStream = this.assets.open("countries.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)

            val gson = Gson()
            // A TypeToken is needed because List<Countries> loses its element type at runtime and
            // can't be passed to Gson as a plain class.
            val listType: Type = object : TypeToken<List<Countries>>() {}.type
            tempObj.addAll(gson.fromJson(json, listType))

        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        return tempObj
    }

    /**
     * @desc show Country picker bottomsheet
     */
    private fun showCountryPickerBottomsheet() {
        // A new dialog is built on every call, replacing the reference to any earlier one.
        countryPickerDialog = BottomSheetDialog(this, R.style.DialogStyle)
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        countryPickerDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        countryPickerDialog!!.setCancelable(true)

        // This local binding shadows the activity's binding field for the rest of the method.
        val binding = BottomsheetCountryCodeBinding.inflate(layoutInflater)
        // Show the inflated binding so the adapter and search field below are the visible ones
        countryPickerDialog!!.setContentView(binding.root)

        // Uses countriesList as it is at this moment. If that list is empty, the picker shows no
        // rows.
        val adapter = CountryCodeAdapter(this, this, countriesList)
        binding.countryRV?.adapter = adapter

        binding.searchIV?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The filter runs again on every text change, using the full current text.
                adapter.filter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        countryPickerDialog!!.show()
    }

    /**
     * Order matters: the binding must be inflated and set before setColorTheme, which reads its
     * views. The adapters are set up whether or not the network is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTravellersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        setColorTheme()
        // Deals are only requested when a network is available. Otherwise a toast is shown and
        // setup continues without them.
        if (isNetworkAvailable(this)) {
            dealsForReservationApi()
        } else {
            noNetworkToast(this)
        }
        setTravellersAdapter()
        setTravellersAdapterReturn()
        updateFirebase("passengerpage", "passengerPage", this)
    }
}
