/*
 * Drives each DialogUtils factory inside a Robolectric-created activity and checks what the user
 * sees: titles, messages, button labels, tint colours, drawables and visibility. It also clicks
 * the buttons to check which listener method runs and whether the dialog closes. Every listener
 * appends a short tag to the shared calls list, and each test ends by comparing that list, so call
 * order is part of what is checked. Dialogs are found through
 * ShadowAlertDialog.getLatestAlertDialog. Because of that, each lookup must follow the dialog it
 * is meant to inspect, before another one is opened.
 */
package com.pelvemex.mba.tsoperator.library

import android.app.Activity
import android.app.AlertDialog
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.PaymentDetailsActivity
import com.pelvemex.mba.tsoperator.listener.AlertDialogListener
import com.pelvemex.mba.tsoperator.listener.AlertOTPDialogListener
import com.pelvemex.mba.tsoperator.listener.DialogAnyClickListener
import com.pelvemex.mba.tsoperator.listener.DialogButtonListener
import com.pelvemex.mba.tsoperator.listener.DialogListListener
import com.pelvemex.mba.tsoperator.listener.DialogMultiButtonListener
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.dialog.DialogUtils
import com.pelvemex.mba.tsoperator.waitFor
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    /**
     * Tags recorded by the listeners in the order their callbacks fire. It starts empty for each
     * test because JUnit builds a new instance per test method.
     */
    private val calls = mutableListOf<String>()
    /**
     * The AlertDialog that the right-button and login callbacks receive. Tests compare it with the
     * latest shown dialog to prove the callback was handed that same dialog.
     */
    private var handedDialog: AlertDialog? = null
    private lateinit var activity: Activity

    /**
     * Records "ok" or "cancel" so the plain-alert test can check which of its buttons was routed
     * to which callback.
     */
    private val alertListener = object : AlertDialogListener {
        override fun okClick() { calls += "ok" }
        override fun cancelClick() { calls += "cancel" }
    }
    /**
     * The center tag joins name, email and mobile with bars. The right tag adds the typed OTP
     * string before them. For example, a right click with the OTP "1234" and empty fields is
     * recorded as "right 1234|||".
     */
    private val multiListener = object : DialogMultiButtonListener {
        override fun onLeftButtonClick() { calls += "left" }
        override fun onCenterButtonClick(name: String, email: String, mobile: String) { calls += "center $name|$email|$mobile" }
        override fun onRightButtonClick(str: String, builder: AlertDialog, name: String, email: String, phone: String) {
            calls += "right $str|$name|$email|$phone"; handedDialog = builder
        }
        // Neither of these two callbacks is expected to fire in these tests, so they record
        // nothing.
        override fun getDialogPositiveMultiButton(dataPos: Any?, dataOne: Any?, dataTwo: Any?) {}
        override fun getDialogNegativeMultiButton() {}
    }

    @Before
    fun setUp() {
        // A fresh activity is built before each test, so dialogs from an earlier test are never
        // attached to the activity in use.
        activity = Robolectric.buildActivity(PaymentDetailsActivity::class.java).setup().get()
        // Stores red as the icon and button colour before any dialog is built. The tint checks
        // compare button text against Color.RED, and they rely on this value being present.
        ModelPreferencesManager.putAppColorCodes(AppColorCodes().apply { iconsAndButtonsColor = "#FF0000" })
    }

    @After
    fun tearDown() {
        // Puts DialogUtils back to a default AppColorCodes. Without this, the red colour stored in
        // setUp could carry over into other test classes in the same run.
        DialogUtils.colorCodes = AppColorCodes()
    }

    /**
     * performClick returns true only when a click listener is attached, so an unwired button fails
     * here. Idling the main looper afterwards runs any posted work, such as a dismissal, before
     * the next assertion.
     */
    private fun click(view: View) {
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latest(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
    /**
     * Searches the most recent dialog, not the activity. The returned type is whatever the caller
     * asks for, so a wrong type fails at the cast.
     */
    private fun <T : View> view(id: Int): T = latest().findViewById(id)
    private fun texts(vararg ids: Int) = ids.map { view<TextView>(it).text.toString() }

    /**
     * Covers the AlertDialog-based helpers. They return their dialog or show it directly, and
     * their texts are read through the dialog shadow rather than by view id.
     */
    @Test
    fun plainAlertsShowTheirTextsTintTheirButtonAndRouteIt() {
        val alert = DialogUtils.alertFunction(activity, "Cancellation Charges", "Cancel Percent: 10%", "CANCEL TICKET", "CLOSE", alertListener)
        assertEquals("Cancellation Charges", shadowOf(alert).title)
        assertEquals("Cancel Percent: 10%", shadowOf(alert).message)
        val ok = alert.getButton(AlertDialog.BUTTON_POSITIVE)
        val cancel = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf("CANCEL TICKET", "CLOSE"), listOf(ok.text.toString(), cancel.text.toString()))
        // Only the positive button takes the configured red. The negative button keeps its default
        // text colour.
        assertEquals(Color.RED, ok.currentTextColor)
        assertNotEquals(Color.RED, cancel.currentTextColor)
        click(ok)
        assertFalse(alert.isShowing)

        // With this title the tinting is expected to flip: the negative button is red and the
        // positive one is not.
        val wallet = DialogUtils.alertFunction(activity, "Wallet Booking", "Pay from wallet?", "YES", "NO", alertListener)
        assertEquals(Color.RED, wallet.getButton(AlertDialog.BUTTON_NEGATIVE).currentTextColor)
        assertNotEquals(Color.RED, wallet.getButton(AlertDialog.BUTTON_POSITIVE).currentTextColor)
        // Clicking NO records "cancel". That is the middle entry of the list checked after the
        // Smart Miles alert.
        click(wallet.getButton(AlertDialog.BUTTON_NEGATIVE))

        val miles = DialogUtils.smartMilesOTPDialog(activity, "Smart Miles", "OTP sent", "OK", alertListener)
        assertEquals("Smart Miles", shadowOf(miles).title)
        assertEquals("OTP sent", shadowOf(miles).message)
        assertEquals(Color.RED, miles.getButton(AlertDialog.BUTTON_POSITIVE).currentTextColor)
        click(miles.getButton(AlertDialog.BUTTON_POSITIVE))
        // One entry for each click above, in click order: the cancellation OK, the wallet NO and
        // the Smart Miles OK.
        assertEquals(listOf("ok", "cancel", "ok"), calls)

        var okWhich = 0
        val okDialog = DialogUtils.showOkDialog(activity, "Notice", "Seat released", true, "OKAY") { _, which -> okWhich = which }
        assertTrue(okDialog.isShowing)
        // The dialog's context is a ContextWrapper whose base is this activity, so the dialog is
        // tied to the activity that opened it.
        assertSame(activity, (okDialog.context as ContextWrapper).baseContext)
        assertEquals("Notice", shadowOf(okDialog).title)
        assertEquals("Seat released", shadowOf(okDialog).message)
        click(okDialog.getButton(AlertDialog.BUTTON_POSITIVE).also { assertEquals("OKAY", it.text.toString()) })
        // The lambda is given the standard button constant, so okWhich becomes BUTTON_POSITIVE
        // (-1) rather than staying 0.
        assertEquals(AlertDialog.BUTTON_POSITIVE, okWhich)

        // This helper returns nothing, so the dialog it opens is picked up through latest().
        DialogUtils.customMessageDialog(activity, "Booking failed", "GOT IT")
        val message = latest()
        assertEquals("Booking failed", shadowOf(message).message)
        click(message.getButton(AlertDialog.BUTTON_POSITIVE).also { assertEquals("GOT IT", it.text.toString()) })
        assertFalse(message.isShowing)
    }

    /**
     * Exercises the UID dialog through the binding it returns, so views are reached directly
     * instead of through findViewById.
     */
    @Test
    fun uidDialogCallsBackAtFourCharactersAndRoutesResendAndProceed() {
        val uids = mutableListOf<String>()
        val any = object : DialogAnyClickListener {
            override fun onAnyClickListener(type: Int, view: Any, position: Int) { calls += "any $type" }
        }
        val binding = DialogUtils.uidCancellationDialogue(activity, "Cancellation Charges", "Cancel Percent: 10%", "CANCEL TICKET", "CLOSE", any) { uids += it }
        val dialog = latest()
        assertEquals(listOf("Cancellation Charges", "Cancel Percent: 10%", "CANCEL TICKET", "CLOSE"),
            listOf(binding.titleTv, binding.cancelPercentTv, binding.proceedTv, binding.cancelTv).map { it.text.toString() })
        // Proceed is enabled first, so the later assertion can show that typing is what disables
        // it.
        binding.proceedTv.isEnabled = true
        // Of the three texts, only the four-character "AB12" reaches the callback; the three- and
        // five-character values do not. After the last text is set, the check image is visible
        // with the cross drawable, and proceed is disabled.
        for (uid in listOf("AB1", "AB12", "AB123")) binding.uidEt.setText(uid)
        assertEquals(listOf("AB12"), uids)
        assertEquals(View.VISIBLE, binding.validateImage.visibility)
        assertEquals(R.drawable.ic_cross, shadowOf(binding.validateImage.drawable).createdFromResId)
        assertFalse(binding.proceedTv.isEnabled)

        // Resend reports type 0 to the any-click listener and leaves the dialog open.
        click(binding.resendOtp)
        assertTrue(dialog.isShowing)
        binding.proceedTv.isEnabled = true
        // Proceed reports type 1 and dismisses the dialog. It is re-enabled first because the
        // earlier typing left it disabled.
        click(binding.proceedTv)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("any 0", "any 1"), calls)

        // A second UID dialog is opened only to check that its cancel button closes it without
        // calling the any-click listener, which is why calls stays at two entries.
        val other = DialogUtils.uidCancellationDialogue(activity, "t", "m", "CANCEL TICKET", "CLOSE", any) { uids += it }
        click(other.cancelTv)
        assertFalse(latest().isShowing)
        assertEquals(listOf("any 0", "any 1"), calls)
    }

    /**
     * Covers the custom-layout dialogs. Their views are found by id on the latest dialog, and
     * their listener tags are checked together in the final assertion.
     */
    @Test
    fun buttonDialogsRouteEachButtonToTheirListener() {
        DialogUtils.customSingleButtonDialog(activity, "Thanks for your feedback", "OKAY", R.drawable.ic_tick,
            object : DialogButtonListener { override fun onOkButtonClick() { calls += "single ok" } })
        assertEquals(listOf("Thanks for your feedback", "OKAY"), texts(R.id.tvContent, R.id.btnOkay))
        // createdFromResId shows the icon was set from the exact drawable resource that was passed
        // in.
        assertEquals(R.drawable.ic_tick, shadowOf(view<ImageView>(R.id.imgIcon).drawable).createdFromResId)
        click(view(R.id.btnOkay))
        assertFalse(latest().isShowing)

        DialogUtils.customMultipleButtonDialog(activity, "Coupon OTP", "Enter the OTP", "OTP", "CANCEL", "RESEND", "APPLY", multiListener)
        val coupon = latest()
        assertEquals(listOf("Coupon OTP", "Enter the OTP", "CANCEL", "RESEND", "APPLY"),
            texts(R.id.tvTitle, R.id.tvContent, R.id.btnLeft, R.id.btnCenter, R.id.btnRight))
        view<EditText>(R.id.etOtp).setText("1234")
        // Center is called with empty name, email and mobile, recorded as "center ||". The OTP
        // typed just before is not passed on.
        click(view(R.id.btnCenter))
        // Right passes the typed "1234" plus three empty fields, and the dialog itself. It does
        // not close the dialog, which is left to the callback owner.
        click(view(R.id.btnRight))
        assertSame(coupon, handedDialog)
        assertTrue(coupon.isShowing)
        // Only the left button is expected to dismiss the coupon dialog.
        click(view(R.id.btnLeft))
        assertFalse(coupon.isShowing)

        val otp = object : AlertOTPDialogListener {
            override fun onLoginClick(str: String, builder: AlertDialog) { calls += "login $str"; handedDialog = builder }
            override fun onResendClick() { calls += "resend" }
            // The close callback must receive the dialog that is currently showing. The assertion
            // inside it checks this while the click is being handled.
            override fun onCloseClick(builder: AlertDialog) { calls += "close"; assertSame(latest(), builder) }
        }
        DialogUtils.otpValidationDialog(activity, R.drawable.ic_check_circle, "OTP Authentication", "Sent to 9876543210", "LOGIN", otp)
        val validation = latest()
        assertEquals(listOf("OTP Authentication", "Sent to 9876543210", "LOGIN"), texts(R.id.tvTitle, R.id.tvContent, R.id.btnRight))
        assertEquals(R.drawable.ic_check_circle, shadowOf(view<ImageView>(R.id.imgTitle).drawable).createdFromResId)
        click(view(R.id.imgClose))
        click(view(R.id.tvResendOtp))
        view<EditText>(R.id.etOtp).setText("4321")
        // Login passes the typed OTP and the dialog, and keeps it open, just like the coupon
        // dialog's right button.
        click(view(R.id.btnRight))
        assertSame(validation, handedDialog)
        assertTrue(validation.isShowing)

        DialogUtils.referAndEarnDialog(activity, "Refer a friend and earn 50 miles")
        assertEquals(listOf("Refer a friend and earn 50 miles"), texts(R.id.tvContent))
        click(view(R.id.imgClose))
        assertFalse(latest().isShowing)

        // The lambda runs on cancel. The dialog is still showing afterwards, so the helper leaves
        // closing to the caller.
        val upi = DialogUtils.upiTransactionCheckStatusDialog(activity) { calls += "upi cancel" }
        val upiCancel = view<TextView>(R.id.btnCancel)
        // The cancel text uses the red stored in setUp.
        assertEquals(Color.RED, upiCancel.currentTextColor)
        click(upiCancel)
        assertTrue(upi.isShowing)

        // Tags from every click in this test, in order. The close and resend tags come before
        // login because of the click order above.
        assertEquals(listOf("single ok", "center ||", "right 1234|||", "left", "close", "resend", "login 4321", "upi cancel"), calls)
    }

    /**
     * customListDialog takes a token as its first argument. With an empty token the Okay button is
     * hidden and the cancel/sign-up row is shown. A non-empty token reverses this.
     */
    @Test
    fun dealsDialogListsTheDescriptionsAndOffersOkayOnlyWithAToken() {
        val listener = object : DialogListListener {
            override fun onOkayButtonClick() { calls += "okay" }
            override fun onCancelButtonClick() { calls += "cancel" }
            override fun onSignupButtonClick() { calls += "signup" }
        }
        DialogUtils.customListDialog("", activity, listOf("10% off on e-tickets", "Free cancellation"), listener)
        // Idling lets the RecyclerView lay out its rows, so the children below exist when they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = view<RecyclerView>(R.id.rvDescription)
        assertEquals(listOf("10% off on e-tickets", "Free cancellation"),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.GONE, view<View>(R.id.btnOkay).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.layoutButtons).visibility)
        // This click records "cancel", and no dismissal is checked here. The next dialog is opened
        // fresh for the sign-up click.
        click(view(R.id.btnCancel))
        DialogUtils.customListDialog("", activity, listOf("Free cancellation"), listener)
        click(view(R.id.btnSignup))
        assertFalse(latest().isShowing)

        DialogUtils.customListDialog("token", activity, listOf("Free cancellation"), listener)
        assertEquals(View.GONE, view<View>(R.id.layoutButtons).visibility)
        click(view(R.id.btnOkay))
        assertFalse(latest().isShowing)
        assertEquals(listOf("cancel", "signup", "okay"), calls)
    }

    /**
     * Opens the auto-signup dialog three times: two button routes are checked with skip shown, and
     * one with skip hidden. Tapping a read-only text field hides it and shows a pre-filled edit
     * field in its place.
     */
    @Test
    fun autoSignupDialogEditsTheTappedFieldsAndHandsOnTheValues() {
        // showSkip is the only argument that changes between openings. It decides whether the left
        // button is visible.
        fun open(showSkip: Boolean) = DialogUtils.autoSignupDialog(activity, R.drawable.ic_right, showSkip, "Create login", "Sign up to book faster",
            "Ravi", "9876543210", "ravi@mail.in", "SKIP", "LOGIN", "SIGN UP & PROCEED", multiListener)

        open(true)
        assertEquals(listOf("Create login", "Sign up to book faster", "Ravi", "9876543210", "ravi@mail.in", "SKIP", "LOGIN", "SIGN UP & PROCEED"),
            texts(R.id.tvTitle, R.id.tvContent, R.id.tvName, R.id.tvPhone, R.id.tvEmail, R.id.btnLeft, R.id.btnCenter, R.id.btnRight))
        assertEquals(View.VISIBLE, view<View>(R.id.btnLeft).visibility)
        click(view(R.id.tvName))
        assertEquals(View.GONE, view<View>(R.id.tvName).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.etNameParent).visibility)
        assertEquals("Ravi", view<EditText>(R.id.etName).text.toString())
        view<EditText>(R.id.etName).setText("Ravi Kumar")
        click(view(R.id.tvEmail))
        view<EditText>(R.id.etEmail).setText("ravi.k@mail.in")
        // The phone field was never tapped, so its edit parent stays hidden, and the center
        // callback later receives the original phone.
        assertEquals(View.GONE, view<View>(R.id.etPhoneParent).visibility)
        // Center passes the edited name and email and the unchanged phone, in name, email, mobile
        // order, then closes the dialog.
        click(view(R.id.btnCenter))
        assertFalse(latest().isShowing)

        open(false)
        val signup = latest()
        assertEquals(View.GONE, view<View>(R.id.btnLeft).visibility)
        click(view(R.id.tvPhone))
        view<EditText>(R.id.etPhone).setText("9123456780")
        // Right passes an empty first string, then the original name and email and the edited
        // phone. It hands over the dialog and closes it, unlike the coupon dialog's right button.
        click(view(R.id.btnRight))
        assertSame(signup, handedDialog)
        assertFalse(signup.isShowing)

        open(true)
        click(view(R.id.btnLeft))
        assertFalse(latest().isShowing)
        // One entry per button press over the three openings: center, right, then left.
        assertEquals(listOf("center Ravi Kumar|ravi.k@mail.in|9876543210", "right |Ravi|ravi@mail.in|9123456780", "left"), calls)
    }

    /**
     * Serves a real PNG from a local HTTP server so the dialog's download path runs for real, with
     * no network access.
     */
    @Test
    fun imageDialogShowsTheImageLoadedFromItsUrl() {
        val png = File("src/main/res/drawable/ic_tick.png").readBytes()
        // Port 0 lets the OS choose a free loopback port. The URL is built afterwards from the
        // address the server actually bound.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/offer.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            DialogUtils.imageDialog(activity, "http://${server.address.hostString}:${server.address.port}/offer.png")
            val image = view<ImageView>(R.id.imgOffer)
            // The image loads asynchronously. The test waits until the image view holds a
            // BitmapDrawable before reading it.
            waitFor { image.drawable is BitmapDrawable }
            val expected = BitmapFactory.decodeByteArray(png, 0, png.size)
            val shown = (image.drawable as BitmapDrawable).bitmap
            // Only width and height are compared, not pixels, against the same bytes decoded
            // directly.
            assertEquals(listOf(expected.width, expected.height), listOf(shown.width, shown.height))
            assertTrue(latest().isShowing)
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
    }
}
