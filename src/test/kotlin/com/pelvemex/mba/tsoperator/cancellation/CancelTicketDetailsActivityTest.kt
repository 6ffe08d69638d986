/*
 * Exercises CancelTicketDetailsActivity against the booking server that BookingServerRule starts
 * before each test. open hands the screen one ticket from the server's tickets.json as a JSON
 * string, optionally edited; tests then tap passenger rows and the cancel button, answer the
 * charges alert, and check either the refund status activity that gets started or the toast shown
 * on refusal. Each step that depends on the server polls with waitFor instead of idling the looper
 * once. AppData settings and the stored login decide which refund modes are shown, whether a UID
 * dialog replaces the alert, and whether a wallet refund is accepted.
 */
package com.pelvemex.mba.tsoperator.cancellation

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvemex.mba.tsoperator.BookingServerRule
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.CancelTicketDetailsActivity
import com.pelvemex.mba.tsoperator.activity.RefundStatusDetailActivity
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.pojo.login.login_request.LoginRequest
import com.pelvemex.mba.tsoperator.pojo.login.login_request.User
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // tall enough to lay out every row
class CancelTicketDetailsActivityTest {
    @get:Rule
    val serverRule = BookingServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use builds its service from APIClient after the
     * rule has pointed the base URL at this test's server.
     */
    private val api get() = APIClient.getClient()!!.create(ApiInterface::class.java)
    /**
     * Read when the test instance is built, before setUp changes the flags, so tearDown can put
     * back whatever values AppData held.
     */
    private val saved = listOf(AppData.isCouponAllowed, AppData.isAllowCashCredit, AppData.verifyUidToCancelTicket)

    @Before
    fun setUp() {
        AppData.isCouponAllowed = false
        AppData.isAllowCashCredit = false
        AppData.verifyUidToCancelTicket = false
        // Stores the server date format as year-month-day before any screen is opened in the test.
        ModelPreferencesManager.putServerDateFormat("yyyy-MM-dd")
    }

    @After
    fun tearDown() {
        AppData.isCouponAllowed = saved[0] as Boolean
        AppData.isAllowCashCredit = saved[1] as Boolean
        // verifyUidToCancelTicket is nullable, hence the cast to Boolean? rather than Boolean.
        AppData.verifyUidToCancelTicket = saved[2] as Boolean?
    }

    /** Opens the screen with the stand-in's entry for the ticket as DATA, changed by edit. */
    private fun open(number: String, edit: JsonObject.() -> Unit = {}): CancelTicketDetailsActivity {
        // first throws if no entry has the given ticket_number; the edit is applied to the parsed
        // object only, so the file on disk stays unchanged.
        val ticket = JsonParser.parseString(File("stubs/server/data/tickets.json").readText()).asJsonArray
            .map { it.asJsonObject }.first { it["ticket_number"].asString == number }.apply(edit)
        val intent = Intent(app, CancelTicketDetailsActivity::class.java).putExtra("DATA", ticket.toString())
        return Robolectric.buildActivity(CancelTicketDetailsActivity::class.java, intent).setup().get()
    }

    /** Stores the login the stand-in answers to the app's e-mail and password sign-in. */
    private fun signIn(email: String, password: String) {
        val request = LoginRequest().apply { user = User().also { it.email = email; it.password = password } }
        // The login goes straight through the API and its body is stored as the login response;
        // body()!! fails the test if the server returns no body.
        ModelPreferencesManager.putLoginResponse(api.login("android", request).execute().body()!!)
    }

