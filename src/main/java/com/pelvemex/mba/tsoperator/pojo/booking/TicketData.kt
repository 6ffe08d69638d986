/*
 * A name and value pair of booking data; either is null when its JSON key is absent.
 */
package com.pelvemex.mba.tsoperator.pojo.booking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketData {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null
}
