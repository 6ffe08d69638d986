/*
 * Pairs a status code and a Result list with an optional message.
 */
package com.pelvemex.mba.tsoperator.pojo.cities_api

data class CitiesModel(
    val code: Int,
    val result: List<Result>,
    val message: String? = null
)
