package com.pelvemex.mba.tsoperator.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ActivityTravellersBinding
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.listener.OnConcessionItemClickListener
import com.pelvemex.mba.tsoperator.listener.OnItemClickListener
import com.pelvemex.mba.tsoperator.util.common.isEmailValid
import com.pelvemex.mba.tsoperator.util.common.isGSTApplicable
import com.pelvemex.mba.tsoperator.util.common.isServiceTaxApplicable
import com.pelvemex.mba.tsoperator.util.extentions.toast

class TravellersActivity : AppCompatActivity(), OnItemClickListener,
    View.OnClickListener, DialogMultiButtonListener, ApiListener, AlertOTPDialogListener,
    DialogAnyClickListener, OnConcessionItemClickListener {

    private lateinit var binding: ActivityTravellersBinding

    /**
     * Checks run in order and stop at the first failure with a toast. proceedForBooking runs only
     * when every check passes.
     */
    private fun savePassengerData() {
        val gstInfo = AppData.gstInfo
        binding.run {
            // Each text!! throws if that field's text is null.
            if (etEmail.text!!.isNotEmpty() && etEmail.text!!.toString().isEmailValid()) {
                // Only a minimum length is enforced. With phoneNumCount 10, an 11-digit number
                // passes and a 9-digit one fails.
                if (etMobileNumber.text!!.isNotEmpty() && etMobileNumber.text!!.toString().length >= AppData.phoneNumCount) {
                    if (layoutGst.isVisible) {
                        if (etGst.text!!.isEmpty()) {
                            toast("Please enter GST number")
                            return
                        }
                    }
                    if (layoutGst.isVisible) {
                        // Any GST entry of 15 or more characters passes this length check.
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

                    // A null gstInfo makes this comparison false, so the pincode check is skipped.
                    // Otherwise a short pincode fails only while service tax applies and the
                    // pincode layout is shown.
                    if (gstInfo?.pinCode == "mandatory") {
                        if (etPincode.text!!.length < 6 && isServiceTaxApplicable && layoutPincode.isVisible) {
                            toast("Please enter valid pincode")
                            return
                        }
                    }

                    // State and city fields live in the pincode layout, so its visibility gates them too
                    if (isGSTApplicable && gstInfo?.state == "mandatory") {
                        // isBlank rejects whitespace-only input, unlike the isEmpty checks above.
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

                    proceedForBooking()
                } else {
                    toast("Please enter ${AppData.phoneNumCount} digit mobile number")
                }
            } else {
                toast("Please enter a valid email id")
            }
        }
    }

}
