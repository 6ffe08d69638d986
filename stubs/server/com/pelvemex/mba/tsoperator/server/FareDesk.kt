// Stand-in for the booking server's fare and address calls: states with GST codes, pincodes,
// concession cards, e-ticket deals and the fare breakup, all from the data files.
package com.pelvemex.mba.tsoperator.server

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

class FareDesk(private val data: BookingData) {

    /** States of the country (":IN" or "IN"); with_gst=true keeps those with a GST state code. */
    fun states(request: Request): Any {
        val country = request.param("country").trim().removePrefix(":").uppercase()
        val withGst = request.param("with_gst").toBoolean()
        val states = data.states.filter { it.country == country && (!withGst || it.gstCode != null) }
        if (states.isEmpty()) refuse(404, "No states known for country $country")
        return mapOf(
            "code" to 200,
            "message" to "success",
            "states" to states.map { mapOf("name" to it.name, "gst_state_code" to it.gstCode) }
        )
    }

    /**
     * A 15-character GST number gives the state of its first two digits (and the pincode's city
     * when the pincode lies in that state); otherwise the pincode gives state and city.
     */
    fun pinCode(request: Request): Any {
        val pinCode = request.param("pin_code").trim()
        val gstNumber = request.param("gst_number").trim()
        val place = data.pinCodes.find { it.pinCode == pinCode }
        if (gstNumber.length == 15) {
            val state = data.states.find { it.gstCode != null && it.gstCode == gstNumber.take(2) }
                ?: refuse(422, "Invalid GST number: no state has GST code ${gstNumber.take(2)}")
            val city = place?.takeIf { it.state == state.name }?.city ?: ""
            return pinCodeAnswer(pinCode, state.name, city)
        }
        place ?: refuse(404, "Invalid pincode $pinCode")
        return pinCodeAnswer(pinCode, place.state, place.city)
    }

    private fun pinCodeAnswer(pinCode: String, state: String, city: String) = mapOf(
        "code" to 200,
        "message" to "success",
        "result" to mapOf("pin_code" to pinCode, "state" to state, "city" to city)
    )

    /** The e-ticket deal of the reservation, or none. */
    fun deals(request: Request): Any {
        val reservation = reservation(request.param("reservation_id"))
        val deal = data.deals.find { it.reservationId == reservation.id }?.eTicketDiscount
            ?: return mapOf("message" to "No deal for reservation ${reservation.id}")
        return mapOf("e_ticket_discount" to mapOf("deal_type" to deal.dealType, "discount" to deal.discount))
    }

    /**
     * The seat's fare less the category's percent (the reservation's fare for the seat, else
     * base_fare); for a category that needs a card, the card checked against the register for that
     * category, with its holder's name, age and gender.
     */
    fun validatePassenger(request: Request): Any {
        val body = request.body()
        val typeId = body.str("concession_type_id")?.toIntOrNull() ?: refuse(422, "Choose a concession category")
        val category = data.category(typeId) ?: refuse(404, "No concession category $typeId")
        val fare = data.reservation(body.str("reservation_id"))?.seat(body.str("seat_number"))?.fare
            ?: body.str("base_fare")?.toBigDecimalOrNull()
            ?: refuse(422, "No fare known for seat ${body.str("seat_number")}")
        val answer = mapOf("code" to 200, "message" to "success", "concession_fare" to less(fare, category.percent))
        if (!category.requiresCard) return answer
        val cardNumber = body.str("concession_card")?.trim().orEmpty()
        if (cardNumber.isEmpty()) refuse(422, "Enter the ${category.type} card number")
        val card = data.cards.find { it.number.equals(cardNumber, true) }
            ?: refuse(404, "Card $cardNumber is not registered")
        if (card.categoryId != category.id) refuse(422, "Card $cardNumber is not a ${category.type} card")
        return answer + mapOf("passenger_name" to card.name, "age" to card.age, "gender" to card.gender)
    }

    /**
     * Each seat's fare from the reservation less its concession (matched by seat and
     * is_round_trip), onward seats and, on a return journey, return seats; less each leg's
     * e-ticket deal when use_e_discount is "true".
     */
    fun fareBreakup(request: Request): Any {
        val body = request.body()
        val legs = mutableListOf(Leg(reservation(request.param("reservation_id")), seats(body, "seat_numbers"), false))
        if (request.param("return_journey") == "true")
            legs += Leg(reservation(request.param("return_reservation_id")), seats(body, "return_seat_numbers"), true)
        val concessions = body.getAsJsonArray("concession_details")?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()
        val useEDiscount = body.str("use_e_discount") == "true"

        var totalFare = BigDecimal.ZERO
        var payable = BigDecimal.ZERO
        var eDiscount = BigDecimal.ZERO
        val details = mutableListOf<Map<String, Any>>()
        for (leg in legs) {
            if (leg.seats.isEmpty()) refuse(422, "Choose a seat on reservation ${leg.reservation.id}")
            var legFare = BigDecimal.ZERO
            val taken = mutableMapOf<ConcessionCategory, Int>()
            for (seatNumber in leg.seats) {
                val seat = leg.reservation.seat(seatNumber)
                    ?: refuse(422, "Seat $seatNumber is not on reservation ${leg.reservation.id}")
                val entry = concessions.find {
                    it.str("seat") == seatNumber && (it.str("is_round_trip") == "true") == leg.isReturn
                }
                val category = category(entry?.str("type"))
                if (category != null) {
                    taken[category] = (taken[category] ?: 0) + 1
                    if (taken[category]!! > category.maxSeats)
                        refuse(422, "At most ${category.maxSeats} seats may take the ${category.type} concession")
                }
                val fare = less(seat.fare, category?.percent ?: BigDecimal.ZERO)
                totalFare += seat.fare
                legFare += fare
                details += mapOf("seat" to seatNumber, "fare" to fare, "is_round_trip" to leg.isReturn)
            }
            val deal = if (useEDiscount) data.deals.find { it.reservationId == leg.reservation.id }?.eTicketDiscount else null
            val discount = deal?.let { discount(it, legFare) } ?: BigDecimal.ZERO
            eDiscount += discount
            payable += legFare - discount
        }
        return mapOf(
            "code" to 200,
            "message" to "success",
            "total_fare" to totalFare.setScale(2, RoundingMode.HALF_UP),
            "ebooking_discount" to eDiscount,
            "payble_amount" to payable,
            "concession_fare_details" to details
        )
    }

    private class Leg(val reservation: Reservation, val seats: List<String>, val isReturn: Boolean)

    private fun reservation(id: String) = data.reservation(id) ?: refuse(404, "No reservation ${id.trim()}")

    private fun seats(body: JsonObject, key: String) =
        body.getAsJsonArray(key)?.filter { it.isJsonPrimitive }?.map { it.asString.trim() }.orEmpty()

    /** The category a concession entry names by id; none for no entry, "", "0" or "null". */
    private fun category(type: String?): ConcessionCategory? {
        if (type == null || type in listOf("", "0", "null")) return null
        return data.category(type.toIntOrNull()) ?: refuse(404, "No concession category $type")
    }

    /** "percent": that percent of the leg's fare; "flat": that amount, at most the fare. */
    private fun discount(deal: ETicketDeal, fare: BigDecimal): BigDecimal = when (deal.dealType) {
        "percent" -> (fare * deal.discount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        "flat" -> deal.discount.min(fare).setScale(2, RoundingMode.HALF_UP)
        else -> BigDecimal.ZERO
    }

    private fun less(fare: BigDecimal, percent: BigDecimal): BigDecimal =
        (fare * (BigDecimal(100) - percent)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
}
