/*
 * Tests CityActivity, the city picker, under Robolectric: cities stored through
 * ModelPreferencesManager are listed in name order, filtered by the search box, and a tapped row
 * ends the screen with RESULT_OK and the city's type, name and id. start passes the selection type
 * as a string-resource text and, for destinations, the chosen source's name; rows runs the main
 * looper and reads each laid-out row, and answer reads the three result extras. Other cases cover
 * separately stored origin and destination lists, an unknown selection type, and toolbar colours
 * taken from stored colour codes.
 */
package com.pelvemex.mba.tsoperator.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.cities_api.Result
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Destination
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Origin
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Result here is the cities-list item type; only its id and name are filled.
     */
    private fun city(id: String, name: String) = Result().apply { this.id = id; this.name = name }

    private fun start(type: Int, source: String? = null): CityActivity {
        val intent = Intent(app, CityActivity::class.java)
            .putExtra(app.getString(R.string.CITY_SELECTION_TYPE), app.getString(type))
        // The source extra is only added when a test gives one, so the source screen starts
        // without it.
        if (source != null) intent.putExtra(app.getString(R.string.selectSource), source)
        return Robolectric.buildActivity(CityActivity::class.java, intent).setup().get()
    }

    /** The shown rows' texts; hidden rows as "-". */
    private fun rows(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rvCity)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            // A hidden row still takes a child slot in the RecyclerView, so reporting it as "-"
            // keeps list positions matching the row index that tap uses.
            if (it.findViewById<View>(R.id.layout_city_selection).visibility != View.VISIBLE) "-"
            else it.findViewById<TextView>(R.id.tvCity).text.toString()
        }
    }

    private fun tap(activity: Activity, row: Int) =
        activity.findViewById<RecyclerView>(R.id.rvCity).getChildAt(row)
            .findViewById<View>(R.id.layout_city_selection).performClick()

    /**
     * Checks RESULT_OK before reading, then reads each extra by key through get and toString, so
     * an extra stored as a CharSequence and one stored as a String compare the same way.
     */
    private fun answer(activity: Activity): List<String?> {
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return listOf(R.string.SELECTED_CITY_TYPE, R.string.SELECTED_CITY_NAME, R.string.SELECTED_CITY_ID)
            .map { result.extras!!.get(app.getString(it))?.toString() }
    }

    @Test
    fun listsTheStoredCitiesAndAnswersWithTheTappedOne() {
        ModelPreferencesManager.putCities(listOf(city("7", "Pune"), city("3", "Mumbai")))
        val activity = start(R.string.SOURCE_SELECTION)

        assertEquals("Select Source", activity.findViewById<TextView>(R.id.tv_back).text.toString())
        // Stored as Pune then Mumbai but listed Mumbai first, so the list is sorted by name; row 1
        // is therefore Pune, and the answer carries its id 7.
        assertEquals(listOf("Mumbai", "Pune"), rows(activity))

        tap(activity, 1)

        assertEquals(listOf("Select Source", "Pune", "7"), answer(activity))
    }

    @Test
    fun destinationHidesTheSourceFiltersAndAnswersTheTappedRowAfterASearch() {
        ModelPreferencesManager.putCities(listOf(city("7", "Pune"), city("3", "Mumbai"), city("5", "Nagpur")))
        val activity = start(R.string.DESTINATION_SELECTION, source = "Mumbai")
        assertEquals("Select Destination", activity.findViewById<TextView>(R.id.tv_back).text.toString())
        // The source Mumbai keeps its sorted place as a hidden row, ahead of Nagpur and Pune.
        assertEquals(listOf("-", "Nagpur", "Pune"), rows(activity))

        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("PUN")
        // A part of a name in different case still matches, and a filtered list drops the hidden
        // source row entirely rather than showing it as "-".
        assertEquals(listOf("Pune"), rows(activity))
        search.setText("")
        // Clearing the search brings back the full list, hidden source row included.
        assertEquals(listOf("-", "Nagpur", "Pune"), rows(activity))
        search.setText("nag")
        // After the search nag only Nagpur is shown, so row 0 is Nagpur and the answer carries its
        // id 5.
        tap(activity, 0)

        assertEquals(listOf("Select Destination", "Nagpur", "5"), answer(activity))
    }

    @Test
    fun originsAndDestinationsStoredApartAreEachListedAndAnswered() {
        ModelPreferencesManager.putOriginCity(listOf(Origin().apply { id = "1"; name = "Mumbai" }, Origin().apply { id = "2"; name = "Delhi" }))
        ModelPreferencesManager.putDestinationCity(listOf(Destination().apply { id = "9"; name = "Goa" }))
        // With origins and destinations stored apart, the source screen lists the origins sorted
        // by name, Delhi before Mumbai, and the destination screen lists only the destination
        // list.
        assertEquals(listOf("Delhi", "Mumbai"), rows(start(R.string.SOURCE_SELECTION)))

        val activity = start(R.string.DESTINATION_SELECTION)
        assertEquals(listOf("Goa"), rows(activity))
        tap(activity, 0)
        assertEquals(listOf("Select Destination", "Goa", "9"), answer(activity))
    }

    @Test
    fun anUnknownSelectionTypeListsNothingAndASearchKeepsTheScreen() {
        ModelPreferencesManager.putCities(listOf(city("7", "Pune")))
        // selectSource is not a known selection type, so nothing is listed and the title stays
        // empty; the search is typed to show it does not fail on an empty list.
        val activity = start(R.string.selectSource)
        activity.findViewById<EditText>(R.id.et_search).setText("Pu")
        assertEquals(listOf<String>(), rows(activity))
        assertEquals("", activity.findViewById<TextView>(R.id.tv_back).text.toString())
    }

    @Test
    fun storedColoursTintTheToolbarAndBackCloses() {
        ModelPreferencesManager.putCities(listOf(city("7", "Pune")))
        ModelPreferencesManager.putAppColorCodes(AppColorCodes().apply {
            navBgColor = "#112233"; textTitleColor = "#445566"; textFieldPlaceholderColor = "#778899"
            viewBgColor = "#AABBCC"
        })
        val activity = start(R.string.SOURCE_SELECTION)

        // The placeholder colour tints both the back text and the back arrow, the arrow through an
        // SRC_IN colour filter, while the nav colour fills the toolbar background.
        val tint = Color.parseColor("#778899")
        assertEquals(Color.parseColor("#112233"), (activity.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
        assertEquals(tint, activity.findViewById<TextView>(R.id.tv_back).currentTextColor)
        assertEquals(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN),
            activity.findViewById<ImageView>(R.id.toolbar_image_back).colorFilter)

        // The back button finishes the activity.
        activity.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
