package com.pelvemex.mba.tsoperator.listener

import android.view.View

/**
 * A tap on a list row; position is the row in the list the adapter shows.
 */
interface OnItemClickListener {
    fun onClick(view: View, position: Int)
}
