package com.pelvemex.mba.tsoperator.pojo.state_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class State {
    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Selection state kept by the app, not a server field.
     */
    var selected: Boolean = false
}
