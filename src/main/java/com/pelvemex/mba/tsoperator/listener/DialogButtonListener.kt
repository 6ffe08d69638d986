package com.pelvemex.mba.tsoperator.listener

/**
 * The single button of a one-button dialog.
 */
interface DialogButtonListener {
    fun onOkButtonClick()
}
