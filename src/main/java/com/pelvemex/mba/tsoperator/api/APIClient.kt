package com.pelvemex.mba.tsoperator.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit every screen uses to reach the booking server.
 */
class APIClient {
    companion object {
        /** Where the booking server is; tests point it at the stand-in they start. */
        var baseUrl = "http://localhost:8089/"

        private var retrofit: Retrofit? = null
        private var builtFor: String? = null

        /** The client for the current baseUrl, built anew when baseUrl has changed. */
        @Synchronized
        fun getClient(): Retrofit? {
            if (retrofit == null || builtFor != baseUrl) {
                val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                builtFor = baseUrl
            }
            return retrofit
        }
    }
}
