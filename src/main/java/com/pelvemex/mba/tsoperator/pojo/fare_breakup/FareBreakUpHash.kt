package com.pelvemex.mba.tsoperator.pojo.fare_breakup

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class FareBreakUpHash
