/*
 * Gson-mapped validation result in which every parameter has a default, so absent keys leave code
 * null and status and message empty.
 */
package com.pelvemex.mba.tsoperator.pojo.uid_validation

import com.google.gson.annotations.SerializedName

data class UIDValidationResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("status") val status: String? = "",
    @SerializedName("message") val message: String? = ""
)
