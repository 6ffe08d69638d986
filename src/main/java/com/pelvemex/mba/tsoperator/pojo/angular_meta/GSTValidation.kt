package com.pelvemex.mba.tsoperator.pojo.angular_meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Per-field GST rules; the traveller form compares each with "mandatory".
 */
class GSTValidation {
    @SerializedName("pin_code")
    @Expose
    var pinCode: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null
}
