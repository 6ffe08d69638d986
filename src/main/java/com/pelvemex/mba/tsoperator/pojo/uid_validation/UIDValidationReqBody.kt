/*
 * Immutable request body that carries a uid, a PNR number and an API key, all required and
 * non-null.
 */
package com.pelvemex.mba.tsoperator.pojo.uid_validation

import com.google.gson.annotations.SerializedName

data class UIDValidationReqBody(
    @SerializedName("uid") val uid: String,
    @SerializedName("pnr_number") val pnrNumber: String,
    @SerializedName("api_key") val apiKey: String
)