    private fun rows(activity: Activity, list: Int): List<View> {
        // idleFor advances the looper clock by 50 ms, so tasks posted with a short delay also run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val view = activity.findViewById<RecyclerView>(list)
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun passenger(activity: Activity, seat: String) =
        rows(activity, R.id.passengerlist).first { it.text(R.id.item_seat_number) == seat }

    /**
     * A selected row gets a colorDim ColorDrawable background; any other background, or none,
     * counts as not shaded.
     */
    private fun shaded(row: View) = (row.background as? ColorDrawable)?.color == app.getColor(R.color.colorDim)

    private fun tapSeatsAndCancel(activity: Activity, vararg seats: String) {
        // Each seat's row is found afresh by its seat number, so the order of rows in the list
        // does not matter.
        seats.forEach { passenger(activity, it).performClick() }
        activity.findViewById<View>(R.id.button_cancel).performClick()
    }

    /** Waits for the charges alert and answers it with CANCEL TICKET; returns its message. */
    private fun confirmCharges(): String {
        // The charges depend on a server reply, so the alert appears only after that reply has
        // been handled on the main looper.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Cancellation Charges", shadowOf(alert).title)
        val message = shadowOf(alert).message.toString()
        // The positive button carries on with the cancellation; the message is read first so it
        // can still be returned.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return message
    }

    private fun refundStatus(activity: Activity): Intent {
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RefundStatusDetailActivity::class.java.name, started.component!!.className)
        return started
    }

    /** Cancelling seat A1 of TS1001 with the UID check on opens the UID dialog. */
    private fun uidDialogForSeatA1(): Pair<CancelTicketDetailsActivity, Dialog> {
        AppData.verifyUidToCancelTicket = true
        val activity = open("TS1001")
        tapSeatsAndCancel(activity, "A1")
        // The UID dialog is a plain Dialog, so it is found through ShadowDialog rather than
        // ShadowAlertDialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return activity to ShadowDialog.getLatestDialog()
    }

