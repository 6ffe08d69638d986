/*
 * Round-trips each typed put/get pair of the preferences manager through the SharedPreferences
 * file it writes to. It also checks the defaults returned before anything is stored. Model objects
 * are compared by their Gson JSON, so pojos without equals can still be matched field by field.
 * The second test checks that clearAll empties the store, except for one entry that it keeps.
 */
package com.pelvemex.mba.tsoperator.library

import android.content.Context
import com.google.gson.Gson
import com.pelvemex.mba.tsoperator.App
import com.pelvemex.mba.tsoperator.pojo.FirebaseCloudMessage
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.angular_meta.GSTValidation
import com.pelvemex.mba.tsoperator.pojo.angular_meta.WhatsappConfiguration
import com.pelvemex.mba.tsoperator.pojo.available_routes.Result as Schedule
import com.pelvemex.mba.tsoperator.pojo.cities_api.Result
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Destination
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Origin
import com.pelvemex.mba.tsoperator.pojo.destination_pair_single.SingleDestinationPair
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.recent_search.RecentSearch
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.service_details.DataModel
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager as Prefs
import com.pelvemex.mba.tsoperator.util.constants.PREF_SCHEDULE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelPreferencesManagerTest {
    private val gson = Gson()
    /**
     * Compares two objects by their Gson serialisations, so equal field values count as a match
     * whatever equals does. Two nulls both serialise to "null" and match.
     */
    private fun same(expected: Any?, actual: Any?) = assertEquals(gson.toJson(expected), gson.toJson(actual))

    @Test
    fun theAppBindsTheStoreAndEachPutGetPairRoundTrips() {
        val app = RuntimeEnvironment.getApplication()
        // The Robolectric application is the app's own App class. The manager is read below
        // without any setup in the test.
        assertTrue(app is App)
        // Defaults before any write: the language reads as "en", the date format as null, and a
        // missing string as "".
        assertEquals("en", Prefs.getSelectedLanguage())
        assertNull(Prefs.getServerDateFormat())
        assertEquals("", Prefs.getString("pref total fare"))

        Prefs.putString("pref total fare", "450")
        // The value is read back with plain SharedPreferences under the manager's file name. This
        // shows the key is stored unchanged, in private mode.
        assertEquals("450", app.getSharedPreferences(Prefs.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getString("pref total fare", null))
        assertEquals("450", Prefs.getString("pref total fare"))
        Prefs.removeString("pref total fare")
        assertEquals("", Prefs.getString("pref total fare"))

        val schedule = Schedule().apply { origin = "Pune"; destination = "Mumbai"; reservationId = 42 }
        Prefs.put(schedule, PREF_SCHEDULE)
        same(schedule, Prefs.get<Schedule>(PREF_SCHEDULE))

        val cities = listOf(Result().apply { id = "7"; name = "Pune" })
        Prefs.putCities(cities)
        same(cities, Prefs.getCities())
        // The list comes back holding Result objects rather than generic maps, so the element type
        // survives deserialisation.
        assertTrue(Prefs.getCities()!![0] is Result)
        val origins = listOf(Origin().apply { id = "1"; name = "Goa" })
        Prefs.putOriginCity(origins)
        same(origins, Prefs.getOriginCity())
        val destinations = listOf(Destination().apply { id = "2"; name = "Nashik" })
        Prefs.putDestinationCity(destinations)
        same(destinations, Prefs.getDestinationCity())
        Prefs.putSingleDestinationPairList(listOf(SingleDestinationPair()))
        assertEquals(1, Prefs.getSingleDestinationPairList().size)
        Prefs.putOfflineRecentSearch(listOf(RecentSearch(), RecentSearch()))
        assertEquals(2, Prefs.getOfflineRecentSearch().size)
        // The categories are built from snake_case JSON, so their fields hold the values a server
        // response would set.
        val categories = gson.fromJson("""[{"id":3,"type":"Senior","max_seats":2,"requires_card_validation":true}]""",
            Array<ConcessionsCategory>::class.java).toCollection(ArrayList())
        Prefs.putConcessionsCategoryList(categories)
        same(categories, Prefs.getConcessionsCategoryList())

        val login = LoginModel().apply { code = 200; success = true; message = "ok" }
        Prefs.putLoginResponse(login)
        same(login, Prefs.getLoginResponse())
        Prefs.putNotification(FirebaseCloudMessage())
        assertTrue(Prefs.getNotification() is FirebaseCloudMessage)
        val colours = AppColorCodes().apply { navBgColor = "#112233"; iconsAndButtonsColor = "#FF0000" }
        Prefs.putAppColorCodes(colours)
        same(colours, Prefs.getAppColorResponse())
        val gst = GSTValidation().apply { pinCode = "mandatory"; state = "optional" }
        Prefs.putGSTValidations(gst)
        same(gst, Prefs.getGSTValidation())
        val data = DataModel("42", "10", "50")
        Prefs.putDataModel(data)
        // DataModel is compared with assertEquals directly, not through JSON, so this relies on
        // its own equals.
        assertEquals(data, Prefs.getDataModel())
        Prefs.putChatConfig(WhatsappConfiguration())
        assertTrue(Prefs.getChatConfig() is WhatsappConfiguration)

        Prefs.putServerDateFormat("yyyy-MM-dd")
        assertEquals("yyyy-MM-dd", Prefs.getServerDateFormat())
        Prefs.putSelectedLanguage("hi")
        assertEquals("hi", Prefs.getSelectedLanguage())
        Prefs.setPhoneNumber("9876543210")
        assertEquals("9876543210", Prefs.getPhoneNumber())
        Prefs.putBoolean("pref is return type", true)
        Prefs.putPromotionBoolean("promo", true)
        Prefs.putVirtualPayment(true)
        // All three boolean setters are checked at once. Each one was written as true and must
        // read back as true.
        assertEquals(listOf(true, true, true), listOf(Prefs.getBoolean("pref is return type"), Prefs.getPromotionBoolean("promo"), Prefs.getVirtualPayment()))
    }

    /**
     * clearAll keeps the WhatsApp chat config entry. Other keys, including the selected language,
     * are removed.
     */
    @Test
    fun clearAllEmptiesTheStoreButKeepsTheChatConfig() {
        Prefs.putString("pref total fare", "450")
        Prefs.putLoginResponse(LoginModel().apply { code = 200 })
        Prefs.clearAll()
        // With no chat config stored, clearAll leaves the store completely empty.
        assertTrue(Prefs.preferences.all.isEmpty())

        Prefs.putChatConfig(WhatsappConfiguration())
        Prefs.putSelectedLanguage("hi")
        Prefs.putBoolean("pref is return type", true)
        Prefs.clearAll()
        // After the second clear, only the chat config key remains, even though language and
        // boolean keys had been written.
        assertEquals(setOf("pref whatsapp config data"), Prefs.preferences.all.keys)
        assertTrue(Prefs.getChatConfig() is WhatsappConfiguration)
        // The removed language falls back to its default of "en".
        assertEquals("en", Prefs.getSelectedLanguage())
    }
}
