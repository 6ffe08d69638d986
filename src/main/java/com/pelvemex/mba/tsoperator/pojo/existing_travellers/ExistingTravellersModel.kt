/*
 * Wraps the saved-travellers reply: a numeric code, a message and the TravellersList entries. The
 * list stays null when the reply has no travellers key.
 */
package com.pelvemex.mba.tsoperator.pojo.existing_travellers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The saved travellers of the signed-in customer.
 */
class ExistingTravellersModel {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("travellers")
    @Expose
    var travellers: List<TravellersList>? = null
}
