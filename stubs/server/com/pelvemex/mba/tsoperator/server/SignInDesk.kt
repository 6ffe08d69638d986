// Stand-in for the booking server's sign-in: customers kept in memory (seeded from customers.json),
// one-time codes printed on the console instead of sent by SMS, a random token per sign-in.
package com.pelvemex.mba.tsoperator.server

import java.security.SecureRandom
import java.util.UUID

class SignInDesk(seed: List<Customer>) {
    private class Otp(val mobile: String, val code: String, val forSignUp: Boolean)

    private val customers = seed.toMutableList()
    private val otps = mutableMapOf<String, Otp>()
    private val lastOtps = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, Customer>()
    private val random = SecureRandom()

    fun lastOtp(mobile: String): String? = lastOtps[mobile.trim()]

    /** The customer signed in with this token, if any. */
    fun customer(token: String): Customer? = tokens[token.trim()]

    /** A one-time code for a registered mobile number; answers the key to confirm it with. */
    fun loginWithOtp(request: Request): Any {
        val mobile = request.param("mobile_number").trim()
        byMobile(mobile) ?: refuse(404, "No customer has mobile number $mobile; sign up first")
        return mapOf("code" to "200", "message" to "OTP sent to $mobile", "body" to mapOf("key" to issue(mobile, false)))
    }

    fun confirmOtp(request: Request): Any {
        val otp = otps[request.param("otp_key").trim()]
        if (otp == null || otp.forSignUp) refuse(401, "The OTP has expired; ask for a new one")
        val mobile = request.param("mobile_number").trim()
        if (otp.mobile != mobile) refuse(422, "This OTP was not sent to $mobile")
        if (otp.code != request.param("otp").trim()) refuse(422, "Wrong OTP")
        otps.remove(request.param("otp_key").trim())
        return signedIn(byMobile(mobile) ?: refuse(404, "No customer has mobile number $mobile"))
    }

    /** A one-time code for a mobile number not registered yet, to sign up with. */
    fun validateMobile(request: Request): Any {
        val mobile = request.param("mobile_number").trim()
        if (!mobile.matches(Regex("\\d{10}"))) refuse(422, "Enter a 10-digit mobile number")
        if (byMobile(mobile) != null) refuse(422, "Mobile number $mobile is already registered; log in")
        return mapOf("code" to 200, "body" to mapOf("otp_key" to issue(mobile, true), "message" to "OTP sent to $mobile"))
    }

    fun signUp(request: Request): Any {
        val user = request.body().getAsJsonObject("user") ?: throw BadRequest("user is required")
        val mobile = user.str("mobile_number")?.trim().orEmpty()
        val email = user.str("email")?.trim().orEmpty()
        val password = user.str("password").orEmpty()
        val otp = otps[user.str("otp_key")?.trim()]
        if (otp == null || !otp.forSignUp) refuse(401, "The OTP has expired; ask for a new one")
        if (otp.mobile != mobile) refuse(422, "This OTP was not sent to $mobile")
        if (otp.code != user.str("otp")?.trim()) refuse(422, "Wrong OTP")
        if (byMobile(mobile) != null) refuse(422, "Mobile number $mobile is already registered; log in")
        otps.remove(user.str("otp_key")?.trim())
        customers += Customer(mobile, email, user.str("first_name"), password = password)
        return mapOf("code" to 200, "body" to mapOf("message" to "Signed up as $email"))
    }

    /** Sign-in with e-mail and password. */
    fun login(request: Request): Any {
        val user = request.body().getAsJsonObject("user") ?: throw BadRequest("user is required")
        val email = user.str("email")?.trim().orEmpty()
        val customer = customers.find { it.email.equals(email, true) && it.password == user.str("password") }
            ?: refuse(401, "Wrong e-mail or password")
        return signedIn(customer)
    }

    /** The saved travellers of the signed-in customer. */
    fun travellers(request: Request): Any {
        val customer = customer(request.param("auth_token")) ?: refuse(401, "Sign in to see your saved travellers")
        return mapOf("code" to 200, "message" to "success", "travellers" to customer.travellers)
    }

    private fun byMobile(mobile: String) = customers.find { it.mobile == mobile }

    private fun issue(mobile: String, forSignUp: Boolean): String {
        val key = UUID.randomUUID().toString()
        val code = "%06d".format(random.nextInt(1_000_000))
        otps[key] = Otp(mobile, code, forSignUp)
        lastOtps[mobile] = code
        println("OTP for $mobile: $code")
        return key
    }

    private fun signedIn(customer: Customer): Any {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = customer
        val message = "Signed in as ${customer.email}"
        return mapOf(
            "code" to 200,
            "success" to true,
            "message" to message,
            "body" to mapOf(
                "message" to message,
                "customer" to mapOf(
                    "authentication_token" to token,
                    "email" to customer.email,
                    "mobile_number" to customer.mobile,
                    // a profile field the customer never gave comes as "", not left out
                    "first_name" to (customer.firstName ?: ""),
                    "title" to (customer.title ?: ""),
                    "age" to customer.age
                )
            )
        )
    }
}
