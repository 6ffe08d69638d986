package com.pelvemex.mba.tsoperator.pojo.cancellation_policies

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class CancellationPolicyModel
