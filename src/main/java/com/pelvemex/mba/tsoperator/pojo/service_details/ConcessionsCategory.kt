/*
 * Holds a concession category read from JSON by Gson; each annotated field maps to its snake_case
 * key and stays null when that key is absent.
 */
package com.pelvemex.mba.tsoperator.pojo.service_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConcessionsCategory {
    val reservationId = 0
    @SerializedName("capture_card_details")
    @Expose
    var captureCardDetails: Boolean? = null
    @SerializedName("max_seats")
    @Expose
    val maxSeats: Int? = null
    @SerializedName("id")
    @Expose
    val id: Int? = null
    @SerializedName("type")
    @Expose
    val type: String? = null
    @SerializedName("requires_card_validation")
    @Expose
    val requiresCardValidation: Boolean? = null
    /**
     * These three fields have no Gson annotations and start at 0.
     */
    val flexiFare = 0
    val childConcessionPercent = 0
}
