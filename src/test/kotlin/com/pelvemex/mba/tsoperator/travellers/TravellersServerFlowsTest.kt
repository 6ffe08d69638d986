/*
 * Checks the traveller screen's work with the booking server. This covers the deal on the fare
 * total, repricing on concession picks and the card checks, the pincode and state lookups for GST,
 * the per-category seat limits, and the Auto and Forced sign-in dialogs with OTP that Proceed
 * opens. setUp turns on real spinner selection for every test. After each action that can reach
 * the server the test calls settle, so debounced lookups fire and their answers land before views
 * or the latest toast are read.
 */
package com.pelvemex.mba.tsoperator.travellers

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvemex.mba.tsoperator.BookingServerRule
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.PaymentDetailsActivity
import com.pelvemex.mba.tsoperator.activity.TravellersActivity
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.pojo.ConcessionDetail
import com.pelvemex.mba.tsoperator.pojo.seats.SeatDetails
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The traveller details screen's work with the booking server: fares, deals, GST details, concessions, sign-in. */
@RunWith(RobolectricTestRunner::class)
class TravellersServerFlowsTest {
    @get:Rule val serverRule = BookingServerRule()

    @Before fun setUp() = useRealSpinners()

    @After fun tearDown() = resetBooking()

    /**
     * Reads the fare label of each onward row.
     */
    private fun TravellersActivity.fares() = rows().map { it.fareText.text.toString() }

    /**
     * Resetting first ties any toast to this pick; settle lets the reprice call answer before the
     * fares are read.
     */
    private fun ChildTravellersBinding.choose(position: Int) {
        ShadowToast.reset()
        concessionCardType.setSelection(position)
        settle()
    }

