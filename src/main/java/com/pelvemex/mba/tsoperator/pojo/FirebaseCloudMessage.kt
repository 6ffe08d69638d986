package com.pelvemex.mba.tsoperator.pojo

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class FirebaseCloudMessage
