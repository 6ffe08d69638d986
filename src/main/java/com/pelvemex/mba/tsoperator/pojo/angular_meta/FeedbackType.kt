/*
 * Gson model of a feedback category, reading the keys id and name; an absent key leaves the field
 * null.
 */
package com.pelvemex.mba.tsoperator.pojo.angular_meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeedbackType {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
