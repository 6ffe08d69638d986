package com.pelvemex.mba.tsoperator.listener

/**
 * Concession changes in a traveller row: a concession or card picked, or an age typed.
 */
interface OnConcessionItemClickListener {
    fun onClick(
        tag: String,
        position: Int,
        idCardNumber: String?,
        typeId: Int?,
        seatNumber: String?,
        age: String?,
        fare: String?,
        isReturn: Boolean,
        cardRequired: Boolean
    )

    fun onAgeClicked(position: Int, seatNumber: String?, age: String?, isReturn: Boolean, typeId: Int?)
}
