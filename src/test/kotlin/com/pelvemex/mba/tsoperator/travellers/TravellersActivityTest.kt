/*
 * Drives the traveller details screen under Robolectric with BookingServerRule applied. Each test
 * seeds the booking with storeBooking, and with signIn where a customer is needed. It then opens
 * the screen with openTravellers and works its rows and fields through the helpers in
 * TravellersBooking. Finally it reads what Proceed leaves behind: a toast, a field error, a dialog
 * or the intent to the payment screen. resetBooking runs after every test, because the settings
 * these tests change live in AppData and in shared seat lists that would otherwise carry into the
 * next test.
 */
package com.pelvemex.mba.tsoperator.travellers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelvemex.mba.tsoperator.BookingServerRule
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.CalendarActivity
import com.pelvemex.mba.tsoperator.activity.ExistingCustomerActivity
import com.pelvemex.mba.tsoperator.activity.PaymentDetailsActivity
import com.pelvemex.mba.tsoperator.activity.TravellersActivity
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.angular_meta.GSTValidation
import com.pelvemex.mba.tsoperator.pojo.angular_meta.IdCardType
import com.pelvemex.mba.tsoperator.pojo.angular_meta.PassengerDetailsConfig
import com.pelvemex.mba.tsoperator.pojo.seats.SeatDetails
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.isServiceTaxApplicable
import com.pelvemex.mba.tsoperator.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The traveller details screen: summary, rows, proceed, country code, saved travellers, passport dates. */
@RunWith(RobolectricTestRunner::class)
class TravellersActivityTest {
    @get:Rule val serverRule = BookingServerRule()

    /**
     * Puts the AppData flags, seat lists and spinner property back, so a test does not depend on
     * which tests ran before it.
     */
    @After fun tearDown() = resetBooking()

    /**
     * These values pass the mobile and e-mail checks, which Proceed makes before it opens the
     * payment screen.
     */
    private fun TravellersActivity.fillContacts() {
        type(R.id.etEmail, "ravi@example.com")
        type(R.id.etMobileNumber, "9876500000")
    }

    /**
     * Resetting first makes the result null when this click raised no toast, instead of a stale
     * message from an earlier step.
     */
    private fun TravellersActivity.proceed(): String? {
        ShadowToast.reset()
        click(R.id.proceed)
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call looks at a new
     * start; anything other than the payment screen gives null.
     */
    private fun Activity.payment(): Intent? =
        shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == PaymentDetailsActivity::class.java.name }

    /**
     * The cast throws if the payment intent carries no SEAT_DETAILS extra.
     */
    private val Intent.seats get() = getSerializableExtra("SEAT_DETAILS") as SeatDetails

