package com.pelvemex.mba.tsoperator.pojo.service_details

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class IntrLegendDetails
