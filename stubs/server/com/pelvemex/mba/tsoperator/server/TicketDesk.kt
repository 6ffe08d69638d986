// Stand-in for the booking server's cancellation and ticket-UID calls: charges and refunds from the
// seats' fares and the ticket's cancel percent, seats marked cancelled in memory.
package com.pelvemex.mba.tsoperator.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Each call looks its ticket up in the booking data by number, checks the request's fields and
 * answers with a map. The charge quote and the cancel call share one calculation over the chosen
 * seats' fares. Only the cancel call first checks e-mail, travel date and refund mode, and on the
 * wallet calls also the signed-in customer's mobile. It then flips each seat's status, so
 * cancelling the same seats again is refused. The UID calls only compare or print the ticket's
 * stored UID.
 */
class TicketDesk(private val data: BookingData, private val signIn: SignInDesk) {

    /** Charges for cancelling the given seats, without cancelling them. */
    fun charges(request: Request): Any {
        val ticket = ticket(request.param("ticket_number"))
        val seats = chosenSeats(ticket, request.param("seat_numbers"))
        val (charges, refund) = quote(ticket, seats)
        return mapOf(
            "code" to "200",
            "message" to "Cancellation charges calculated successfully",
            "seat_number" to seats.joinToString(",") { it.seatNumber },
            "refund_amount" to money(refund),
            "cancel_charges" to money(charges),
            "body" to mapOf(
                "cancel_percent" to ticket.cancelPercent.stripTrailingZeros().toPlainString(),
                "cancelled_fare" to money(charges),
                "refund_amount" to money(refund)
            )
        )
    }

    /**
     * Cancels the given seats (partial) or every seat still booked. Refund mode 1 (coupon) or 2
     * (cash credit) on the plain calls; 3 (wallet) on the wallet calls, for the signed-in owner.
     */
    fun cancel(request: Request, wallet: Boolean, partial: Boolean): Any {
        val ticket = ticket(request.param("ticket_number"))
        val email = request.param("email").trim()
        if (ticket.passengers.none { it.email.equals(email, true) })
            refuse(422, "The e-mail $email is not the one on ticket ${ticket.number}")
        val date = try {
            LocalDate.parse(request.param("travel_date").trim())
        } catch (e: DateTimeParseException) {
            refuse(422, "Write the travel date as yyyy-MM-dd")
        }
        if (date != LocalDate.parse(ticket.travelDate))
            refuse(422, "Ticket ${ticket.number} is not for travel on $date")
        val mode = request.param("refund_mode")
        if (wallet) {
            if (mode != "3") refuse(422, "Refund mode $mode is not a wallet refund")
            val customer = signIn.customer(request.param("auth_token")) ?: refuse(401, "Sign in to get a wallet refund")
            if (customer.mobile != ticket.customerMobile)
                refuse(403, "Ticket ${ticket.number} was not booked by the signed-in customer")
        } else {
            if (mode != "1" && mode != "2") refuse(422, "Refund mode $mode is neither coupon (1) nor cash credit (2)")
            if (ticket.walletBooking) refuse(422, "Ticket ${ticket.number} was paid from the wallet and is refunded to it")
        }
        val seats = if (partial) chosenSeats(ticket, request.param("seat_numbers"))
        else ticket.passengers.filter { !it.cancelled }
        if (seats.isEmpty()) refuse(422, "Every seat of ticket ${ticket.number} is already cancelled")
        seats.forEach { it.status = Passenger.CANCELLED }
        val (charges, refund) = quote(ticket, seats)
        val seatNumbers = seats.joinToString(",") { it.seatNumber }
        return mapOf(
            "code" to "200",
            "message" to "Seats $seatNumbers of ticket ${ticket.number} cancelled",
            "seat_number" to seatNumbers,
            "refund_amount" to money(refund),
            "cancel_charges" to money(charges)
        )
    }

    fun validateUid(request: Request): Any {
        val body = request.body()
        val ticket = ticket(body.str("pnr_number").orEmpty())
        if (!ticket.uid.equals(body.str("uid")?.trim(), true))
            refuse(422, "The UID does not match ticket ${ticket.number}")
        return mapOf("code" to 200, "status" to "success", "message" to "UID verified")
    }

    /** "Sends" the ticket's UID again: the stand-in prints it on its console. */
    fun resendUid(request: Request): Any {
        val ticket = ticket(request.param("pnr_number"))
        val email = ticket.passengers.firstOrNull()?.email
        println("UID of ticket ${ticket.number} for $email: ${ticket.uid}")
        return mapOf("code" to 200, "status" to "success", "message" to "The UID of ticket ${ticket.number} was sent to $email")
    }

    private fun ticket(number: String) = data.ticket(number) ?: refuse(404, "No ticket numbered ${number.trim()}")

    /** The seats in "A1,A2", each on the ticket and not cancelled yet. */
    private fun chosenSeats(ticket: Ticket, seatNumbers: String): List<Passenger> {
        val numbers = seatNumbers.split(",").map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (numbers.isEmpty()) refuse(422, "Choose a seat to cancel")
        return numbers.map { number ->
            val seat = ticket.passengers.find { it.seatNumber.equals(number, true) }
                ?: refuse(422, "Seat $number is not on ticket ${ticket.number}")
            if (seat.cancelled) refuse(422, "Seat $number of ticket ${ticket.number} is already cancelled")
            seat
        }
    }

    /** Charges (cancel percent of the seats' fare) and refund (fare less charges). */
    private fun quote(ticket: Ticket, seats: List<Passenger>): Pair<BigDecimal, BigDecimal> {
        val fare = seats.fold(BigDecimal.ZERO) { sum, seat -> sum + seat.fare }
        val charges = (fare * ticket.cancelPercent).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        return charges to fare - charges
    }

    private fun money(amount: BigDecimal) = amount.setScale(2, RoundingMode.HALF_UP).toPlainString()
}