    @Test
    fun showsTheTripAndARowPerSeatAndProceedsToPayment() {
        // With this flag on, switchWhatsapp is shown and its state reaches the payment intent.
        AppData.sendBookingViaWhatsapp = true
        // The operator's colours, as the metadata stores them: the WhatsApp switch tints itself with them.
        ModelPreferencesManager.putAppColorCodes(Gson().fromJson("""{"nav_bg_color":"#0A7E8C","text_title_color":"#FFFFFF",
            "text_field_placeholder_color":"#666666","view_bg_color":"#F5F5F5","icons_and_buttons_color":"#0A7E8C",
            "section_header_text_color":"#333333"}""", AppColorCodes::class.java))
        // Two seats, the second a ladies seat; the summary fare is 500 + 650 = 1150, shown as
        // 1150.00.
        storeBooking(listOf(seat("A1", 500.0), seat("L1", 650.0, ladies = true)))
        // Nothing is typed into the contact fields in this test, so the mobile and e-mail in the
        // payment intent come from these stored values.
        ModelPreferencesManager.putString("temp_user_email", "ravi@example.com")
        ModelPreferencesManager.putString("temp_user_phone", "9876500000")
        val a = openTravellers()

        assertEquals(listOf("Mumbai - Pune", "07:00", "10:30", "Fri, 18 Dec 26", "₹ 1150.00"),
            listOf(R.id.tvSourceDest, R.id.tvDeptTime, R.id.tvArrivalTime, R.id.tvDateTime, R.id.tvFare).map { a.text(it) })
        // One row per stored seat, in seat order: the first is labelled Primary Passenger and the
        // second Co-Passenger.
        val (first, ladies) = a.rows()
        assertEquals(listOf("A1 Primary Passenger", "L1 Co-Passenger"), a.rows().map { "${it.tvSeatNo.text} ${it.tvPassengerNumber.text}" })
        // A ladies seat starts with female checked and male disabled, so its gender cannot be
        // switched.
        assertTrue(ladies.rbFemale.isChecked)
        assertFalse(ladies.rbMale.isEnabled)
        // Each value is set and read back at once: 0 and 100 leave the age field empty, while 99
        // is kept.
        val ages = listOf("0", "100", "99").map { first.etAge.setText(it); first.etAge.text.toString() }
        assertEquals(listOf("", "", "99"), ages)

        first.fill("Ravi", "30", male = true)
        ladies.fill("Sita", "28", male = false)
        assertTrue(a.shown(R.id.switchWhatsapp))
        a.click(R.id.switchWakeup)
        a.click(R.id.switchWhatsapp)
        // Both rows are filled and the contacts are stored, so Proceed goes straight to the
        // payment screen.
        a.click(R.id.proceed)

        val next = a.payment()!!
        assertNotNull(a.packageManager.resolveActivity(next, 0))
        // Gender leaves the screen as a title: male becomes Mr and female Ms.
        assertEquals(listOf("A1 Ravi 30 Mr", "L1 Sita 28 Ms"), next.seats.seats!!.map { "${it.seatNumber} ${it.name!!.trim()} ${it.age} ${it.sex}" })
        // No country code was picked, so the contacts carry +91.
        assertEquals("+91 9876500000 ravi@example.com", next.seats.contacts!!.run { "$countryCode $mobileNumber $email" })
        assertEquals("Mumbai - Pune", "${next.getStringExtra("SOURCE")} - ${next.getStringExtra("DESTINATION")}")
        // Each switch was clicked once from off, so both extras arrive true.
        assertTrue(next.getBooleanExtra("IS_WAKEUP_ON", false))
        assertTrue(next.getBooleanExtra("IS_WHATSAPP_ENABLED", false))
    }

    @Test
    fun roundTripOfASignedInCustomerCopiesOnwardTravellersToTheReturn() {
        // The stored login prefills the contact fields and the first onward row below.
        signIn()
        storeBooking(listOf(seat("A1", 500.0), seat("A2", 500.0)), listOf(seat("B1", 480.0), seat("B2", 480.0)))
        val a = openTravellers()

        // tv_back shows the onward route followed by "(Round Trip)".
        assertEquals(listOf("Pune - Mumbai", "18:00", "21:15", "Sun, 20 Dec 26", "Mumbai - Pune (Round Trip)"),
            listOf(R.id.tvSourceDestReturn, R.id.tvDeptTimeReturn, R.id.tvArrivalTimeReturn, R.id.tvDateTimeReturn, R.id.tv_back).map { a.text(it) })
        assertEquals("asha.patil@example.com 9876543210", "${a.text(R.id.etEmail)} ${a.text(R.id.etMobileNumber)}")
        // Only the first row is prefilled from the customer, gender included; the second row is
        // left for the test to fill.
        val (asha, second) = a.rows()
        assertEquals("Asha 34", "${asha.etFirstName.text} ${asha.etAge.text}")
        assertTrue(asha.rbFemale.isChecked)
        second.fill("Vikram", "36", male = true)

        fun returnRows() = a.rows(R.id.rvTravellersReturn).map {
            "${it.tvSeatNo.text} ${it.etFirstName.text} ${it.etAge.text} ${if (it.rbMale.isChecked) "M" else if (it.rbFemale.isChecked) "F" else "-"}"
        }
        // Ticking copies each onward row into the return row at the same position: B1 from the
        // first row, B2 from the second.
        a.click(R.id.chkCopyOnward)
        assertEquals(listOf("B1 Asha 34 F", "B2 Vikram 36 M"), returnRows())
        // Unticking clears the return rows; settle lets the posted work finish before the rows are
        // read.
        a.click(R.id.chkCopyOnward)
        settle()
        assertEquals(listOf("", ""), a.rows(R.id.rvTravellersReturn).map { "${it.etFirstName.text}${it.etAge.text}" })

        // Ticked again, so the copied travellers reach payment as seatsReturn.
        a.click(R.id.chkCopyOnward)
        a.click(R.id.proceed)
        val seats = a.payment()!!.seats
        assertEquals(listOf("B1 Asha 34 Ms", "B2 Vikram 36 Mr"), seats.seatsReturn!!.map { "${it.seatNumber} ${it.name!!.trim()} ${it.age} ${it.sex}" })
    }

