/*
 * Holds three nullable string fields, each null unless passed in or set later.
 */
package com.pelvemex.mba.tsoperator.pojo.service_details

data class DataModel(
    var reservationId: String? = null,
    var flexiFare: String? = null,
    var childConcessionPercent: String? = null,
)
