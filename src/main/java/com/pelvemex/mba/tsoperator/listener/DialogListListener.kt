package com.pelvemex.mba.tsoperator.listener

/**
 * The buttons of the deals list dialog.
 */
interface DialogListListener {
    fun onOkayButtonClick()

    fun onCancelButtonClick()

    fun onSignupButtonClick()
}
