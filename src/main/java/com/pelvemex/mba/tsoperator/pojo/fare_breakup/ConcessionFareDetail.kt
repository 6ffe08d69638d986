/*
 * Holds one concession fare entry that Kotlin code can only read. Gson fills the vals by
 * reflection, and any it doesn't fill stay null.
 */
package com.pelvemex.mba.tsoperator.pojo.fare_breakup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConcessionFareDetail {

    @SerializedName("is_round_trip")
    @Expose
    val isRoundTrip: Boolean? = null

    @SerializedName("fare")
    @Expose
    val fare: Any? = null

    @SerializedName("seat")
    @Expose
    val seat: String? = null
}
