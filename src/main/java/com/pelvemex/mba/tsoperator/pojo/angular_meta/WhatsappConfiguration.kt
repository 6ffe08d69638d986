package com.pelvemex.mba.tsoperator.pojo.angular_meta

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class WhatsappConfiguration
