package com.pelvemex.mba.tsoperator.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.pojo.cities_api.Result
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityActivityTest {
    private fun city(id: String, name: String) = Result().apply { this.id = id; this.name = name }

    @Test
    fun listsTheStoredCitiesAndAnswersWithTheTappedOne() {
        val app = RuntimeEnvironment.getApplication()
        ModelPreferencesManager.putCities(listOf(city("7", "Pune"), city("3", "Mumbai")))
        val intent = Intent(app, CityActivity::class.java)
            .putExtra(app.getString(R.string.CITY_SELECTION_TYPE), app.getString(R.string.SOURCE_SELECTION))
        val activity = Robolectric.buildActivity(CityActivity::class.java, intent).setup().get()

        val rows = activity.findViewById<RecyclerView>(R.id.rvCity)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvCity).text.toString() }
        assertEquals(listOf("Mumbai", "Pune"), names)

        rows.getChildAt(1).findViewById<android.view.View>(R.id.layout_city_selection).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Pune", result.getStringExtra(app.getString(R.string.SELECTED_CITY_NAME)))
        assertEquals("7", result.getStringExtra(app.getString(R.string.SELECTED_CITY_ID)))
    }
}
