/*
 * Seeds and drives the traveller screen for the tests. storeBooking writes the schedules, stages,
 * fares and reservation ids to ModelPreferencesManager and the seat lists to the common module.
 * signIn stores a login fetched from the server, and openTravellers starts the screen with its
 * route extras. Both storeBooking and signIn must run before openTravellers, because the screen
 * reads their values when it is created. The view helpers wrap rows and fields, settle waits out
 * debounces and network calls, and resetBooking restores the AppData flags and seat lists but
 * leaves the preferences as they are.
 */
package com.pelvemex.mba.tsoperator.travellers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.TravellersActivity
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.databinding.ChildTravellersBinding
import com.pelvemex.mba.tsoperator.pojo.available_routes.Result
import com.pelvemex.mba.tsoperator.api.APIClient
import com.pelvemex.mba.tsoperator.api.ApiInterface
import com.pelvemex.mba.tsoperator.pojo.login.login_request.LoginRequest
import com.pelvemex.mba.tsoperator.pojo.login.login_request.User
import com.pelvemex.mba.tsoperator.waitFor
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.pelvemex.mba.tsoperator.pojo.service_details.CoachSeat
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.isServiceTaxApplicable
import com.pelvemex.mba.tsoperator.util.common.nationalOperator
import com.pelvemex.mba.tsoperator.util.common.selectedSeats
import com.pelvemex.mba.tsoperator.util.common.selectedSeatsReturn
import com.pelvemex.mba.tsoperator.util.common.setBoardingPoint
import com.pelvemex.mba.tsoperator.util.common.setBoardingPointReturn
import com.pelvemex.mba.tsoperator.util.common.setDroppingPoint
import com.pelvemex.mba.tsoperator.util.common.setDroppingPointReturn
import com.pelvemex.mba.tsoperator.util.constants.PREF_SCHEDULE
import com.pelvemex.mba.tsoperator.util.constants.PREF_SCHEDULE_RETURN
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/* What the search, seat and stage screens leave for the traveller screen, as the README says. */

fun seat(number: String, fare: Double, ladies: Boolean = false) =
    CoachSeat().apply { this.number = number; this.fare = fare; isLadiesSeat = ladies }

private fun stage(id: String, name: String) = Stage().apply { this.id = id; this.name = name }

private fun schedule(origin: String, destination: String, dep: String, arr: String, reservation: Int) =
    Result().apply { this.origin = origin; this.destination = destination; depTime = dep; arrTime = arr; reservationId = reservation }

/** The stand-in's concession categories, as the service details would bring them. */
fun concessionCategories(): ArrayList<ConcessionsCategory> = Gson().fromJson(
    File("stubs/server/data/concession_categories.json").readText(),
    object : TypeToken<ArrayList<ConcessionsCategory>>() {}.type
)

/**
 * Mumbai - Pune on reservation 1001 with the onward seats, and Pune - Mumbai on 1002 with the
 * return seats when there are any (a round trip).
 */
fun storeBooking(
    onward: List<CoachSeat>,
    returning: List<CoachSeat> = listOf(),
    concessions: ArrayList<ConcessionsCategory> = ArrayList()
) {
    // The summary's route and times are read from this schedule, stored under PREF_SCHEDULE.
    ModelPreferencesManager.put(schedule("Mumbai", "Pune", "07:00", "10:30", 1001), PREF_SCHEDULE)
    // Copied into a new list, so the caller's list is not the one the screen holds.
    selectedSeats = ArrayList(onward)
    setBoardingPoint(stage("11", "Dadar"))
    setDroppingPoint(stage("21", "Swargate"))
    ModelPreferencesManager.putString("pref journey date day", "2026-12-18")
    // The total is the sum of the seat fares as a Double string: 500.0 + 650.0 gives "1150.0".
    // Every seat needs a fare, or !! throws.
    ModelPreferencesManager.putString("pref total fare", onward.sumOf { it.fare!! }.toString())
    ModelPreferencesManager.putString("pref reservation id", "1001")
    ModelPreferencesManager.putString("pref source id copy", "1")
    ModelPreferencesManager.putString("pref destination id copy", "2")
    ModelPreferencesManager.putConcessionsCategoryList(concessions)
    // A non-empty return list sets roundTrip and stores the second leg; an empty one leaves
    // roundTrip as it was.
    if (returning.isNotEmpty()) {
        AppData.roundTrip = true
        ModelPreferencesManager.put(schedule("Pune", "Mumbai", "18:00", "21:15", 1002), PREF_SCHEDULE_RETURN)
        selectedSeatsReturn = ArrayList(returning)
        setBoardingPointReturn(stage("31", "Shivajinagar"))
        setDroppingPointReturn(stage("41", "Dadar"))
        ModelPreferencesManager.putString("pref return date", "2026-12-20")
        ModelPreferencesManager.putString("pref journey date day return", "2026-12-20")
        ModelPreferencesManager.putString("pref total fare return", returning.sumOf { it.fare!! }.toString())
        ModelPreferencesManager.putString("pref reservation id return", "1002")
    }
}

