package com.pelvemex.mba.tsoperator.util.extentions

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast

/*
 * Each helper is called in two forms, on its receiver (view.gone()) and with it (gone(view)); the
 * second form only hands on to the first.
 */

fun View.gone() {
    visibility = View.GONE
}

@JvmName("goneView")
fun gone(view: View) = view.gone()

fun View.visible() {
    visibility = View.VISIBLE
}

@JvmName("visibleView")
fun visible(view: View) = view.visible()

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastIn")
fun toast(context: Context, message: String) = context.toast(message)

/** True when the device has a connected network. */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

@JvmName("isNetworkAvailableIn")
fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

fun Context.noNetworkToast() = toast("No internet connection. Please try again.")

@JvmName("noNetworkToastIn")
fun noNetworkToast(context: Context) = context.noNetworkToast()
