/*
 * The state list reply: a numeric code, a message and the State entries, whose selected flag
 * starts false.
 */
package com.pelvemex.mba.tsoperator.pojo.state_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StateListResponse {
    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("states")
    @Expose
    var states: List<State>? = null
}
