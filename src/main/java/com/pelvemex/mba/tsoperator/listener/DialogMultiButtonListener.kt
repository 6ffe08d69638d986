package com.pelvemex.mba.tsoperator.listener

import android.app.AlertDialog

/**
 * The left, centre and right buttons of the multi-button dialogs, with the values typed in them.
 */
interface DialogMultiButtonListener {
    fun onLeftButtonClick()

    fun onCenterButtonClick(name: String, email: String, mobile: String)

    fun onRightButtonClick(str: String, builder: AlertDialog, name: String, email: String, phone: String)

    fun getDialogPositiveMultiButton(dataPos: Any?, dataOne: Any?, dataTwo: Any?)

    fun getDialogNegativeMultiButton()
}
