package com.pelvemex.mba.tsoperator.util.common

import android.content.Context
import android.text.InputFilter
import android.util.Patterns
import android.widget.EditText
import com.pelvemex.mba.tsoperator.util.extentions.toast

fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

@JvmName("isEmailValidText")
fun isEmailValid(email: String): Boolean = email.isEmailValid()

/** A mobile number of exactly count digits; otherwise says so in a toast. */
fun isValidMobileNo(count: Int, mobileNumber: String, context: Context): Boolean {
    val valid = mobileNumber.length == count && mobileNumber.all { it.isDigit() }
    if (!valid) context.toast("Please enter $count digit mobile number")
    return valid
}

/** Lets the field take at most count characters. */
fun mobileNumberLengthSet(count: Int, editText: EditText) {
    editText.filters = arrayOf(InputFilter.LengthFilter(count))
}
