package com.pelvemex.mba.tsoperator.adapter

/**
 * The dropping point list shows its stages as the boarding point list does: the same rows, radio
 * choice and map link.
 */
typealias DroppingPointsAdapter = BoardingPointsAdapter
