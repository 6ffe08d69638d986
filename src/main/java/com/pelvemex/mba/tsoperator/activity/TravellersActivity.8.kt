package com.pelvemex.mba.tsoperator.activity

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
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
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.pelvemex.mba.tsoperator.pojo.travellers.Travellers
import com.pelvemex.mba.tsoperator.util.common.isEmailValid
import com.pelvemex.mba.tsoperator.util.dialog.DialogUtils
import com.pelvemex.mba.tsoperator.util.extentions.toast

class TravellersActivity : AppCompatActivity(), OnItemClickListener, View.OnClickListener,
    DialogMultiButtonListener, ApiListener, AlertOTPDialogListener, DialogAnyClickListener,
    OnConcessionItemClickListener {

    private lateinit var binding: ActivityTravellersBinding
    private val TAG: String = ""
    private lateinit var travellersList: ArrayList<Travellers>
    private lateinit var travellersListReturn: ArrayList<Travellers>
    private var emailAddress: String? = null
    private var phoneNumber: String? = null
    private var firstName: String? = null

    private var returnDate: String = ""



    private var isTelphone: Boolean = false
    private var isTicketFare: Boolean = false
    private var isBaseFarePassenger: Boolean = false
    private var isRoundTripFare: Boolean = false

    /**
     * Validates contact details, the GST block and every traveller row, then opens a signup dialog
     * chosen by loginType only if everything passed. Each failed check shows its own message and
     * stops there.
     */
    private fun savePassengerDataAutoSignup(loginType: String) {
        val ageMandatory: String?
        val idMandatory: String?
        val idType: String?
        val nameMandatory = (AppData.passengerDetailsConfig?.name ?: getString(R.string.empty))
        ageMandatory = (AppData.passengerDetailsConfig?.age ?: getString(R.string.empty))
        idType = (AppData.passengerDetailsConfig?.idType ?: getString(R.string.empty))
        idMandatory = (AppData.passengerDetailsConfig?.idNo ?: getString(R.string.empty))



        // Email is checked before the mobile number, so an invalid email is reported even when the
        // number is also wrong.
        if (binding.etEmail.text!!.isNotEmpty() && isEmailValid(binding.etEmail.text!!.toString())) {
            // The number needs at least AppData.phoneNumCount characters. For example, with a
            // count of 10, "98765" is rejected and "9876543210" passes.
            if (binding.etMobileNumber.text!!.isNotEmpty() && binding.etMobileNumber.text!!.toString().length >= AppData.phoneNumCount) {


                // GST checks apply only while layoutGst is visible. An empty field gets its own
                // message before the 15-character length check runs.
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
                travellersList.forEachIndexed { index, value ->
                    val childLayout = ChildTravellersBinding.bind(binding.rvTravellers.getChildAt(index))
                    val etName = childLayout.etFirstName
                    val etAge = childLayout.etAge
                    val etCard = childLayout.etCardNumber
                    val spinnerCard=childLayout.spinnerCardType

                    // A missing config value falls back to R.string.empty. A field is enforced
                    // only when its config equals "Mandatory".
                    if (nameMandatory.isNotEmpty() && nameMandatory == "Mandatory" && etName.text!!.isEmpty()) {
                        etName.error = "Please enter name"
                        isForced = false
                        // This ends only the current traveller's iteration. Later rows are still
                        // checked, so several fields can be flagged in one pass.
                        return@forEachIndexed
                    }
                    if (ageMandatory.isNotEmpty() && ageMandatory == "Mandatory" && etAge.text!!.isEmpty()) {
                        etAge.error = "Please enter age"
                        isForced = false
                        return@forEachIndexed
                    }
                    // The "Select Card" placeholder is matched case-insensitively. If nothing is
                    // selected, this check passes.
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

                    // Seat fields come from the Travellers model, not from the row's edit texts.
                    val seats = Seats()
                    seats.primary = true

                        seats.seatNumber = travellersList[index].seatNumber
                        seats.sex = travellersList[index].gender
                        // First and last name are joined with a space, and null parts become "".
                        // For example, "A" with a null last name gives "A ".
                        seats.name = (travellersList[index].firstName ?: "") + " " + (travellersList[index].lastName ?: "")
                        seats.age = travellersList[index].age ?: ""
                        seats.additionalFare = 0.0
                        seats.discountAmount = 0.0
                        seats.roundTripSeat = false
                        // A null idCardType is sent as "1".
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
                            seats.passportIssueDate = travellersList[index].passportIssueDate ?: ""
                            seats.passportExpiryDate = travellersList[index].passportExpiryDate ?: ""
                            seats.placeOfIssue = travellersList[index].placeOfIssue ?: ""
                            seatListReturn.add(seats)
                        }
                    }
                }

                // Reached with isForced still true only when no traveller row failed validation.
                if (isForced) {
                    // Only "Auto" and "Forced" open a dialog. Any other loginType leaves the
                    // screen unchanged after validation.
                    if (loginType == "Auto") {
                        DialogUtils.autoSignupDialog(this, R.drawable.ic_right, true, getString(R.string.createLogin),
                            "${getString(R.string.autoSignupMessage1)} ${getString(R.string.app_name)} ${getString(R.string.autoSignupMessage2)}", firstName, phoneNumber, emailAddress, getString(R.string.skip), getString(R.string.login),getString(R.string.signUpAndProceed), this)

                    } else if (loginType == "Forced") {

                        DialogUtils.autoSignupDialog(this, R.drawable.ic_alert, false, getString(R.string.login_signup),
                            "${getString(R.string.please_login)} \n \n ${getString(R.string.no_login)}", firstName, phoneNumber, emailAddress, getString(R.string.skip), getString(R.string.login), getString(R.string.signUpAndProceed),this)
                    }

                }

            } else {
                // The message shows the same minimum length that was checked above.
                toast("Please enter " + AppData.phoneNumCount + " digit mobile number")
            }
        } else {
            toast("Please enter a valid email id")
        }
    }



    override fun getDialogPositiveMultiButton(dataPos: Any?, dataOne: Any?, dataTwo: Any?) {
        // The cast throws if dataTwo is a non-String value. A null value gives false for the
        // "alert" comparison.
        val value: String? = dataTwo as String?
        if (value.equals("alert")) {
        }
    }

    override fun getDialogNegativeMultiButton() {
    }

}
