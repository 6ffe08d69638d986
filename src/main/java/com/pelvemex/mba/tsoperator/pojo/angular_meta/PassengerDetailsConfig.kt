package com.pelvemex.mba.tsoperator.pojo.angular_meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field is a rule for one traveller field, such as "Mandatory" or "Hide".
 */
class PassengerDetailsConfig {
    @SerializedName("id_no")
    @Expose
    var idNo: String? = null

    @SerializedName("id_type")
    @Expose
    var idType: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("age")
    @Expose
    var age: String? = null
}
