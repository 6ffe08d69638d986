package com.pelvemex.mba.tsoperator.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelvemex.mba.tsoperator.listener.ApiListener
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible
import com.google.gson.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs a server call in the background and hands its answer to the listener on the main thread,
 * with the progress bar shown while it runs.
 */
object ApiRepo {

    fun <T> callRetrofit(
        call: Call<T>,
        context: Context,
        url: String,
        apiListener: ApiListener,
        progressBar: View?,
        activity: Activity
    ) {
        onMain { progressBar?.visible() }
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                val message = if (response.isSuccessful) response.message() else errorMessage(response)
                onMain {
                    progressBar?.gone()
                    if (response.isSuccessful && body != null) apiListener.success(url, body)
                    else apiListener.failure(message, url)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onMain {
                    progressBar?.gone()
                    apiListener.error(t.message ?: t.toString())
                }
            }
        })
    }

    /** The "message" of the server's error body when it has one, else the HTTP message. */
    private fun errorMessage(response: Response<*>): String {
        val fromBody = try {
            val json = JsonParser.parseString(response.errorBody()?.string() ?: "")
            json.asJsonObject.get("message")?.takeIf { it.isJsonPrimitive }?.asString
        } catch (e: Exception) {
            null
        }
        return fromBody ?: response.message().ifEmpty { "HTTP ${response.code()}" }
    }

    /** Runs now on the main thread, else posts to it; Retrofit calls back on OkHttp's thread. */
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else Handler(Looper.getMainLooper()).post { block() }
    }
}
