/*
 * Carries the result of validating passenger details: a status code and message, fare amounts and
 * passenger fields, each nullable and defaulting to null.
 */
package com.pelvemex.mba.tsoperator.pojo.validate_passenger_details.resopnse

data class ValidatePassengerDetailsResponse(
    val code: Int? = null,
    val concession_fare: Double? = null,
    val flexi_fare: Double? = null,
    val gender: String? = null,
    val levies_charge: Double? = null,
    val mobile_number: String? = null,
    val passenger_name: String? = null,
    val message: String? = null,
    val age: String? = null
)