    @Test
    fun proceedChecksTheContactsAndGstDetailsInTheCodesOrder() {
        // Together, this subdomain, the GST preference, the service-tax flag and the mandatory
        // pin, state and city rules make the business-travel box appear.
        AppData.subDomainName = "tgsrtcbus"
        ModelPreferencesManager.putBoolean("pref gst applicable", true)
        AppData.gstInfo = GSTValidation().apply { pinCode = "mandatory"; state = "mandatory"; city = "mandatory" }
        isServiceTaxApplicable = true
        storeBooking(listOf(seat("A1", 500.0)))
        val a = openTravellers()
        a.rows()[0].fill("Ravi", "30", male = true)
        assertTrue(a.shown(R.id.chkBusinessTravel))
        a.click(R.id.chkBusinessTravel)

        // Each step types one more value, settles, then presses Proceed, so each toast names the
        // first check still failing. The order is mobile length, e-mail, GST presence, GST format,
        // registration name, pincode and state. "ravi@" still fails the e-mail check, and 999999
        // passes the pincode check but leaves no state.
        val steps = listOf(
            R.id.etMobileNumber to "98765", R.id.etMobileNumber to "9876500000", R.id.etEmail to "ravi@",
            R.id.etEmail to "ravi@example.com", R.id.etGst to "27AAAAA", R.id.etGst to "99AAAAA0000A1Z5",
            R.id.etResistrationName to "Patil Traders", R.id.etPincode to "999999"
        ).map { (field, value) -> a.type(field, value); settle(); a.proceed() }
        assertEquals(listOf("Please enter 10 digit mobile number", "Please enter a valid email id",
            "Please enter a valid email id", "Please enter GST number", "Please enter valid GST ID",
            "Please enter Registration Name", "Please enter valid pincode", "Please enter valid state name"), steps)

        // The state dialog's list fills asynchronously, so the test waits for at least eight rows
        // before it clicks the eighth. The final intent shows that this row is Maharashtra.
        a.click(R.id.etStateList)
        val states = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.stateRV)
        waitFor { states.childCount > 7 }
        states.getChildAt(7).findViewById<View>(R.id.stateRB).performClick()
        assertEquals("Please enter valid city name", a.proceed())
        a.type(R.id.etCity, "Pune")
        // null means no toast: every check passed and the payment screen was started.
        assertNull(a.proceed())
        val next = a.payment()!!
        assertEquals("99AAAAA0000A1Z5 Patil Traders", "${next.getStringExtra("gst_id")} ${next.getStringExtra("gst_name")}")
        // The pincode, the chosen state and the typed city travel together as one JSON string.
        assertEquals("""{"pin_code":"999999","state":"Maharashtra","city":"Pune"}""", next.getStringExtra("pin_code_info"))
    }

    @Test
    fun proceedChecksEachPassengerAsTheOperatorConfigures() {
        // With real selection, the setSelection call below reaches the row's listener with a
        // selected view.
        useRealSpinners()
        // Every passenger field is mandatory, so Proceed stops at the first empty one on the row.
        AppData.passengerDetailsConfig = PassengerDetailsConfig().apply { name = "Mandatory"; age = "Mandatory"; idType = "Mandatory"; idNo = "Mandatory" }
        // Position 1 of the card spinner picks this type; at position 0 Proceed still reports that
        // no card type is selected.
        AppData.idCardTypes = listOf(IdCardType().apply { cardId = 1; cardType = "Aadhaar" })
        storeBooking(listOf(seat("A1", 500.0)))
        val a = openTravellers()
        a.fillContacts()
        val row = a.rows()[0]

        // Missing name, gender, age and card number show as errors on their fields, while a
        // missing card type comes as a toast.
        a.proceed()
        assertEquals("Please enter name", row.etFirstName.error)
        row.etFirstName.setText("Ravi")
        a.proceed()
        assertEquals("Please select gender", row.textGender.error)
        row.rbMale.performClick()
        a.proceed()
        assertEquals("Please enter age", row.etAge.error)
        row.etAge.setText("30")
        assertEquals("Please select card type", a.proceed())
        row.spinnerCardType.setSelection(1)
        settle()
        a.proceed()
        assertEquals("Please enter card number", row.etCardNumber.error)
        assertNull(a.payment())

        row.etCardNumber.setText("123412341234")
        a.proceed()
        // The seat carries the card's id, 1, and the typed number.
        assertEquals(listOf("1 123412341234"), a.payment()!!.seats.seats!!.map { "${it.idCardType} ${it.idCardNumber}" })
    }

    @Test
    fun withoutALoginAutoAndForcedAskForOneAndManualGoesOn() {
        storeBooking(listOf(seat("A1", 500.0)))
        // Each pass reopens the screen over the same stored booking: Auto and Forced open a dialog
        // with the given title, and Manual goes straight to payment.
        for ((type, title) in listOf("Auto" to "Create Login", "Forced" to "Login / Sign up", "Manual" to null)) {
            AppData.loginType = type
            val a = openTravellers()
            a.rows()[0].fill("Ravi", "30", male = true)
            a.fillContacts()
            a.click(R.id.proceed)
            if (title == null) {
                assertNotNull(a.payment())
                continue
            }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The dialog repeats the name, phone and e-mail typed on the screen.
            assertEquals(listOf(title, "Ravi", "9876500000", "ravi@example.com"),
                listOf(R.id.tvTitle, R.id.tvName, R.id.tvPhone, R.id.tvEmail).map { dialog.findViewById<TextView>(it).text.toString() })
            // Only Auto shows btnLeft; in TravellersServerFlowsTest that button goes on to payment
            // without logging in.
            assertEquals(type == "Auto", dialog.findViewById<View>(R.id.btnLeft).visibility == View.VISIBLE)
            // Payment is not started while the dialog is open.
            assertNull(a.payment())
        }
    }

    @Test
    fun countryCodeSheetSetsTheCodeAndTheSmsNote() {
        AppData.showCountriesIsdCodesSelection = true
        storeBooking(listOf(seat("A1", 500.0)))
        val a = openTravellers()

        // Opens the country sheet, filters it by the search text and collects the dial codes
        // listed. It then picks the first entry and checks that the sheet closes on the pick.
        fun pick(search: String): List<String> {
            a.click(R.id.countryCodeET)
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<EditText>(R.id.searchIV).setText(search)
            waitFor { true }
            val list = sheet.findViewById<RecyclerView>(R.id.countryRV)
            val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDialCode).text.toString() }
            list.getChildAt(0).performClick()
            assertFalse(sheet.isShowing)
            return shown
        }
        assertEquals(listOf("+977"), pick("nep"))
        // The field shows the code without '+', while the contacts carry it with '+'.
        assertEquals("977", a.text(R.id.countryCodeET))
        // The SMS note is shown after picking 977 and hidden again after picking 91.
        assertTrue(a.shown(R.id.smsNoteTV))
        a.rows()[0].fill("Ravi", "30", male = true)
        a.fillContacts()
        a.click(R.id.proceed)
        assertEquals("+977", a.payment()!!.seats.contacts!!.countryCode)

        assertEquals(listOf("+91", "+62"), pick("Ind"))
        assertEquals("91", a.text(R.id.countryCodeET))
        assertFalse(a.shown(R.id.smsNoteTV))
    }

    @Test
    fun savedTravellersOfTheSignedInCustomerFillTheRowsOfEachLeg() {
        signIn()
        storeBooking(listOf(seat("A1", 500.0), seat("A2", 500.0)), listOf(seat("B1", 480.0), seat("B2", 480.0)))
        val a = openTravellers()
        // Clicks a saved-travellers button and builds the picker from the very intent the screen
        // started. It picks items by index, then hands the picker's result back to the screen by
        // hand, because the two separately built activities are not linked.
        fun pick(button: Int, picks: List<Int>): List<String> {
            a.click(button)
            val asked = shadowOf(a).nextStartedActivity
            // The screen asks for at most 2 picks, the seat count of each leg here.
            assertEquals(2, asked.getIntExtra("MAX_SELECTION", 0))
            val picker = Robolectric.buildActivity(ExistingCustomerActivity::class.java, asked).setup().get()
            val list = picker.findViewById<ListView>(R.id.lvTravellers)
            // The picker shows three saved travellers once the list has loaded.
            waitFor { list.childCount == 3 }
            val shown = (0 until 3).map { (list.getChildAt(it) as TextView).text.toString() }
            picks.forEach { list.performItemClick(list.getChildAt(it), it, it.toLong()) }
            picker.click(R.id.btnDone)
            shadowOf(a).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            settle()
            return shown
        }
        fun rows(id: Int) = a.rows(id).map {
            "${it.etFirstName.text} ${it.etAge.text} ${if (it.rbMale.isChecked) "M" else if (it.rbFemale.isChecked) "F" else "-"}"
        }
        // Each item shows a title, a name and an age; picks 0 and 2 fill the onward rows in pick
        // order.
        assertEquals(listOf("Mr Vikram Patil, 36", "Miss Meera Patil, 8", "Mrs Kavita Patil, 62"), pick(R.id.tvExistingCustomer, listOf(0, 2)))
        pick(R.id.tvExistingCustomerReturn, listOf(1, 2))
        assertEquals(listOf("Vikram Patil 36 M", "Kavita Patil 62 F"), rows(R.id.rvTravellers))
        // The return leg takes items 1 and 2; both Miss and Mrs check female.
        assertEquals(listOf("Meera Patil 8 F", "Kavita Patil 62 F"), rows(R.id.rvTravellersReturn))

        a.click(R.id.proceed)
        val seats = a.payment()!!.seats
        // On the way to payment, the male traveller becomes Mr and each female traveller Ms.
        assertEquals(listOf("A1 Mr", "A2 Ms", "B1 Ms", "B2 Ms"), (seats.seats!! + seats.seatsReturn!!).map { "${it.seatNumber} ${it.sex}" })
    }

    @Test
    fun passportDatesComeBackFromTheCalendarIntoTheRowAndTheBookingOfEachLeg() {
        useRealSpinners()
        // With passport details on and a Passport card type, picking that card shows the passport
        // block on the row.
        AppData.passportDetailEnabled = true
        AppData.idCardTypes = listOf(IdCardType().apply { cardId = 3; cardType = "Passport" })
        storeBooking(listOf(seat("A1", 500.0)), listOf(seat("B1", 480.0)))
        val a = openTravellers()
        a.fillContacts()
        // The onward row comes first, then the return row.
        val (row, back) = a.rows() + a.rows(R.id.rvTravellersReturn)
        for ((binding, place) in listOf(row to "Pune", back to "Nairobi")) {
            binding.fill("Ravi", "30", male = true)
            binding.spinnerCardType.setSelection(1)
            settle()
            assertTrue(binding.layoutPassportInfo.isShown)
            binding.etPlace.setText(place)
        }

        // Each triple holds a date view, the kind the screen must send in the PASSPORT extra, and
        // a year, a zero-based month and a day as CalendarView reports them.
        for ((view, kind, date) in listOf(Triple(row.tvExpiryDate, "PASSPORT_EXPIRY_DATE", Triple(2031, 5, 30)),
                Triple(row.tvIssueDate, "PASSPORT_ISSUE_DATE", Triple(2020, 0, 15)),
                Triple(back.tvExpiryDate, "PASSPORT_EXPIRY_DATE", Triple(2032, 1, 1)))) {
            view.performClick()
            val asked = shadowOf(a).nextStartedActivity
            assertEquals(kind, asked.getStringExtra("PASSPORT"))
            val calendar = Robolectric.buildActivity(CalendarActivity::class.java, asked).setup().get()
            val calendarView = calendar.findViewById<CalendarView>(R.id.calendarView)
            // The date listener is read by reflection from CalendarView's private delegate and
            // called directly, as a tap on a day would call it.
            val listener: CalendarView.OnDateChangeListener = ReflectionHelpers.getField(ReflectionHelpers.getField(calendarView, "mDelegate"), "mOnDateChangeListener")
            listener.onSelectedDayChange(calendarView, date.first, date.second, date.third)
            shadowOf(a).receiveResult(asked, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)
        }
        // The dates come back as dd-MM-yyyy: month 0 becomes 01 and month 5 becomes 06.
        assertEquals("15-01-2020 30-06-2031", "${row.tvIssueDate.text} ${row.tvExpiryDate.text}")
        a.click(R.id.proceed)
        val seats = a.payment()!!.seats
        // The return leg's issue date was never picked, so it stays empty, which leaves two spaces
        // in the string.
        assertEquals(listOf("A1 15-01-2020 30-06-2031 Pune", "B1  01-02-2032 Nairobi"), (seats.seats!! + seats.seatsReturn!!)
            .map { "${it.seatNumber} ${it.passportIssueDate} ${it.passportExpiryDate} ${it.placeOfIssue}" })
    }
}
