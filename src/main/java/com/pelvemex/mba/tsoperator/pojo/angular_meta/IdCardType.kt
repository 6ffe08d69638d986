/*
 * Gson model of an ID card type, mapping card_id and card_type; an absent key leaves the field
 * null.
 */
package com.pelvemex.mba.tsoperator.pojo.angular_meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdCardType {
    @SerializedName("card_id")
    @Expose
    var cardId: Int? = null

    @SerializedName("card_type")
    @Expose
    var cardType: String? = null
}
