package com.pelvemex.mba.tsoperator.listener

/**
 * What the boarding and dropping point tabs report to the activity that hosts them.
 */
interface FragmentListener {
    fun sendData(position: Int)

    fun selectedPoint(name: String, tag: String)
}
