package com.pelvemex.mba.tsoperator

import android.os.Looper
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.server.BookingServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs the main looper, where the server's answers arrive, until the condition holds; fails after
 * the timeout.
 */
fun waitFor(timeoutMillis: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(10)
    }
}

/** The booking server's stand-in on a free port, with the app's APIClient pointed at it. */
class BookingServerRule : ExternalResource() {
    lateinit var server: BookingServer

    override fun before() {
        server = BookingServer(0, File("stubs/server/data")).start()
        APIClient.baseUrl = server.url
    }

    override fun after() = server.stop()
}
