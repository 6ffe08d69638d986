package com.pelvemex.mba.tsoperator.listener

/**
 * A click in a dialog or sheet; type says which action, view carries its value.
 */
interface DialogAnyClickListener {
    fun onAnyClickListener(type: Int, view: Any, position: Int)
}
