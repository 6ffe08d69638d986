package com.pelvemex.mba.tsoperator.activity

/**
 * Values the booking server expects in its requests.
 */
object GSConstants {
    /** The device id sent with sign-in calls. */
    const val WEB = "web"
}
