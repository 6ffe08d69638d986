/*
 * Where and when boarding happens for a ticket, nested in TicketDetailsModel; both values are
 * text.
 */
package com.pelvemex.mba.tsoperator.pojo.ticket_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BoardingDetails {
    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("dep_time")
    @Expose
    var depTime: String? = null
}
