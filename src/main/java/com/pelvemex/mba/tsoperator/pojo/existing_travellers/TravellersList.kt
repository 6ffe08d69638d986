/*
 * One saved traveller with name, age and title, age kept as text. It is Serializable, so an entry
 * can be put in an Intent or Bundle.
 */
package com.pelvemex.mba.tsoperator.pojo.existing_travellers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TravellersList : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("age")
    @Expose
    var age: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
