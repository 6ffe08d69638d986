package com.pelvemex.mba.tsoperator.listener

import android.app.AlertDialog

/**
 * The buttons of the OTP dialog; the dialog is handed on so the listener decides when it closes.
 */
interface AlertOTPDialogListener {
    fun onLoginClick(str: String, builder: AlertDialog)

    fun onResendClick()

    fun onCloseClick(builder: AlertDialog)
}