    private fun latestToastAfter(count: Int): String {
        // count is the number of toasts this test has already shown; waiting for more than that
        // keeps an earlier toast from being read as the answer.
        waitFor { ShadowToast.shownToastCount() > count }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun showsTheTicketAndCancelsTheChosenSeatPartially() {
        val activity = open("TS1001")

        val ticket = rows(activity, R.id.ticket_detail_list)
            .associate { it.text(R.id.tvTicketDataName) to it.text(R.id.tvTicketDataValue) }
        assertEquals("TS1001", ticket["Ticket Number"])
        assertEquals("Fri, 18 Dec 2026", ticket["Date of Journey"])
        assertEquals("Fri, 18 Dec 2026  21:30", ticket["Depart On"])
        assertEquals("Sat, 19 Dec 2026  01:45", ticket["Arrival On"])
        assertEquals("₹ 1450.00", ticket["Total fare"])
        // The ticket section has eleven rows, of which five are checked by value.
        assertEquals(11, ticket.size)
        val seats = rows(activity, R.id.passengerlist).map { it.text(R.id.item_seat_number) + " " + it.text(R.id.item_passenger_name) }
        assertEquals(listOf("A1 Asha Patil", "A2 Vikram Patil", "B1 Meera Patil"), seats)
        assertTrue(activity.findViewById<RadioButton>(R.id.radio_credit).isChecked)

        passenger(activity, "B1").performClick()
        // A first tap shades the row and a second clears it, so a tap toggles whether the seat is
        // chosen.
        assertTrue(shaded(passenger(activity, "B1")))
        passenger(activity, "B1").performClick()
        assertFalse(shaded(passenger(activity, "B1")))

        tapSeatsAndCancel(activity, "A1")
        // Charge 50 and refund 450 add up to 500, and 50 is 10% of that 500, so the percent
        // applies to the chosen seat alone.
        assertEquals("Cancel Percent: 10%\nCancel Fare: ₹ 50.00\nRefund Amount : ₹ 450.00", confirmCharges())

        val status = refundStatus(activity)
        assertEquals("TS1001", status.getStringExtra("TICKETNUMBER"))
        assertEquals("A1", status.getStringExtra("SEATNUMBER"))
        // Amounts in the extras are two-decimal text without the rupee sign, unlike the alert's
        // message.
        assertEquals("450.00", status.getStringExtra("REFUNDAMOUNT"))
        assertEquals("50.00", status.getStringExtra("CANCELLATIONCHARGE"))
        assertTrue(status.getStringExtra("REFUNDSTATUS")!!.startsWith("Your refund request of ₹ 450.00"))
        // Handing off to the refund status screen also finishes this one.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refundModesFollowTheSettingsAndTheTicket() {
        fun shown(activity: Activity) = listOf(R.id.layout_cash_credit, R.id.layout_coupon, R.id.layout_wallet)
            .map { activity.findViewById<View>(it).visibility == View.VISIBLE }

        // With both settings off, none of the three refund-mode layouts shows.
        assertEquals(listOf(false, false, false), shown(open("TS1001")))
        AppData.isAllowCashCredit = true
        AppData.isCouponAllowed = true
        // The wallet layout stays hidden for TS1001 whichever settings are on; TS1002 below shows
        // it.
        assertEquals(listOf(true, true, false), shown(open("TS1001")))
        // cash credit hidden: the coupon shown is the default, not the hidden cash credit
        val couponUsed = open("TS1001") { addProperty("is_coupon_used", true) }
        // The edit adds is_coupon_used to this copy of the ticket only, and that flag is what
        // hides cash credit here although the setting allows it.
        assertEquals(listOf(false, true, false), shown(couponUsed))
        assertEquals(listOf(false, true), listOf(R.id.radio_credit, R.id.radio_coupon).map { couponUsed.findViewById<RadioButton>(it).isChecked })
        tapSeatsAndCancel(couponUsed, "A1")
        confirmCharges()
        // The refund status text follows the checked mode, here the coupon.
        assertTrue(refundStatus(couponUsed).getStringExtra("REFUNDSTATUS")!!.contains("coupon code has been sent"))
        val wallet = open("TS1002")
        assertEquals(listOf(false, false, true), shown(wallet))
        // TS1002's data shows only the wallet layout and checks its radio by default.
        assertTrue(wallet.findViewById<RadioButton>(R.id.radio_wallet_refund).isChecked)
    }

    @Test
    fun cancelsTheWholeTicketForACouponWhenEverySeatIsChosen() {
        AppData.isCouponAllowed = true
        val activity = open("TS1001")
        activity.findViewById<View>(R.id.button_cancel).performClick()
        // With no seat chosen the press only shows a toast and asks for no charges, so no alert
        // exists yet.
        assertEquals("Please select Seat to cancel", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Clicking the coupon radio unchecks credit, so the radios act as one group.
        activity.findViewById<View>(R.id.radio_coupon).performClick()
        assertFalse(activity.findViewById<RadioButton>(R.id.radio_credit).isChecked)
        tapSeatsAndCancel(activity, "A1", "A2", "B1")
        // All three seats: 10% of the 1450 total fare gives 145, leaving 1305 to refund.
        assertEquals("Cancel Percent: 10%\nCancel Fare: ₹ 145.00\nRefund Amount : ₹ 1305.00", confirmCharges())

        val status = refundStatus(activity)
        // The first press, with no seat chosen, leaves no mark: every seat goes to the whole-ticket call.
        val confirmed = CancelTicketDetailsActivity::class.java.getDeclaredField("ticketDetailUrl")
            .apply { isAccessible = true }.get(activity).toString()
        // The private ticketDetailUrl is read by reflection; it holds the confirm path with no
        // partial part, so choosing every seat uses the whole-ticket cancel.
        assertTrue(confirmed, confirmed.contains("/api/cancellation/confirm") && !confirmed.contains("partial"))
        // The seat extra joins the chosen seats with commas, in the order A1, A2, B1.
        assertEquals("A1,A2,B1", status.getStringExtra("SEATNUMBER"))
        assertEquals("1305.00", status.getStringExtra("REFUNDAMOUNT"))
        assertTrue(status.getStringExtra("REFUNDSTATUS")!!.contains("coupon code has been sent"))
    }

    @Test
    fun walletBookingsAreRefundedToTheSignedInCustomersWallet() {
        // signIn stores this customer's login so the wallet refund has an account to go to.
        signIn("asha.patil@example.com", "9876543210")
        val partial = open("TS1002")
        tapSeatsAndCancel(partial, "A2")
        // For TS1002 seat A2 the percent is 25: charge 130 and refund 390 add up to 520, and 130
        // is 25% of 520.
        assertEquals("Cancel Percent: 25%\nCancel Fare: ₹ 130.00\nRefund Amount : ₹ 390.00", confirmCharges())
        val status = refundStatus(partial)
        assertEquals("A2", status.getStringExtra("SEATNUMBER"))
        assertEquals("390.00", status.getStringExtra("REFUNDAMOUNT"))

        // Seat 3 of TS2001 is cancelled already: seat 1 alone is listed, so choosing it cancels all.
        signIn("rahul.menon@example.com", "9123456780")
        // A second signIn replaces the stored login with the second customer's.
        val full = open("TS2001")
        assertEquals(listOf("1"), rows(full, R.id.passengerlist).map { it.text(R.id.item_seat_number) })
        tapSeatsAndCancel(full, "1")
        confirmCharges()
        // The status extras name seat 1 alone.
        assertEquals("1", refundStatus(full).getStringExtra("SEATNUMBER"))
    }

    @Test
    fun refusalsOfTheServerAreShownAndTheScreenStays() {
        // No stored login: the wallet refund is refused.
        val wallet = open("TS2001")
        tapSeatsAndCancel(wallet, "1")
        confirmCharges()
        // The refusal is shown as the first toast of the test.
        assertEquals("Sign in to get a wallet refund", latestToastAfter(0))
        // After a refusal nothing is started and the screen stays open.
        assertNull(shadowOf(wallet).nextStartedActivity)
        assertFalse(wallet.isFinishing)

        // Seat A1 is cancelled elsewhere after the screen opened: the charges are refused.
        val stale = open("TS1001")
        // Cancels A1 through the API directly, so the screen, still holding the ticket as it was
        // opened, asks charges for a seat the server has already cancelled.
        api.cancelTicketPartially("TS1001", "asha.patil@example.com", "2026-12-18", "2", "A1").execute()
        tapSeatsAndCancel(stale, "A1")
        // One toast was already shown above in this test, so the wait is for a second.
        assertEquals("Seat A1 of ticket TS1001 is already cancelled", latestToastAfter(1))
    }

    @Test
    fun theUidDialogChecksTheUidAndProceedsToCancel() {
        val (activity, dialog) = uidDialogForSeatA1()
        // The dialog shows the same charge text the alert showed for the same seat.
        assertEquals("Cancel Percent: 10%\nCancel Fare: ₹ 50.00\nRefund Amount : ₹ 450.00",
            dialog.findViewById<TextView>(R.id.cancel_percent_tv).text.toString())
        val proceed = dialog.findViewById<TextView>(R.id.proceed_tv)
        val mark = dialog.findViewById<ImageView>(R.id.validate_image)

        dialog.findViewById<EditText>(R.id.uid_et).setText("4821")
        // proceed becomes enabled only after work that does not finish at once, so the test polls;
        // the tick icon then marks the UID as valid.
        waitFor { proceed.isEnabled }
        assertEquals(R.drawable.ic_tick, shadowOf(mark.drawable).createdFromResId)

        // Proceeding from the dialog ends at the refund status screen, as the alert's positive
        // button does.
        proceed.performClick()
        assertEquals("450.00", refundStatus(activity).getStringExtra("REFUNDAMOUNT"))
    }

    @Test
    fun aWrongUidIsRefusedAndTheUidCanBeResent() {
        val dialog = uidDialogForSeatA1().second

        dialog.findViewById<EditText>(R.id.uid_et).setText("1234")
        // A wrong UID is refused with a toast, proceed stays disabled and the cross icon is shown.
        assertEquals("The UID does not match ticket TS1001", latestToastAfter(0))
        assertFalse(dialog.findViewById<View>(R.id.proceed_tv).isEnabled)
        assertEquals(R.drawable.ic_cross, shadowOf(dialog.findViewById<ImageView>(R.id.validate_image).drawable).createdFromResId)

        // resendOtp asks for the UID to be sent again; its confirmation is the second toast, and
        // the dialog stays open.
        dialog.findViewById<View>(R.id.resendOtp).performClick()
        assertEquals("The UID of ticket TS1001 was sent to asha.patil@example.com", latestToastAfter(1))
        assertTrue(dialog.isShowing)
    }
}