    /**
     * Unlike the other proceed helper, this one settles, because Proceed may call the server
     * before it shows a toast or moves on.
     */
    private fun TravellersActivity.proceed(): String? {
        ShadowToast.reset()
        click(R.id.proceed)
        settle()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Null unless the next started activity is the payment screen; the nullable cast also gives
     * null when the extra is missing.
     */
    private fun TravellersActivity.paymentSeats() = shadowOf(this).nextStartedActivity
        ?.takeIf { it.component?.className == PaymentDetailsActivity::class.java.name }
        ?.getSerializableExtra("SEAT_DETAILS") as SeatDetails?

    /** The first traveller and the contacts filled in, then Proceed, which opens the auto-signup dialog. */
    private fun TravellersActivity.proceedToSignup(mobile: String): Dialog {
        rows()[0].fill("Ravi", "30", male = true)
        type(R.id.etEmail, "ravi@example.com")
        type(R.id.etMobileNumber, mobile)
        click(R.id.proceed)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Presses a dialog button, waits for the server, and returns the toast raised, or null if
     * none.
     */
    private fun Dialog.press(id: Int): String? {
        ShadowToast.reset()
        findViewById<View>(id).performClick()
        settle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun opensWithTheDealAppliedToTheFareBreakupTotal() {
        storeBooking(listOf(seat("A1", 500.0), seat("L1", 650.0, ladies = true)))
        val a = openTravellers()
        settle()
        // 1092.50 is 1150 less 5%: the deal lowers the breakup total while each row keeps its seat
        // fare.
        assertEquals("₹ 1092.50", a.text(R.id.tvTotalFare))
        assertEquals(listOf("500.0", "650.0"), a.fares())
    }

    @Test
    fun gstDetailsAreFilledFromTheServer() {
        AppData.subDomainName = "tgsrtcbus"
        ModelPreferencesManager.putBoolean("pref gst applicable", true)
        signIn()
        // The stored GST number and registration name are prefilled; the state field is filled
        // from the server's answer.
        ModelPreferencesManager.putString("pref gst number", "27AAAAA0000A1Z5")
        ModelPreferencesManager.putString("pref registration name", "Patil Traders")
        storeBooking(listOf(seat("A1", 500.0)))
        val a = openTravellers()
        settle()
        assertTrue(a.shown(R.id.chkBusinessTravel))
        assertEquals(listOf("27AAAAA0000A1Z5", "Patil Traders", "Maharashtra"),
            listOf(R.id.etGst, R.id.etResistrationName, R.id.etStateList).map { a.text(it) })

        // The debounced pincode lookup fills both state and city.
        a.type(R.id.etPincode, "411001")
        settle()
        assertEquals("Maharashtra Pune", "${a.text(R.id.etStateList)} ${a.text(R.id.etCity)}")
        // Unticking hides the GST field, but a pincode typed afterwards is still looked up, and an
        // unknown one raises this toast.
        a.click(R.id.chkBusinessTravel)
        assertFalse(a.shown(R.id.etGst))
        a.type(R.id.etPincode, "999999")
        settle()
        assertEquals("Invalid pincode 999999", ShadowToast.getTextOfLatestToast())

        a.click(R.id.etStateList)
        val dialog = ShadowDialog.getLatestDialog()
        val states = dialog.findViewById<RecyclerView>(R.id.stateRV)
        waitFor { states.childCount > 7 }
        val radios = (0 until states.childCount).map { states.getChildAt(it).findViewById<RadioButton>(R.id.stateRB) }
        assertEquals(listOf("Andhra Pradesh", "Delhi", "Goa", "Gujarat", "Karnataka"), radios.take(5).map { it.text.toString() })
        // The state already in the field is checked in the list; clicking another radio sets the
        // field and closes the dialog.
        assertEquals(listOf("Maharashtra"), radios.filter { it.isChecked }.map { it.text.toString() })
        radios[2].performClick()
        assertEquals("Goa", a.text(R.id.etStateList))
        assertFalse(dialog.isShowing)

        a.click(R.id.gstInfoIV)
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        info.findViewById<View>(R.id.closeIV).performClick()
        assertFalse(info.isShowing)
    }

    @Test
    fun aConcessionCardIsCheckedAndEachChangeRepricesTheSeats() {
        // The categories come from the JSON file; the spinner lists them with General at 0 and
        // Child at 3.
        storeBooking(listOf(seat("A1", 500.0), seat("A2", 500.0)), concessions = concessionCategories())
        val a = openTravellers()
        settle()
        val (first, second) = a.rows()
        assertEquals(listOf("General", "Senior Citizen", "Student", "Child"),
            (0 until first.concessionCardType.count).map { first.concessionCardType.getItemAtPosition(it) })

        // Child halves A2 from 500 to 250, and the total becomes (500 + 250) less 5% = 712.50.
        second.choose(3)
        assertEquals(listOf("500.0", "250.0"), a.fares())
        assertEquals("₹ 712.50", a.text(R.id.tvTotalFare))

        first.choose(1)
        // Senior Citizen shows both the card ID and the name lookup.
        assertTrue(first.cardIdLayout.isShown && first.concessionNameLayout.isShown)
        first.concessionIdNumber.setText("ST2001")
        settle()
        ShadowToast.reset()
        first.concessionNameLayout.performClick()
        settle()
        // Clicking the name layout looks the card up, and a card of another category is refused
        // with a toast.
        assertEquals("Card ST2001 is not a Senior Citizen card", ShadowToast.getTextOfLatestToast())

        first.concessionIdNumber.setText("SC1002")
        settle()
        first.concessionNameLayout.performClick()
        settle()
        // A valid card fills the name, first name, age and gender from the server and disables
        // those fields.
        assertEquals("Sunita Rao Sunita Rao 64", "${first.concessionName.text} ${first.etFirstName.text} ${first.etAge.text}")
        assertTrue(first.rbFemale.isChecked)
        assertFalse(first.etFirstName.isEnabled || first.etAge.isEnabled || first.rbMale.isEnabled)
        // A1 becomes 350, 70% of 500, and the total becomes (350 + 250) less 5% = 570.00.
        assertEquals(listOf("350.0", "250.0"), a.fares())
        assertEquals("₹ 570.00", a.text(R.id.tvTotalFare))
    }

    /** The stand-in's categories, then Journalist (5), Rtd RTC Employee (6) and Defence (7); the press and defence cards are kept unchecked. */
    private fun moreCategories() = concessionCategories().apply {
        // Appended after the four base categories, these take spinner positions 4, 5 and 6.
        this += Gson().fromJson<List<ConcessionsCategory>>("""[{"id":5,"type":"Journalist","max_seats":2,"capture_card_details":true},
            {"id":6,"type":"Rtd RTC Employee","max_seats":2},{"id":7,"type":"Defence","max_seats":2,"capture_card_details":true}]""",
            object : TypeToken<List<ConcessionsCategory>>() {}.type)
    }

    @Test
    fun journalistAndRetiredEmployeeConcessionsClearATooLowAgeOnEitherLeg() {
        // The messages below show the limits: 12 for Journalist and 60 for Rtd RTC Employee.
        AppData.maxChildAgeLimit = 12
        AppData.minAgeForRetiredEmp = 60
        storeBooking(listOf(seat("A1", 500.0)), listOf(seat("B1", 480.0)), concessions = moreCategories())
        val a = openTravellers()
        val (row, back) = a.rows() + a.rows(R.id.rvTravellersReturn)
        fun state(of: ChildTravellersBinding = row) = "${of.etAge.text}|${of.concessionCardType.selectedItem}|${ShadowToast.getTextOfLatestToast()}"

        row.fill("Ravi", "10", male = true)
        settle()
        // At age 10 the Journalist pick is undone: the age is cleared, the spinner goes back to
        // General and a toast gives the minimum.
        row.choose(4)
        assertEquals("|General|Minimum age for Journalist should be 12", state())

        row.etAge.setText("30")
        settle()
        row.choose(4)
        // At age 30 the pick stands and no toast is raised.
        assertEquals("30|Journalist|null", state())
        // the press card typed within the second leaves the age check to run
        row.etAge.setText("11")
        row.concessionIdNumber.setText("PR100")
        settle()
        assertEquals("|General|Minimum age for Journalist should be 12", state())

        row.etAge.setText("45")
        settle()
        // 45 is below 60, so the Rtd RTC Employee pick is undone in the same way.
        row.choose(5)
        assertEquals("|General|Minimum age for Rtd RTC Employee should be 60", state())

        // an age at the limit, typed again after the pick, is kept
        val returnStates = listOf(4 to "12", 5 to "60").map { (position, age) ->
            back.etAge.setText(age)
            // The age is set before the pick so that the pick passes.
            settle()
            back.choose(position)
            back.etAge.setText(age)
            settle()
            val atLimit = state(back)
            // Dropping to 11 after the pick clears the age and resets the category for both types
            // on the return leg.
            back.etAge.setText("11")
            settle()
            "$atLimit ${state(back)}"
        }
        assertEquals(listOf("12|Journalist|null |General|Minimum age for Journalist should be 12",
            "60|Rtd RTC Employee|null |General|Minimum age for Rtd RTC Employee should be 60"), returnStates)
    }

    @Test
    fun aCardOrAgeTypedOnARowStaysWithThatRowOnEitherLeg() {
        storeBooking(listOf(seat("A1", 500.0), seat("A2", 500.0)), listOf(seat("B1", 480.0), seat("B2", 480.0)), concessions = moreCategories())
        val a = openTravellers()
        // The same steps run on each leg with a different card number, so a card or age must stay
        // on the row and leg where it was typed.
        for ((rows, card) in listOf(a.rows() to "DF100", a.rows(R.id.rvTravellersReturn) to "DF200")) {
            rows[0].fill("Ravi", "30", male = true)
            rows[1].fill("Asha", "40", male = false)
            rows[1].choose(6)
            assertTrue(rows[1].cardIdLayout.isShown && !rows[1].concessionNameLayout.isShown)
            rows[0].choose(3)
            rows[1].concessionIdNumber.setText(card)
            settle()
        }
        a.type(R.id.etEmail, "ravi@example.com")
        a.type(R.id.etMobileNumber, "9876500000")
        a.proceed()
        // The concessions reach payment in IS_CONCESSION_DATA, one entry per seat over both legs.
        // type carries the category id (7 for Defence at position 6), and isRoundTrip marks the
        // return seats.
        val concessions = shadowOf(a).nextStartedActivity.getSerializableExtra("IS_CONCESSION_DATA") as List<ConcessionDetail>
        assertEquals(listOf("A1 30 4 null false", "A2 40 7 DF100 false", "B1 30 4 null true", "B2 40 7 DF200 true"),
            concessions.map { "${it.seat} ${it.age} ${it.type} ${it.concessionCard} ${it.isRoundTrip}" })
    }

    @Test
    fun proceedRefusesUncheckedCardsAndMoreConcessionSeatsThanACategoryAllows() {
        storeBooking(listOf(seat("A1", 500.0), seat("A2", 500.0), seat("B1", 450.0), seat("B2", 450.0)), concessions = concessionCategories())
        val a = openTravellers()
        // Four Child picks, one more than the category allows; Proceed reports the limit before
        // checking any card.
        a.rows().forEachIndexed { i, row -> row.fill("P$i", "9", male = true); row.choose(3) }
        assertEquals("Max allowed persons for Child is 3", a.proceed())

        a.rows()[0].choose(1)
        // After A1 moves to Senior Citizen with no card, the seat-count check passes and the
        // missing ID is reported for that seat.
        assertEquals("Please enter a valid ID for seat number A1", a.proceed())
        assertNull(a.paymentSeats())
    }

    @Test
    fun loginByOtpDuringBookingStoresTheLoginAndGoesOn() {
        AppData.loginType = "Auto"
        storeBooking(listOf(seat("A1", 500.0)))
        val a = openTravellers()
        // btnLeft goes on to payment with the typed mobile and stores no login.
        a.proceedToSignup("9000000009").press(R.id.btnLeft)
        assertEquals("9000000009", a.paymentSeats()!!.contacts!!.mobileNumber)
        assertNull(ModelPreferencesManager.getLoginResponse())

        // btnCenter starts an OTP login, and a mobile with no customer is refused.
        assertEquals("No customer has mobile number 9000000009; sign up first", a.proceedToSignup("9000000009").press(R.id.btnCenter))
        assertEquals("OTP sent successfully", a.proceedToSignup("9876543210").press(R.id.btnCenter))
        val otp = ShadowDialog.getLatestDialog()
        assertEquals("Please enter the OTP sent to 9876543210", otp.findViewById<TextView>(R.id.tvContent).text.toString())
        // Verifying with an empty OTP field is refused with a toast.
        assertEquals("Please Enter OTP", otp.press(R.id.btnRight))
        otp.findViewById<EditText>(R.id.etOtp).setText("12345")
        // A wrong code keeps the OTP dialog open.
        assertEquals("Wrong OTP", otp.press(R.id.btnRight))
        assertTrue(otp.isShowing)

        // Resend opens a new OTP dialog; the old one is then closed and the code is typed into the
        // new one.
        assertEquals("OTP sent successfully", otp.press(R.id.tvResendOtp))
        val resent = ShadowDialog.getLatestDialog()
        otp.press(R.id.imgClose)
        assertFalse(otp.isShowing)
        // The server rule gives the code last sent to this number.
        resent.findViewById<EditText>(R.id.etOtp).setText(serverRule.server.lastOtp("9876543210"))
        resent.press(R.id.btnRight)
        assertFalse(resent.isShowing)
        // A right code closes the dialog, stores the customer's login and moves on to payment with
        // that mobile.
        assertEquals("asha.patil@example.com", ModelPreferencesManager.getLoginResponse()!!.body!!.customer!!.email)
        assertEquals("9876543210", a.paymentSeats()!!.contacts!!.mobileNumber)
    }

    @Test
    fun signUpByOtpDuringBookingSignsUpLogsInAndGoesOn() {
        AppData.loginType = "Forced"
        storeBooking(listOf(seat("A1", 500.0)))
        val a = openTravellers()
        // Under Forced, btnRight signs up, and a number already registered is refused.
        assertEquals("Mobile number 9876543210 is already registered; log in", a.proceedToSignup("9876543210").press(R.id.btnRight))

        // A new number gets an OTP, and verifying it creates the customer from the typed name,
        // e-mail and mobile, then logs in.
        a.proceedToSignup("9000000001").press(R.id.btnRight)
        val otp = ShadowDialog.getLatestDialog()
        otp.findViewById<EditText>(R.id.etOtp).setText(serverRule.server.lastOtp("9000000001"))
        otp.press(R.id.btnRight)
        val customer = ModelPreferencesManager.getLoginResponse()!!.body!!.customer!!
        assertEquals("Ravi ravi@example.com 9000000001", "${customer.firstName} ${customer.email} ${customer.mobileNumber}")
        assertEquals(listOf("A1"), a.paymentSeats()!!.seats!!.map { it.seatNumber })
    }
}
