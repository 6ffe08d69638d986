/*
 * Drives BoardingDroppingTabsActivity, which holds BoardingPointFragment and DroppingPointFragment
 * in a ViewPager, with stage lists passed in its intent as the caller passes them. Each test finds
 * a tab's fragment view, reads or filters its rows, and picks a row by clicking its child layout;
 * a boarding pick moves the pager to the dropping tab, and a dropping pick starts the next screen.
 * Picks are checked through the tab titles, stored preferences, the boarding and dropping point
 * getters, and the AppData date slots, which reset clears because they outlive a test. The near-me
 * button is followed through SearchNearPlaces, with Robolectric's location manager set to a known
 * place.
 */
package com.pelvemex.mba.tsoperator.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.activity.AvailableRoutesActivity
import com.pelvemex.mba.tsoperator.activity.BoardingDroppingTabsActivity
import com.pelvemex.mba.tsoperator.activity.NewCoachLayoutActivity
import com.pelvemex.mba.tsoperator.activity.SearchNearPlaces
import com.pelvemex.mba.tsoperator.activity.TravellersActivity
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.getBoardingPoint
import com.pelvemex.mba.tsoperator.util.common.getBoardingPointReturn
import com.pelvemex.mba.tsoperator.util.common.getDroppingPoint
import com.pelvemex.mba.tsoperator.util.common.getDroppingPointReturn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for every row
class BoardingDroppingTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun stage(id: String, name: String, time: String, date: String, lat: String?, lon: String?) =
        Stage().apply {
            this.id = id; this.name = name; this.time = time; travelDate = date; latitude = lat; longitude = lon
        }

    /**
     * landMark is set only on Shivajinagar, so its row alone shows a landmark.
     */
    private val shivajinagar = stage("21", "Shivajinagar", "21:00", "2026-08-01", "18.5314", "73.8446")
        .apply { landMark = "Near station" }
    private val lonavala = stage("22", "Lonavala", "00:30", "2026-08-02", "18.7546", "73.4062")
    private val hinjewadi = stage("23", "Hinjewadi", "20:30", "2026-08-01", "18.5913", "73.7389")
    private val panvel = stage("31", "Panvel", "05:30", "2026-08-02", "18.9894", "73.1175")
    private val bandra = stage("32", "Bandra", "06:30", "2026-08-02", "19.0596", "72.8295")
    /**
     * Each stage has its own coordinates, so a near-me sort has a clear order from each test
     * location.
     */
    private val dadar = stage("33", "Dadar", "06:00", "2026-08-02", "19.0178", "72.8478")

    /** Starts the host as its caller does, source Pune, destination Mumbai. */
    private fun host(boarding: List<Stage>, dropping: List<Stage>, isRound: Boolean = false): AppCompatActivity {
        // The lists go in as ArrayList extras under the host's key names, with fixed source and
        // destination names that later appear in the next screen's extras.
        val intent = Intent(app, BoardingDroppingTabsActivity::class.java)
            .putExtra("boardingPointsList", ArrayList(boarding)).putExtra("droppingPointsList", ArrayList(dropping))
            .putExtra("source", "Pune").putExtra("destination", "Mumbai").putExtra("isRound", isRound)
        return Robolectric.buildActivity(BoardingDroppingTabsActivity::class.java, intent).setup().get()
    }

    private inline fun <reified F : Fragment> tab(host: AppCompatActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one fragment of the type is attached, and requireView fails
        // if its view has not been created.
        return host.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    }

    private fun rows(tab: View): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val rv = tab.findViewById<RecyclerView>(R.id.rvBoardingDroppingPoints)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun names(tab: View) = rows(tab).map { it.findViewById<TextView>(R.id.tvBoardingPointName).text.toString() }

    /**
     * The click target is the row's child layout, not the row itself.
     */
    private fun pick(tab: View, row: Int) = rows(tab)[row].findViewById<View>(R.id.layoutChild).performClick()

    private fun tabText(host: Activity, i: Int) = host.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.text.toString()

    /** Taps near me, runs SearchNearPlaces with the started intent and hands its answer back; returns DATA. */
    private fun nearMe(host: Activity, tab: View): String? {
        // The near-me layout starts SearchNearPlaces for a result rather than searching itself.
        tab.findViewById<View>(R.id.layout_select_drop_point).performClick()
        val asked = shadowOf(host).nextStartedActivityForResult
        assertEquals(SearchNearPlaces::class.java.name, asked.intent.component!!.className)
        // The activity is only created, and by then it already holds result code 1 and its DATA
        // extra.
        val search = Robolectric.buildActivity(SearchNearPlaces::class.java, asked.intent).create().get()
        assertEquals(1, shadowOf(search).resultCode)
        // Handing the search's result back to the host is what makes the tab reorder its list.
        shadowOf(host).receiveResult(asked.intent, 1, shadowOf(search).resultIntent)
        return shadowOf(search).resultIntent.getStringExtra("DATA")
    }

    private fun locate(lat: Double, lon: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The GPS provider is enabled and given a last-known fix stamped with the current time, so
        // code reading the last location finds one.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
    }

    @After
    fun reset() {
        // AppData fields are process-wide, so each test's flags and dates are cleared here.
        AppData.allowBpDpFare = false; AppData.roundTrip = false; AppData.nextDate = ""
        AppData.departureDate = ""; AppData.departureDateR = ""; AppData.arrivalDate = ""; AppData.arrivalDateR = ""
        AppData.bpDate = ""; AppData.bpDateR = ""; AppData.dpDate = ""; AppData.dpDateR = ""
    }

    @Test
    fun boardingTabListsFiltersOpensTheMapAndAPickMovesToTheDroppingTab() {
        AppData.nextDate = "02 Aug"
        // lonavala is changed in place, marked as next day and stripped of its latitude, so its
        // row shows the next-date suffix and no map link.
        val host = host(listOf(shivajinagar, lonavala.apply { isNextDay = "YES_LABEL"; latitude = null }), listOf(dadar))
        val boarding = tab<BoardingPointFragment>(host)
        assertEquals(listOf("Select Boarding Point", "Select Dropping Point"), listOf(tabText(host, 0), tabText(host, 1)))
        assertEquals(listOf("Shivajinagar", "Lonavala"), names(boarding))
        val (first, second) = rows(boarding)
        // A next-day stage shows its time followed by AppData.nextDate in brackets; a same-day
        // stage shows the time alone.
        assertEquals(listOf("21:00", "00:30 (02 Aug)"), listOf(first, second).map { it.findViewById<TextView>(R.id.tvBoardingPointTime).text.toString() })
        assertEquals("Near station", first.findViewById<TextView>(R.id.tvLandmark).text.toString())
        // The order is landmark for both rows, then map link for both: the landmark hides where
        // none is set, and the map link hides where the latitude is null.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE),
            listOf(R.id.tvLandmark, R.id.tvViewLocation).flatMap { id -> listOf(first, second).map { it.findViewById<View>(id).visibility } })

        first.findViewById<View>(R.id.tvViewLocation).performClick()
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val map = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The map link puts a navigation intent to the stage's latitude and longitude inside a
        // chooser.
        assertEquals("google.navigation:q=18.5314,73.8446", map.dataString)

        // Upper-case LONA still finds Lonavala, so the filter ignores case.
        boarding.findViewById<EditText>(R.id.et_search).setText("LONA")
        assertEquals(listOf("Lonavala"), names(boarding))
        pick(boarding, 0)

        // A boarding pick moves the pager to the dropping tab and renames the boarding tab after
        // the stage.
        assertEquals(1, host.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("Lonavala", tabText(host, 0))
        assertEquals(listOf("Lonavala", "22", "00:30"), listOf("pref boarding", "pref boarding id", "pref departure time").map { ModelPreferencesManager.getString(it) })
        assertEquals("22", getBoardingPoint().id)
        // A boarding stage's travel date fills both departureDate and bpDate.
        assertEquals(listOf("2026-08-02", "2026-08-02"), listOf(AppData.departureDate, AppData.bpDate))
    }

    @Test
    fun droppingTabFiltersAndAPickGoesOnToTravellers() {
        val host = host(listOf(shivajinagar), listOf(dadar, bandra))
        val dropping = tab<DroppingPointFragment>(host)
        assertEquals("Select Dropping Point", dropping.findViewById<TextView>(R.id.text_bpdp).text.toString())
        assertEquals(listOf("Dadar", "Bandra"), names(dropping))

        dropping.findViewById<EditText>(R.id.et_search).setText("band")
        assertEquals(listOf("Bandra"), names(dropping))
        // With allowBpDpFare and roundTrip off, a dropping pick goes straight to
        // TravellersActivity, even with no boarding pick made.
        pick(dropping, 0)

        val next = shadowOf(host).nextStartedActivity
        assertEquals(TravellersActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("Pune", "Mumbai"), listOf(next.getStringExtra("SOURCE"), next.getStringExtra("DESTINATION")))
        // The picked row's radio stays checked after the pick.
        assertTrue(rows(dropping)[0].findViewById<RadioButton>(R.id.radioBoarding).isChecked)
        assertEquals("Bandra", tabText(host, 1))
        assertEquals("32", getDroppingPoint().id)
        // pref is return type holds the text FALSE for a one-way trip.
        assertEquals(listOf("Bandra", "06:30", "FALSE"), listOf("pref dropping", "pref arrival time", "pref is return type").map { ModelPreferencesManager.getString(it) })
        // The dropping stage's travel date fills arrivalDate and dpDate.
        assertEquals(listOf("2026-08-02", "2026-08-02"), listOf(AppData.arrivalDate, AppData.dpDate))
    }

    @Test
    fun nearMeSortsEachTabNearestFirstAndATapSelectsTheTappedStage() {
        // Wakad stands where Hinjewadi does; Parel's coordinates begin Dadar's
        val wakad = stage("24", "Wakad", "20:40", "2026-08-01", "18.5913", "73.7389")
        val parel = stage("34", "Parel", "06:10", "2026-08-02", "19.01", "72.84")
        val host = host(listOf(shivajinagar, lonavala, hinjewadi, wakad), listOf(panvel, bandra, dadar, parel))
        val boarding = tab<BoardingPointFragment>(host)
        // nearMe returns the DATA extra the search handed back, so the answer text itself is
        // checked here.
        assertEquals("00", nearMe(host, boarding)) // location not granted: order kept
        assertEquals(listOf("Shivajinagar", "Lonavala", "Hinjewadi", "Wakad"), names(boarding))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locate(18.59, 73.74)
        // With the permission granted, the answer is the fix as latitude#longitude, and the list
        // is then sorted by nearness to it.
        assertEquals("18.59#73.74", nearMe(host, boarding))
        // From 18.59, 73.74 Hinjewadi and Wakad differ by about 0.001 in each coordinate,
        // Shivajinagar by 0.06 and 0.10, Lonavala by 0.16 and 0.33; Hinjewadi and Wakad tie, and
        // Hinjewadi, given first, stays first.
        assertEquals(listOf("Hinjewadi", "Wakad", "Shivajinagar", "Lonavala"), names(boarding))
        // Row 0 after the sort is Hinjewadi, so the pick stores id 23, not Shivajinagar's 21.
        pick(boarding, 0)
        assertEquals("23", getBoardingPoint().id)

        val dropping = tab<DroppingPointFragment>(host)
        // A new fix is set before the dropping search, so each tab sorts from the location current
        // at its own request.
        locate(19.02, 72.85)
        nearMe(host, dropping)
        // From 19.02, 72.85 Dadar differs by about 0.002 in each coordinate, Parel by 0.01, Bandra
        // by 0.04 and 0.02, and Panvel by 0.03 and 0.27.
        assertEquals(listOf("Dadar", "Parel", "Bandra", "Panvel"), names(dropping))
        pick(dropping, 0)
        assertEquals("33", getDroppingPoint().id)
    }

    @Test
    fun droppingPickGoesOnToCoachLayoutRoutesOrReturnTravellers() {
        // fares by stage: the coach layout, with the journey as stored and the host closed
        AppData.allowBpDpFare = true
        // These stored journey values reappear as the coach layout screen's extras below.
        mapOf("pref journey date" to "2026-08-01", "pref source id" to "1", "pref dest id" to "2",
            "pref reservation id" to "R100", "pref bus type" to "AC Sleeper", "pref bus name" to "Night Rider")
            .forEach { (k, v) -> ModelPreferencesManager.putString(k, v) }
        val fares = host(listOf(shivajinagar), listOf(dadar))
        // The boarding pick comes first so the coach layout extras carry a boarding stage and
        // departure time.
        pick(tab<BoardingPointFragment>(fares), 0)
        pick(tab<DroppingPointFragment>(fares), 0)
        val coach = shadowOf(fares).nextStartedActivity
        assertEquals(NewCoachLayoutActivity::class.java.name, coach.component!!.className)
        // Comparing the whole key set shows no other extra is sent; both details take the form
        // name,city - time, with the host's source and destination as the cities.
        assertEquals(mapOf("JOURNEY_DATE" to "2026-08-01", "SOURCE" to "Pune", "DESTINATION" to "Mumbai", "SOURCE_ID" to "1",
            "DESTINATION_ID" to "2", "RESERVATION_ID" to "R100", "DEPARTURE_TIME" to "21:00", "SCREEN_IS_ROUND" to "false",
            "BUS_TYPE" to "AC Sleeper", "DROPPING_DETAILS" to "Dadar,Mumbai - 06:00",
            "BOARDING_DETAILS" to "Shivajinagar,Pune - 21:00", "BUS_NAME" to "Night Rider", "BOARDING_AT" to "21", "DROP_OFF" to "33"),
            coach.extras!!.keySet().associateWith { coach.extras!!.get(it).toString() })
        // This path fills AppData.nextDate, which reset left empty.
        assertEquals("02 Aug", AppData.nextDate)
        assertEquals("33", ModelPreferencesManager.getString("pref dropping id"))
        // On this path the host finishes after starting the coach layout.
        assertTrue(fares.isFinishing)

        // round trip, onward leg: the routes screen searches the return
        AppData.allowBpDpFare = false
        AppData.roundTrip = true
        // With roundTrip on and a return date stored, an onward dropping pick goes to
        // AvailableRoutesActivity instead of travellers.
        ModelPreferencesManager.putString("pref return date", "2026-08-05")
        // No boarding pick is made on this host; it stays open and is used again at the end.
        val onward = host(listOf(shivajinagar), listOf(bandra))
        pick(tab<DroppingPointFragment>(onward), 0)
        val routes = shadowOf(onward).nextStartedActivity
        assertEquals(AvailableRoutesActivity::class.java.name, routes.component!!.className)
        assertTrue(routes.getBooleanExtra("SCREEN_IS_ROUND", false))
        // pref is return type now holds TRUE, marking that the next search is for the return.
        assertEquals("TRUE", ModelPreferencesManager.getString("pref is return type"))
        assertEquals("32", getDroppingPoint().id)
        // The onward pick fills arrivalDate only, and arrivalDateR stays empty.
        assertEquals(listOf("2026-08-02", ""), listOf(AppData.arrivalDate, AppData.arrivalDateR))

        // return leg: its stages go to the return slots, then travellers
        val back = host(listOf(hinjewadi), listOf(dadar), isRound = true)
        // A host started with isRound true writes its picks to the return slots and return
        // getters.
        pick(tab<BoardingPointFragment>(back), 0)
        pick(tab<DroppingPointFragment>(back), 0)
        val travellers = shadowOf(back).nextStartedActivity
        assertEquals(TravellersActivity::class.java.name, travellers.component!!.className)
        assertEquals(listOf("23", "33"), listOf(getBoardingPointReturn().id, getDroppingPointReturn().id))
        // bpDateR and dpDateR take the travel dates of Hinjewadi and Dadar.
        assertEquals(listOf("2026-08-01", "2026-08-02"), listOf(AppData.bpDateR, AppData.dpDateR))
        // After the return leg the flag goes back to FALSE and the return departure time holds
        // Hinjewadi's time.
        assertEquals(listOf("FALSE", "20:30"), listOf("pref is return type", "pref departure time return").map { ModelPreferencesManager.getString(it) })

        // back on the onward screen: its own stages, leg and tabs
        val onwardBoarding = tab<BoardingPointFragment>(onward)
        // The onward host's fragments are still attached, so its own boarding list is filtered
        // here.
        onwardBoarding.findViewById<EditText>(R.id.et_search).setText("S")
        assertEquals(listOf("Shivajinagar"), names(onwardBoarding))
        pick(onwardBoarding, 0)
        // The onward host still writes the onward slot, leaving the return boarding point set by
        // the other host in place.
        assertEquals(listOf("21", "23"), listOf(getBoardingPoint().id, getBoardingPointReturn().id))
        // The pager moves to the dropping tab, as it did after the first boarding pick.
        assertEquals(1, onward.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }
}