/** Signs in with the stand-in (e-mail and password, the password being the mobile) and stores the login. */
fun signIn(email: String = "asha.patil@example.com", password: String = "9876543210") {
    val user = User().apply { this.email = email; this.password = password }
    // execute runs the login call synchronously, so the login is stored before the test goes on;
    // !! fails if the client or the body is missing.
    val call = APIClient.getClient()!!.create(ApiInterface::class.java).login("Android", LoginRequest().apply { this.user = user })
    ModelPreferencesManager.putLoginResponse(call.execute().body()!!)
}

/** Opens the screen as the dropping-point tab does. */
fun openTravellers(): TravellersActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, TravellersActivity::class.java)
        .putExtra(app.getString(R.string.SOURCE), "Mumbai")
        .putExtra(app.getString(R.string.DESTINATION), "Pune")
    // setup takes the activity through create, start and resume, so the rows are laid out when it
    // returns.
    return Robolectric.buildActivity(TravellersActivity::class.java, intent).setup().get()
}

/**
 * Binds only the children attached to the RecyclerView, in child order, so rows not laid out are
 * missing from the list.
 */
fun TravellersActivity.rows(id: Int = R.id.rvTravellers): List<ChildTravellersBinding> {
    val list = findViewById<RecyclerView>(id)
    return (0 until list.childCount).map { ChildTravellersBinding.bind(list.getChildAt(it)) }
}

/**
 * performClick checks the radio and runs its click listeners, as a tap would.
 */
fun ChildTravellersBinding.fill(name: String, age: String, male: Boolean) {
    etFirstName.setText(name)
    etAge.setText(age)
    (if (male) rbMale else rbFemale).performClick()
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/**
 * isShown is false if the view or any of its ancestors is not visible.
 */
fun Activity.shown(id: Int) = findViewById<View>(id).isShown

/** Lets the debounces (1 s) fire and the server's answers arrive, up to three calls in a row. */
fun settle() {
    // The dispatcher of the app's OkHttp client counts the calls still in flight.
    val calls = (APIClient.getClient()!!.callFactory() as OkHttpClient).dispatcher
    // Each round moves the main looper 1.1 s, past a 1 s debounce, then waits until no call is
    // running. Three rounds cover a chain in which one answer triggers the next call.
    repeat(3) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitFor { calls.runningCallsCount() == 0 }
    }
    // A last idle runs whatever the final answers posted to the main thread.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Spinner picks as on a device: Robolectric's own shortcut calls the listener at once without the
 * selected view, which the row's listeners take as non-null.
 */
fun useRealSpinners() {
    // Robolectric reads this system property; resetBooking clears it again.
    System.setProperty("robolectric.useRealSpinnerSelection", "true")
}

/** Puts back the settings and selections the traveller screen reads, as a fresh process has them. */
fun resetBooking() {
    AppData.roundTrip = false
    AppData.loginType = "Manual"
    AppData.phoneNumCount = 10
    AppData.passengerDetailsConfig = null
    AppData.idCardTypes = listOf()
    AppData.passportDetailEnabled = false
    AppData.maxChildAgeLimit = null
    AppData.minAgeForRetiredEmp = null
    AppData.showCountriesIsdCodesSelection = false
    AppData.sendBookingViaWhatsapp = false
    AppData.subDomainName = ""
    AppData.gstInfo = null
    selectedSeats = ArrayList()
    selectedSeatsReturn = ArrayList()
    nationalOperator = true
    isServiceTaxApplicable = false
    // Without the property, later tests get Robolectric's default spinner selection.
    System.clearProperty("robolectric.useRealSpinnerSelection")
}
