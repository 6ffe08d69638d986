package com.pelvemex.mba.tsoperator.activity

import android.graphics.Color
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapter
import com.pelvemex.mba.tsoperator.adapter.TravellersAdapterReturn
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.pojo.Countries
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.angular_meta.FeedbackType
import com.pelvemex.mba.tsoperator.pojo.available_routes.Result
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.firebaseLogEvent
import com.pelvemex.mba.tsoperator.util.common.forNational
import com.pelvemex.mba.tsoperator.util.common.getIsGSTApplicable
import com.pelvemex.mba.tsoperator.util.common.getSchedule
import com.pelvemex.mba.tsoperator.util.common.getScheduleReturn
import com.pelvemex.mba.tsoperator.util.common.mobileNumberLengthSet
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.google.gson.Gson

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener,OnConcessionItemClickListener {

    private lateinit var binding: ActivityTravellersBinding
    private lateinit var travellersAdapter: TravellersAdapter
    private lateinit var travellersAdapterReturn: TravellersAdapterReturn
    private var isWPSwitchOn = false
    private var isWakeupOn = false
    private var journeyDate: String = ""
    private var journeyDateReturn: String = ""
    private lateinit var schedules: Result
    private lateinit var schedulesReturn: Result
    private lateinit var travellersList: ArrayList<Travellers>
    private var countriesList:  List<Countries> = ArrayList()
    private val TAG = ""
    private var source: String? = null
    private var destination: String? = null
    private var phoneNumber: String = ""
    private var emailAddress: String = ""
    private var authToken: String = ""
    private var totalFare: String = ""
    private var totalFareReturn: String = ""
    private var returnDate: String = ""
    private var gstNumber: String? = null
    private var registrationName: String? = null
    private var idCardList: MutableList<FeedbackType> = ArrayList()
    private var idCardNames: MutableList<String> = ArrayList()
    private var colorCodes: AppColorCodes? = null

    // Fills the traveller form from preferences and intent extras, sets the route and fare
    // labels, and wires the listeners and visibility rules of the form controls.
    private fun init() {
        countriesList = getAllCountries()

        binding.countryCodeET.setOnClickListener {
            if (AppData.showCountriesIsdCodesSelection){
                // Country picker bottom sheet
                showCountryPickerBottomsheet()
            }
        }

        firebaseLogEvent(this,
            "passenger_details",
            "passenger_details",
            "passenger details page")

        mobileNumberLengthSet(AppData.phoneNumCount, binding.etMobileNumber)


        if (intent.hasExtra(getString(R.string.SOURCE))){
            source = intent.getStringExtra(getString(R.string.SOURCE))!!
        }
        if (intent.hasExtra(getString(R.string.DESTINATION))){
            destination = intent.getStringExtra(getString(R.string.DESTINATION))!!
        }

        ModelPreferencesManager.removeString("pref journey date changed")

        getPrefData()



        schedules = getSchedule()
        // When the schedule has no origin or destination, the SOURCE and DESTINATION intent extras
        // are shown instead.
        binding.tvSourceDest.text = "${schedules.origin ?: source} - ${schedules.destination ?: destination}"
        binding.tvDeptTime.text = schedules.depTime
        binding.tvArrivalTime.text = schedules.arrTime
        binding.tvFare.text = "${AppData.currencyType} ${String.format("%.2f", totalFare.toDouble())}"
        binding.tvDateTime.text = journeyDate
        binding.tvTotalFare.text = "${AppData.currencyType} ${String.format("%.2f", totalFare.toDouble())}"

        // A saved temporary email wins over emailAddress; the phone number below follows the same
        // rule.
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

        // The pincode text watcher is attached further down, so this setText does not trigger it.
        // That is why the lookup is called directly here, with the same 6-character rule.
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

        // This reads the switch's starting state before its listener is attached, so isWPSwitchOn
        // matches the layout's default.
        if (binding.switchWhatsapp.isChecked){
            isWPSwitchOn = true
        } else {
            isWPSwitchOn = false
        }

        // When checked, the switch is tinted with iconsAndButtonsColor from colorCodes; when
        // unchecked, it is gray. isWPSwitchOn always ends up equal to isChecked.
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

        binding.chkBusinessTravel.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding.layoutGst.visible()

                // GST number and registration name are prefilled only when authToken is non-empty;
                // otherwise both fields start blank.
                if (authToken.isNotEmpty()){
                    binding.etGst.setText(gstNumber)
                    binding.etResistrationName.setText(registrationName)
                } else {
                    binding.etGst.setText("")
                    binding.etResistrationName.setText("")
                }

            } else {

                // Unchecking clears both fields before hiding them, so a hidden GST value is never
                // kept.
                binding.etGst.setText("")
                binding.etResistrationName.setText("")
                binding.layoutGst.gone()
            }

        }

        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged runs on every edit. The lookup fires each time the text reaches
                // exactly 6 characters, including when the same code is typed again.
                if (s.length == 6){
                    getPinCodeDetailAPI(s.toString(), true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        binding.etGst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A 15-character GST number goes to the same lookup, with false as the second
                // argument.
                if (s.length == 15){
                    getPinCodeDetailAPI(s.toString(), false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // This copies onward traveller i into return row i. getChildAt returns null for an index
        // past the current child count, so rows without a view are skipped.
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
                                    // A gender containing "Mr" in any case checks Male; anything
                                    // else checks Female. A null gender throws here and is caught
                                    // below.
                                    if (travellersList[i].gender!!.contains("Mr", true)){
                                        rbMale.isChecked = true
                                        rbFemale.isChecked = false
                                    } else{
                                        rbMale.isChecked = false
                                        rbFemale.isChecked = true
                                    }

                                    // Errors are cleared so earlier validation messages do not
                                    // stay on top of the copied values.
                                    etFirstName.error = null
                                    etLastName.error = null
                                    etAge.error = null
                                    etCardNumber.error = null

                                }
                            }
                        }
                    }
                } else {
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
                        travellersAdapterReturn.notifyDataSetChanged()
                        travellersAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception){
                Log.d(TAG, "exceptionMsg ${e.message}")
            }
        }

        // The rules below only hide sections, so any single condition that hides a layout wins,
        // whatever runs later.
        if (AppData.gstTsrtcEnable == true){
            binding.layoutPincode.gone()
        }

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

        // The return section appears only for a round trip with a non-empty returnDate.
        // schedulesReturn is assigned only on this branch.
        if (AppData.isRoundTrip() && returnDate.isNotEmpty()){
            binding.layoutTripReturn.gone()
            binding.layoutTravellerDetailsReturn.visible()
            schedulesReturn = getScheduleReturn()
            binding.tvSourceDestReturn.text =
                "${schedulesReturn.origin ?: destination} - ${schedulesReturn.destination ?: source}"
            binding.tvDeptTimeReturn.text = schedulesReturn.depTime
            binding.tvArrivalTimeReturn.text = schedulesReturn.arrTime
            // The return fare is shown as stored, while the total below is formatted. For example,
            // 450.5 + 300 gives 750.50.
            binding.tvFareReturn.text = "${AppData.currencyType} ${totalFareReturn}"
            binding.tvDateTimeReturn.text = journeyDateReturn


            val totalFareCombined = (totalFare.toDouble()+ totalFareReturn.toDouble())
            binding.tvTotalFare.text = "${AppData.currencyType} ${String.format("%.2f", totalFareCombined)}"
            // The round-trip toolbar falls back to destination first, then source, the reverse of
            // the one-way title.
            binding.toolbar.tvBack.text = "${schedules.origin ?: destination} - ${schedules.destination ?: source} (Round Trip)"
        } else{
            binding.layoutTripReturn.gone()
            binding.layoutTravellerDetailsReturn.gone()
            binding.toolbar.tvBack.text = "${schedules.origin ?: source} - ${schedules.destination ?: destination}"
        }

        if (authToken.isNotEmpty()){
            binding.tvExistingCustomer.visible()
            binding.tvExistingCustomerReturn.gone()
        } else {
            binding.tvExistingCustomer.gone()
            binding.tvExistingCustomerReturn.gone()
        }

        // The placeholder takes index 0 with id 0, so spinner position i maps to idCardList[i] and
        // idCardNames[i]. Real card types start at position 1.
        val feedbackType1 = FeedbackType()
        feedbackType1.id = 0
        feedbackType1.name = "Select Card"
        idCardList.add(feedbackType1)

        if (AppData.idCardTypes.isNotEmpty()){
            for (i in AppData.idCardTypes) {
                val feedbackType = FeedbackType()
                feedbackType.id = i.cardId
                feedbackType.name = i.cardType
                idCardList.add(feedbackType)
            }
        }

        for (i in 0 until idCardList.size) {
            // A card type with a null name throws here.
            idCardNames.add(idCardList[i].name!!)
        }

        // The listener above is already attached, so checking the box here also shows and prefills
        // the GST layout.
        binding.chkBusinessTravel.isChecked = !gstNumber.isNullOrEmpty()

        // The state list is requested only when forNational() is true, the same condition that
        // keeps the pincode and GST layouts visible.
        if (forNational()){
            callStateListApi()
        }
    }


}
