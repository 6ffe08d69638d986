/*
 * The origin city of a pair, with the same id and name fields as Destination and CityModel.
 */
package com.pelvemex.mba.tsoperator.pojo.destination_pair

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Origin {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
