package com.pelvemex.mba.tsoperator.fragments

import androidx.fragment.app.Fragment

/**
 * The cancelled-tickets tab. It lies outside this part of the app; only its tag is used here, to
 * name the state list the traveller screen shows.
 */
class CancelledFragment : Fragment() {
    companion object {
        val TAG: String = CancelledFragment::class.java.simpleName
    }
}
