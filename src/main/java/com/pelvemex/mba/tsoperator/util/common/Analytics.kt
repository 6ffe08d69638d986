package com.pelvemex.mba.tsoperator.util.common

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs that an event happened on a screen, e.g. ("cancelticket", "cancelTicketSuccess"). */
fun updateFirebase(screenName: String, eventName: String, context: Context) {
    val bundle = Bundle()
    bundle.putString("screen_name", screenName)
    FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
}

/** Logs an event with its item id, name and content type. */
fun firebaseLogEvent(context: Context, itemId: String, itemName: String, contentType: String) {
    val bundle = Bundle()
    bundle.putString("item_id", itemId)
    bundle.putString("item_name", itemName)
    bundle.putString("content_type", contentType)
    FirebaseAnalytics.getInstance(context).logEvent(itemId, bundle)
}
