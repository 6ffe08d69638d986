/*
 * Gson model of a country entry, mapping the JSON keys name and dial_code; both stay null when
 * absent.
 */
package com.pelvemex.mba.tsoperator.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Countries {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("dial_code")
    @Expose
    var dialCode: String? = null
}
