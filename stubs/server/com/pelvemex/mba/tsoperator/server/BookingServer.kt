// Stand-in for the bus operator's booking server, which can't be had here: the same calls on this
// machine, each answer computed from the request and the JSON files in stubs/server/data.
package com.pelvemex.mba.tsoperator.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A call the server turns down; answered with HTTP 200 and this code and message in the body. */
class Refusal(val code: Int, message: String) : Exception(message)

fun refuse(code: Int, message: String): Nothing = throw Refusal(code, message)

/** A request that lacks what the call needs; answered with HTTP 400. */
class BadRequest(message: String) : Exception(message)

/** A request's query, form fields and JSON body. */
class Request(private val query: Map<String, String>, private val form: Map<String, String>, private val json: JsonObject?) {
    fun param(name: String): String = query[name] ?: form[name] ?: throw BadRequest("$name is required")

    fun body(): JsonObject = json ?: throw BadRequest("a JSON body is required")
}

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

/** How each answer type carries a refusal: the code as text or number, the message in body too. */
private val textCode = { r: Refusal -> mapOf("code" to r.code.toString(), "message" to r.message) }
private val numberCode = { r: Refusal -> mapOf("code" to r.code, "message" to r.message) }
private val withBody = { r: Refusal -> mapOf("code" to r.code, "message" to r.message, "body" to mapOf("message" to r.message)) }
private val uidFailure = { r: Refusal -> mapOf("code" to r.code, "status" to "failure", "message" to r.message) }

private class Route(val method: String, val path: String, val refusal: (Refusal) -> Any, val handle: (Request) -> Any)

class BookingServer(port: Int, dataDir: File) {
    private val data = BookingData(dataDir)
    private val signIn = SignInDesk(data.customers)
    private val tickets = TicketDesk(data, signIn)
    private val fares = FareDesk(data)
    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    private val routes = listOf(
        Route("GET", "/api/cancellation/charges", textCode) { tickets.charges(it) },
        Route("POST", "/api/cancellation/confirm", textCode) { tickets.cancel(it, wallet = false, partial = false) },
        Route("POST", "/api/cancellation/confirm-wallet", textCode) { tickets.cancel(it, wallet = true, partial = false) },
        Route("POST", "/api/cancellation/partial", textCode) { tickets.cancel(it, wallet = false, partial = true) },
        Route("POST", "/api/cancellation/partial-wallet", textCode) { tickets.cancel(it, wallet = true, partial = true) },
        Route("POST", "/api/uid/validate", uidFailure) { tickets.validateUid(it) },
        Route("POST", "/api/uid/resend", uidFailure) { tickets.resendUid(it) },
        Route("GET", "/api/states", numberCode) { fares.states(it) },
        Route("GET", "/api/pincode", numberCode) { fares.pinCode(it) },
        Route("GET", "/api/deals", numberCode) { fares.deals(it) },
        Route("POST", "/api/passenger/validate", numberCode) { fares.validatePassenger(it) },
        Route("POST", "/api/fare-breakup", numberCode) { fares.fareBreakup(it) },
        Route("POST", "/api/otp/login", textCode) { signIn.loginWithOtp(it) },
        Route("POST", "/api/otp/confirm", withBody) { signIn.confirmOtp(it) },
        Route("POST", "/api/mobile/validate", withBody) { signIn.validateMobile(it) },
        Route("POST", "/api/signup", withBody) { signIn.signUp(it) },
        Route("POST", "/api/login", withBody) { signIn.login(it) },
        Route("GET", "/api/travellers", numberCode) { signIn.travellers(it) }
    )

    /** Where the server listens, e.g. "http://localhost:8089/"; known once constructed. */
    val url: String get() = "http://localhost:${http.address.port}/"

    init {
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): BookingServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** The last one-time code sent to this mobile number, for sign-in or sign-up; null if none. */
    @Synchronized
    fun lastOtp(mobile: String): String? = signIn.lastOtp(mobile)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val route = routes.find { it.path == path && it.method == exchange.requestMethod }
        val (status, reply) = try {
            when {
                route != null -> 200 to handle(route, read(exchange))
                else -> 404 to mapOf("code" to 404, "message" to "No call $path")
            }
        } catch (e: BadRequest) {
            400 to mapOf("code" to 400, "message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("code" to 500, "message" to e.toString())
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Synchronized
    private fun handle(route: Route, request: Request): Any = try {
        route.handle(request)
    } catch (r: Refusal) {
        route.refusal(r)
    }

    private fun read(exchange: HttpExchange): Request {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val form = if (type.startsWith("application/x-www-form-urlencoded")) fields(text) else mapOf()
        val json = if (type.startsWith("application/json")) {
            try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw BadRequest("the body is no JSON object")
            }
        } else null
        return Request(fields(exchange.requestURI.rawQuery.orEmpty()), form, json)
    }

    private fun fields(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
        val name = it.substringBefore("=")
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

    companion object {
        /** Starts the stand-in on port args[0] (8089) with the data in args[1] (stubs/server/data). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8089
            val dataDir = File(args.getOrNull(1) ?: "stubs/server/data")
            val server = BookingServer(port, dataDir).start()
            println("Booking server stand-in listening on ${server.url} (data: ${dataDir.absolutePath}); Ctrl-C stops it")
        }
    }
}
