/*
 * Gson model of one traveller's concession: age, seat, type, card and round-trip flag. It is
 * Serializable, so it can go where java.io.Serializable is required.
 */
package com.pelvemex.mba.tsoperator.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConcessionDetail : Serializable {
    @SerializedName("age")
    @Expose
    var age: String? = null

    @SerializedName("seat")
    @Expose
    var seat: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("concession_card")
    @Expose
    var concessionCard: String? = null

    /**
     * Stays null when the key is absent, which is distinct from an explicit false.
     */
    @SerializedName("is_round_trip")
    @Expose
    var isRoundTrip: Boolean? = null
}
