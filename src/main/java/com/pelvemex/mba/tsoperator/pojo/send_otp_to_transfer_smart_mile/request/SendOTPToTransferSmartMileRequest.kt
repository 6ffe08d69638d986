/*
 * Carries the id and the destination mobile number for sending an OTP to transfer smart miles.
 */
package com.pelvemex.mba.tsoperator.pojo.send_otp_to_transfer_smart_mile.request

import com.google.gson.annotations.SerializedName

data class SendOTPToTransferSmartMileRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("transfer_mobile_number")
    val transferMobileNumber: String
)
