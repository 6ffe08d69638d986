package com.pelvemex.mba.tsoperator.listener

/**
 * Answers of a server call made through ApiRepo, on the main thread. url is the request text the
 * caller kept, so one listener can tell its calls apart.
 */
interface ApiListener {
    fun success(url: String, response: Any)

    fun failure(message: String, url: String)

    fun error(error: String)
}
