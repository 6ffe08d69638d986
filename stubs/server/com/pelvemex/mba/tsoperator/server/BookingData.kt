// Stand-in for the booking server's database: the JSON files in stubs/server/data, read once when
// the stand-in starts; cancellations and sign-ups change only the copy in memory.
package com.pelvemex.mba.tsoperator.server

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.File
import java.math.BigDecimal

class Seat(
    @SerializedName("seat_number") val seatNumber: String = "",
    val fare: BigDecimal = BigDecimal.ZERO
)

class Reservation(
    @SerializedName("reservation_id") val id: String = "",
    val seats: List<Seat> = listOf()
) {
    fun seat(number: String?): Seat? = seats.find { it.seatNumber.equals(number?.trim(), true) }
}

class Passenger(
    @SerializedName("seat_number") val seatNumber: String = "",
    val email: String? = null,
    @SerializedName("ticket_status") var status: String = BOOKED,
    val fare: BigDecimal = BigDecimal.ZERO
) {
    val cancelled get() = status.equals(CANCELLED, true)

    companion object {
        const val BOOKED = "Booked"
        const val CANCELLED = "Cancelled"
    }
}

class Ticket(
    @SerializedName("ticket_number") val number: String = "",
    @SerializedName("travel_date") val travelDate: String = "",
    @SerializedName("wallet_booking") val walletBooking: Boolean = false,
    @SerializedName("customer_mobile") val customerMobile: String = "",
    val uid: String = "",
    @SerializedName("cancel_percent") val cancelPercent: BigDecimal = BigDecimal.ZERO,
    @SerializedName("passenger_details") val passengers: List<Passenger> = listOf()
)

class ConcessionCategory(
    val id: Int = 0,
    val type: String = "",
    val percent: BigDecimal = BigDecimal.ZERO,
    @SerializedName("max_seats") val maxSeats: Int = 0,
    @SerializedName("requires_card_validation") val requiresCard: Boolean = false
)

class ConcessionCard(
    @SerializedName("card_number") val number: String = "",
    @SerializedName("concession_type_id") val categoryId: Int = 0,
    val name: String? = null,
    val age: String? = null,
    val gender: String? = null
)

class ETicketDeal(
    @SerializedName("deal_type") val dealType: String = "",
    val discount: BigDecimal = BigDecimal.ZERO
)

class Deal(
    @SerializedName("reservation_id") val reservationId: String = "",
    @SerializedName("e_ticket_discount") val eTicketDiscount: ETicketDeal? = null
)

class StateRow(
    val country: String = "",
    val name: String = "",
    @SerializedName("gst_state_code") val gstCode: String? = null
)

class PinCode(
    @SerializedName("pin_code") val pinCode: String = "",
    val state: String = "",
    val city: String = ""
)

class Traveller(val name: String? = null, val age: String? = null, val title: String? = null)

class Customer(
    @SerializedName("mobile_number") val mobile: String = "",
    val email: String = "",
    @SerializedName("first_name") val firstName: String? = null,
    val title: String? = null,
    val age: String? = null,
    val password: String = "",
    val travellers: List<Traveller> = listOf()
)

class BookingData(dir: File) {
    val tickets: List<Ticket> = read(dir, "tickets.json")
    val reservations: List<Reservation> = read(dir, "reservations.json")
    val categories: List<ConcessionCategory> = read(dir, "concession_categories.json")
    val cards: List<ConcessionCard> = read(dir, "concession_cards.json")
    val deals: List<Deal> = read(dir, "deals.json")
    val states: List<StateRow> = read(dir, "states.json")
    val pinCodes: List<PinCode> = read(dir, "pincodes.json")
    val customers: List<Customer> = read(dir, "customers.json")

    fun ticket(number: String) = tickets.find { it.number == number.trim() }

    fun reservation(id: String?) = reservations.find { it.id == id?.trim() }

    fun category(id: Int?) = categories.find { it.id == id }

    private inline fun <reified T> read(dir: File, name: String): List<T> =
        Gson().fromJson(File(dir, name).readText(), TypeToken.getParameterized(List::class.java, T::class.java).type)
}
