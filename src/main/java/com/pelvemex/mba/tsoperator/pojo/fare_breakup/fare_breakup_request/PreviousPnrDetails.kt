/*
 * Fare breakup request part carrying a previous PNR and a phone number; by default Gson leaves out
 * either one when it is null.
 */
package com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreviousPnrDetails {
    @SerializedName("phone_number")
    @Expose
    var phoneNumber: String? = null

    @SerializedName("previous_pnr")
    @Expose
    var previousPnr: String? = null
}
