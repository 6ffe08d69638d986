/*
 * Deals for a reservation; only the e-ticket discount is mapped, and it is null when absent.
 */
package com.pelvemex.mba.tsoperator.pojo.deal_for_reservation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealForReservation {
    @SerializedName("e_ticket_discount")
    @Expose
    var eTicketDiscount: ETicketDiscount? = null
}
