package com.pelvemex.mba.tsoperator.activity

import android.content.Intent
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
import com.pelvemex.mba.tsoperator.pojo.pincodeDetails.PinCodeDetailsResponse
import com.pelvemex.mba.tsoperator.pojo.seats.Contacts
import com.pelvemex.mba.tsoperator.pojo.seats.SeatDetails
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.getIsGSTApplicable
import com.pelvemex.mba.tsoperator.util.extentions.toast
import com.google.gson.Gson
import java.io.Serializable
import java.util.Locale

/**
 * Collects traveller and contact details for the selected seats and hands them to the payment
 * screen.
 */
class TravellersActivity : AppCompatActivity(), OnItemClickListener,
    View.OnClickListener, DialogMultiButtonListener, ApiListener, AlertOTPDialogListener,
    DialogAnyClickListener, OnConcessionItemClickListener {

    /**
     * View binding for this screen. It must be set before proceedForBooking reads any field.
     */
    private lateinit var binding: ActivityTravellersBinding
    private val TAG = TravellersActivity::class.java.simpleName

    /**
     * These flags are forwarded as extras to the payment screen.
     */
    private var isWPSwitchOn: Boolean = false
    private var isWakeupOn: Boolean = false
    private var emailAddress: String = ""

    private var phoneNumber: String = ""
    /**
     * Only a non-empty token lets the GST details be saved to preferences.
     */
    private var authToken: String = ""
    private var firstName: String = ""
    private val emergencyName: String = ""
    /**
     * An empty value means no return leg is collected, even on a round trip.
     */
    private var returnDate: String = ""
    private var source: String = ""
    private var destination: String = ""

    private lateinit var travellersList: ArrayList<Travellers>
    private lateinit var travellersListReturn: ArrayList<Travellers>
    /**
     * When this list is empty, onward rows skip the concession age checks.
     */
    private val concessionList = ArrayList<ConcessionsCategory>()
    private val concessionData = ArrayList<ConcessionDetail>()
    private var seatDetails: SeatDetails = SeatDetails()


    // Validates the traveller details entered on screen, builds the onward and
    // return seat lists, and opens the payment screen with the booking data attached.
    private fun proceedForBooking() {

        var isValid = true
        val seatList = ArrayList<Seats>()
        val seatReturnList = ArrayList<Seats>()
        val contacts = Contacts()

        // Each setting is compared with "Mandatory" below. Any other value makes that field
        // optional.
        val passengerIdNo = AppData.passengerDetailsConfig?.idNo ?: getString(R.string.empty)
        val passengerIdType = AppData.passengerDetailsConfig?.idType ?: getString(R.string.empty)
        val passengerName = AppData.passengerDetailsConfig?.name ?: getString(R.string.empty)
        val passengerAge = AppData.passengerDetailsConfig?.age ?: getString(R.string.empty)

        phoneNumber = binding.etMobileNumber.text.toString()
        // The phone number is written to preferences before validation, so it is kept even when
        // booking does not proceed.
        ModelPreferencesManager.phoneNumber = phoneNumber
        emailAddress = binding.etEmail.text.toString()



        // Row k of the list is assumed to match child k of rvTravellers. The views are only read
        // for validation; the seat itself is built from travellersList[k], not from the edit
        // texts.
        for (k in 0..travellersList.size - 1) {
            val name: String
            val age: String

            val chil = binding.rvTravellers.getChildAt(k)
            val b1 = ChildTravellersBinding.bind(chil)

            val etFirstName = b1.etFirstName
            val etAge = b1.etAge
            val passengerMaleRadioButton = b1.rbMale
            val passengerFemaleRadioButton = b1.rbFemale
            val etPostalCode = b1.etCardNumber
            val passengerCardType = b1.spinnerCardType
            val concessionCardType = b1.concessionCardType

            //validation for minimum age according to category in concession fare for travellers
            //check concessions are available
            if (concessionList.isNotEmpty()) {
                //check minimum age for the selected concession category
                if (!etAge.text.isNullOrEmpty()) {
                    // Whitespace is stripped and the text lowercased so spacing and case variants
                    // still match. For example, "Rtd RTC Employee" becomes "rtdrtcemployee".
                    val concessionWithoutSpace = concessionCardType.selectedItem.toString()
                        .replace("\\s".toRegex(), "").lowercase(Locale.ROOT)
                    if (concessionWithoutSpace.contains("journalist", true)) {
                        // If AppData.maxChildAgeLimit is null, the journalist concession needs an
                        // age of at least 12. A lower age clears the age field and resets the
                        // concession spinner to position 0.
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
                        // If AppData.minAgeForRetiredEmp is null, the retired-employee concession
                        // needs an age of at least 60. For example, age 58 is rejected and both
                        // fields are reset.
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
                    // The continue skips building this seat. Since isValid is now false, the
                    // partial seatList is never sent.
                    continue
                }
            }
            if (passengerMaleRadioButton.isChecked || passengerFemaleRadioButton.isChecked) {
                //Check Age field is Empty
                if (passengerAge.isNotEmpty() && passengerAge == "Mandatory") {
                    if (etAge.text!!.isEmpty()) {
                        etAge.error = "Please enter age"
                        isValid = false
                        continue
                    }
                }

                // A card type still on the "Select Card" placeholder fails the row without a
                // continue. The seat is still left out, because it is only built in the else
                // branch.
                if (passengerIdType.isNotEmpty() && passengerIdType == "Mandatory" && passengerCardType.selectedItem != null && passengerCardType.selectedItem.toString().equals("Select Card", true)) {
                    toast(this, "Please select card type")
                    isValid = false
                } else {
                    //Check card number field is Empty
                    if (passengerIdNo.isNotEmpty() && passengerIdNo == "Mandatory") {
                        if (etPostalCode.text!!.isEmpty()) {
                            etPostalCode.error = "Please enter card number"
                            isValid = false
                            continue
                        }
                    }
                    val seats0 = Seats()
                    // Every seat is sent as primary and not round-trip, with additional fare,
                    // discount and fare all set to zero.
                    seats0.setPrimary(true)

                    seats0.setSeatNumber(travellersList[k].seatNumber)
                    seats0.setSex(travellersList[k].gender)
                    // First and last name are joined with a single space. A missing part becomes
                    // an empty string, so "Ravi" with no last name gives "Ravi ".
                    name = (travellersList[k].firstName ?: "") + " " + (travellersList[k].lastName
                        ?: "")
                    seats0.setName(name)
                    age = travellersList[k].age ?: ""
                    seats0.setAge(age)
                    seats0.setAdditionalFare(0.0)
                    seats0.setDiscountAmount(0.0)
                    seats0.setRoundTripSeat(false)
                    // A traveller with no ID card type is sent as type "1".
                    seats0.setIdCardType((travellersList[k].idCardType ?: "1").toString())
                    seats0.setIdCardNumber(travellersList[k].idCardNumber ?: "")
                    seats0.setNationality("")
                    seats0.setFare(0.0)
                    seats0.passportIssueDate = travellersList[k].passportIssueDate ?: ""
                    seats0.passportExpiryDate = travellersList[k].passportExpiryDate ?: ""
                    seats0.placeOfIssue = travellersList[k].placeOfIssue ?: ""
                    seatList.add(seats0)
                    Log.d(TAG, "seatList " + seatList.size)
                }
            } else {
                b1.textGender.error = "Please select gender"
                isValid = false
            }

        }

        // Return seats are collected only for a round trip with a return date. Otherwise
        // seatReturnList stays empty but is still attached below.
        if (AppData.isRoundTrip && returnDate.isNotEmpty()) {
            for (m in 0..travellersListReturn.size - 1) {
                val name: String
                val age: String

                val chil = binding.rvTravellersReturn.getChildAt(m)
                val b2 = ChildTravellersBinding.bind(chil)

                val etFirstName = b2.etFirstName
                val etAge = b2.etAge
                val etPostalCode = b2.etCardNumber
                val passengerCardType = b2.spinnerCardType
                val concessionCardType = b2.concessionCardType

                //validation for minimum age according to category in concession fare for travellers
                //check minimum age for the selected concession category
                if (!etAge.text.isNullOrEmpty()) {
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
                        if (etPostalCode.text!!.isEmpty()) {
                            etPostalCode.error = "Please enter card number"
                            isValid = false
                            continue
                        }
                    }
                    val seats0 = Seats()
                    seats0.setPrimary(true)

                    seats0.setSeatNumber(travellersListReturn[m].seatNumber)
                    seats0.setSex(travellersListReturn[m].gender)
                    name = (travellersListReturn[m].firstName
                        ?: "") + " " + (travellersListReturn[m].lastName ?: "")
                    seats0.setName(name)
                    age = travellersListReturn[m].age ?: ""
                    seats0.setAge(age)
                    seats0.setAdditionalFare(0.0)
                    seats0.setDiscountAmount(0.0)
                    seats0.setRoundTripSeat(false)
                    seats0.setIdCardType((travellersListReturn[m].idCardType ?: "1").toString())
                    seats0.setIdCardNumber(travellersListReturn[m].idCardNumber ?: "")
                    seats0.setNationality("")
                    seats0.setFare(0.0)
                    seats0.passportIssueDate = travellersList[m].passportIssueDate ?: ""
                    seats0.passportExpiryDate = travellersList[m].passportExpiryDate ?: ""
                    seats0.placeOfIssue = travellersList[m].placeOfIssue ?: ""

                    seatReturnList.add(seats0)

                }
            }
        }

        // Nothing below is stored or launched unless every onward and return row passed
        // validation.
        if (isValid) {

            // The GST number and registration name are saved to preferences only for a logged-in
            // user and only when the GST section is shown.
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
            contacts.setEmergencyName(emergencyName)
            contacts.mobileNumber = phoneNumber
            contacts.email = emailAddress
            // The country code field holds digits only, so "91" is sent as "+91".
            contacts.countryCode = "+" + binding.countryCodeET.text.toString()

            seatDetails.seats = seatList
            seatDetails.seatsReturn = seatReturnList
            seatDetails.contacts = contacts

            // This assigns the activity's own intent property, so getIntent on this screen returns
            // the payment intent from here on.
            intent = Intent(this, PaymentDetailsActivity::class.java)
            intent.putExtra(
                getString(R.string.SEAT_DETAILS),
                seatDetails as Serializable
            )
            intent.putExtra(getString(R.string.SOURCE), source)
            intent.putExtra(getString(R.string.DESTINATION), destination)
            intent.putExtra(getString(R.string.IS_WAKEUP_ON), isWakeupOn)

            // gst_id is added only when a GST number was entered. gst_name is always sent, even
            // when it is empty.
            if (binding.etGst.text!!.isNotEmpty()){
                intent.putExtra("gst_id", binding.etGst.text.toString())
            }
            intent.putExtra("gst_name", binding.etResistrationName.text.toString())
            intent.putExtra(getString(R.string.IS_WHATSAPP_ENABLED), isWPSwitchOn)
            // The concession details are passed on unchanged for the payment screen.
            intent.putExtra(getString(R.string.IS_CONCESSION_DATA), concessionData as Serializable)

            val pinCodeDetailsResponse = PinCodeDetailsResponse()
            pinCodeDetailsResponse.pinCode = binding.etPincode.text.toString()
            pinCodeDetailsResponse.state = binding.etStateList.text.toString()
            pinCodeDetailsResponse.city = binding.etCity.text.toString()
            var pinCodeDetailsResponseString = Gson().toJson(pinCodeDetailsResponse)
            // The pin code, state and city go as one JSON string, and only when GST applies.
            if(getIsGSTApplicable()){
                intent.putExtra("pin_code_info", pinCodeDetailsResponseString)
            }
            startActivity(intent)

        }
    }

    }
