package com.pelvemex.mba.tsoperator.pojo.fare_breakup.fare_breakup_request

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class PassengerTitles
