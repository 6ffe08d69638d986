/*
 * One city of the cities list, with an id and a display name, both as text.
 */
package com.pelvemex.mba.tsoperator.pojo.cities_api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
