/*
 * The e-ticket discount of a reservation deal; only its deal type is mapped.
 */
package com.pelvemex.mba.tsoperator.pojo.deal_for_reservation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ETicketDiscount {
    @SerializedName("deal_type")
    @Expose
    var dealType: String? = null
}
