/*
 * Drives BoardingDroppingPointActivity under Robolectric with two stages placed in the shared
 * boarding and dropping lists, then checks the title, the row texts, search filtering and what a
 * tapped row writes. Each test starts the screen with an intent naming the selection type and the
 * round-trip flag, runs the main looper so the list is laid out, and clicks a row's layout. A tap
 * is checked in three places: the result intent, the stored preferences, and the date slots of
 * AppData, which the After method clears because they outlive a test.
 */
package com.pelvemex.mba.tsoperator.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.app_data.AppData
import com.pelvemex.mba.tsoperator.pojo.service_details.StageDetail
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.common.boarding
import com.pelvemex.mba.tsoperator.util.common.dropping
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoardingDroppingPointActivityTest {
    /**
     * The Robolectric application, used both as the intent's context and to turn string resources
     * into extra keys and values.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun stage(id: String, name: String, time: String, date: String) =
        StageDetail().apply { this.id = id; this.name = name; city = "Pune"; this.time = time; travelDate = date }

    /**
     * The second stage has a later time and a later travel date, so a test can tell which stage,
     * and whose date, a tap wrote.
     */
    private val stages = listOf(stage("11", "Bus Stand", "10:30", "2026-08-01"), stage("12", "Swargate", "23:45", "2026-08-02"))

    /**
     * The selection type goes in as the text of a string resource, not its id, so an id whose text
     * is not a known type reaches the screen's fallback.
     */
    private fun start(type: Int, isRound: Boolean = false): Activity {
        val intent = Intent(app, BoardingDroppingPointActivity::class.java)
            .putExtra(app.getString(R.string.CITY_SELECTION_TYPE), app.getString(type))
            .putExtra(app.getString(R.string.is_round), isRound)
        return Robolectric.buildActivity(BoardingDroppingPointActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): RecyclerView {
        // Pending main-looper work runs first, so rows added or filtered after a search are laid
        // out before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.rvCity)
    }

    private fun tap(activity: Activity, row: Int) =
        rows(activity).getChildAt(row).findViewById<View>(R.id.layout_city_selection).performClick()

    @After
    fun reset() {
        // boarding, dropping and the AppData dates are process-wide, so they are reset here to
        // keep one test's picks out of the next.
        boarding = listOf(); dropping = listOf()
        AppData.roundTrip = false
        AppData.bpDate = ""; AppData.bpDateR = ""; AppData.dpDate = ""; AppData.dpDateR = ""
    }

    @Test
    fun listsBoardingStagesFiltersAndAnswersTheTappedOneAfterASearch() {
        boarding = stages
        val activity = start(R.string.SOURCE_SELECTION)
        assertEquals("Select Boarding Point", activity.findViewById<TextView>(R.id.tv_back).text.toString())
        val rv = rows(activity)
        assertEquals(listOf("Bus Stand - 10:30", "Swargate - 23:45"),
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvCity).text.toString() })

        // Upper-case GATE still matches Swargate, so the search ignores case and matches inside a
        // name; only that row stays, and row 0 is then Swargate, not the first stage.
        activity.findViewById<EditText>(R.id.et_search).setText("GATE")
        assertEquals(1, rows(activity).childCount)
        tap(activity, 0)

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Select Boarding Point", result.getCharSequenceExtra(app.getString(R.string.SELECTED_CITY_TYPE)).toString())
        // The details text joins name, city and time as name,city - time, while the id extra
        // carries the stage id alone.
        assertEquals("Swargate,Pune - 23:45", result.getStringExtra(app.getString(R.string.SELECTED_CITY_DETAILS)))
        assertEquals("12", result.getStringExtra(app.getString(R.string.SELECTED_CITY_ID)))
        assertEquals(false, result.getBooleanExtra(app.getString(R.string.is_round), true))
        assertEquals("Swargate", ModelPreferencesManager.getString("pref boarding"))
        assertEquals("12", ModelPreferencesManager.getString("pref boarding id"))
        // A boarding pick stores the tapped stage's own travel date in bpDate, here the second
        // stage's.
        assertEquals("2026-08-02", AppData.bpDate)
    }

    @Test
    fun anUnknownSelectionTypeListsNothingAndASearchKeepsTheScreen() {
        boarding = stages
        // selectBoarding is not a selection type the screen knows, so it lists no rows and leaves
        // the title empty; typing a search must still not fail.
        val activity = start(R.string.selectBoarding)
        activity.findViewById<EditText>(R.id.et_search).setText("Bus")
        assertEquals(0, rows(activity).childCount)
        assertEquals("", activity.findViewById<TextView>(R.id.tv_back).text.toString())
    }

    @Test
    fun droppingDateGoesToTheReturnLegOnlyOnARoundTripWithAReturnDate() {
        dropping = stages
        AppData.roundTrip = true
        // no return date stored: the onward date
        tap(start(R.string.DESTINATION_SELECTION, isRound = true), 0)
        // With roundTrip on and is_round true but no return date stored, the tapped stage's date
        // still lands in the onward slot and dpDateR stays empty.
        assertEquals(listOf("2026-08-01", ""), listOf(AppData.dpDate, AppData.dpDateR))

        ModelPreferencesManager.putString("pref return date", "2026-08-05")
        val returnLeg = start(R.string.DESTINATION_SELECTION, isRound = true)
        assertEquals("Select Dropping Point", returnLeg.findViewById<TextView>(R.id.tv_back).text.toString())
        tap(returnLeg, 1)
        // Once a return date is stored the pick writes dpDateR, and dpDate keeps the first stage's
        // date from the earlier tap.
        assertEquals(listOf("2026-08-01", "2026-08-02"), listOf(AppData.dpDate, AppData.dpDateR))
        assertEquals("Swargate", ModelPreferencesManager.getString("pref dropping"))
        assertEquals("12", ModelPreferencesManager.getString("pref dropping id"))
        // The is_round extra given to the screen comes back unchanged in the result.
        assertEquals(true, shadowOf(returnLeg).resultIntent.getBooleanExtra(app.getString(R.string.is_round), false))

        // With is_round false the pick writes the onward slot even though roundTrip is still on,
        // overwriting dpDate with the second stage's date.
        tap(start(R.string.DESTINATION_SELECTION, isRound = false), 1)
        assertEquals("2026-08-02", AppData.dpDate)
    }
}
