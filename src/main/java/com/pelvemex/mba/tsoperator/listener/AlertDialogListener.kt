package com.pelvemex.mba.tsoperator.listener

/**
 * The positive and negative buttons of a plain alert.
 */
interface AlertDialogListener {
    fun okClick()

    fun cancelClick()
}
