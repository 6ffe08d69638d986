/*
 * Stores app state in one private SharedPreferences file, mostly as JSON written by Gson and
 * parsed back on read, plus some raw strings and booleans. The object must be bound to a file by
 * with() before any other call, because every method goes through the lateinit preferences field.
 * Each typed put/get pair shares one fixed key, so a value is found only by its partner or by
 * get() with the same key. Most writes use apply() and a few use commit(), while clearAll() wipes
 * the file but writes the chat configuration back.
 */
package com.pelvemex.mba.tsoperator.pref

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.pelvemex.mba.tsoperator.pojo.FirebaseCloudMessage
import com.pelvemex.mba.tsoperator.pojo.angular_meta.AppColorCodes
import com.pelvemex.mba.tsoperator.pojo.angular_meta.GSTValidation
import com.pelvemex.mba.tsoperator.pojo.angular_meta.WhatsappConfiguration
import com.pelvemex.mba.tsoperator.pojo.cities_api.Result
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Destination
import com.pelvemex.mba.tsoperator.pojo.destination_pair.Origin
import com.pelvemex.mba.tsoperator.pojo.destination_pair_single.SingleDestinationPair
import com.pelvemex.mba.tsoperator.pojo.login.LoginModel
import com.pelvemex.mba.tsoperator.pojo.recent_search.RecentSearch
import com.pelvemex.mba.tsoperator.pojo.service_details.ConcessionsCategory
import com.pelvemex.mba.tsoperator.pojo.service_details.DataModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

@SuppressLint("CommitPrefEdits")
object ModelPreferencesManager {
    /**
     * Name of the backing file; changing it leaves previously saved values unread rather than
     * moving them.
     */
    const val PREFERENCES_FILE_NAME = "CUSTOMER_PREFERENCES"
    /**
     * Assigned only by with(); reading it before then throws UninitializedPropertyAccessException,
     * so every other member depends on that call having run.
     */
    lateinit var preferences: SharedPreferences

    /**
     * MODE_PRIVATE keeps the file to this app; calling again simply rebinds the same file name.
     */
    fun with(application: Application) {
        preferences =
            application.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Persist single object into preference file
     *
     * @param `object` object model
     * @param key  key for retrieving later
     */
    fun <T> put(`object`: T, key: String) {
        // A fresh Gson is built per call; a null object serializes to the JSON text null rather
        // than removing the key.
        val jsonString = GsonBuilder()
            .create()
            .toJson(`object`)
        preferences
            .edit()
            .putString(key, jsonString)
            .apply()
    }

    /**
     * Retrieve object from preference file
     *
     * @param key key to search for retrieving data
     * @return the model data
     */
    inline operator fun <reified T> get(key: String): T? {
        // A missing key gives a null string, and Gson returns null for null input, so an absent
        // entry yields null rather than an exception.
        val value = preferences.getString(key, null)
        // T is reified so that T::class.java exists at run time, but type arguments are erased, so
        // list elements would not come back as the declared model; the list getters below pass a
        // TypeToken instead.
        return GsonBuilder()
            .create()
            .fromJson(value, T::class.java)
    }


    fun putOriginCity(city: List<Origin>?) {
        val editor = preferences.edit()
        val json = Gson().toJson(city)
        editor.putString("pref origin", json)
        editor.apply()
    }

    fun getOriginCity(): List<Origin>? {
        // The anonymous TypeToken subclass keeps the full List<Origin> type so Gson builds Origin
        // elements, which a plain class literal cannot describe.
        return Gson().fromJson<List<Origin>>(preferences.getString("pref origin", null), object : TypeToken<List<Origin>>() {}.type)
    }

    fun putCities(city: List<Result>?) {
        val editor = preferences.edit()
        val json = Gson().toJson(city)
        editor.putString("pref cities", json)
        editor.apply()
    }

    fun getCities(): List<Result>? {
        // Gson builds an ArrayList to match the TypeToken, and that satisfies the declared List
        // return.
        return Gson().fromJson<ArrayList<Result>>(
            preferences.getString(
                "pref cities",
                null
            ), object : TypeToken<ArrayList<Result>>() {}.type
        )
    }

    fun putSingleDestinationPairList(destinationPair: List<SingleDestinationPair>?) {
        val editor = preferences.edit()
        val json = Gson().toJson(destinationPair)
        editor.putString("pref single destination pair list", json)
        editor.apply()
    }

    fun getSingleDestinationPairList(): List<SingleDestinationPair> {
        return Gson().fromJson<List<SingleDestinationPair>>(
            preferences.getString(
                "pref single destination pair list",
                null
            ), object : TypeToken<List<SingleDestinationPair>>() {}.type
        )
    }

    fun putDestinationCity(destinationPair: List<Destination>?) {
        val editor = preferences.edit()
        val json = Gson().toJson(destinationPair)
        editor.putString("pref destination", json)
        editor.apply()
    }

    /**
     * Stored under a key in a different style from the others; getGSTValidation reads the same
     * literal, so both must change together.
     */
    fun putGSTValidations(gstValidation: GSTValidation?) {
        val editor = preferences.edit()
        val json = Gson().toJson(gstValidation)
        editor.putString("GST VALIDATIONS", json)
        editor.apply()
    }

    fun getDestinationCity(): List<Destination>? {
        return Gson().fromJson<List<Destination>>(preferences.getString("pref destination", null), object : TypeToken<List<Destination>>() {}.type)
    }

    /**
     * Holds the whole LoginModel as one JSON string; clearAll removes it along with everything
     * except the chat configuration.
     */
    fun putLoginResponse(loginModel: LoginModel) {
        val editor = preferences.edit()
        val json = Gson().toJson(loginModel)
        editor.putString("pref login data", json)
        editor.apply()
    }

    fun getLoginResponse(): LoginModel? {
        return Gson().fromJson<LoginModel>(preferences.getString("pref login data", null), object : TypeToken<LoginModel>() {}.type)
    }

    fun putNotification(cloudMessage: FirebaseCloudMessage) {
        val editor = preferences.edit()
        val json = Gson().toJson(cloudMessage)
        editor.putString("pref cloud message", json)
        editor.apply()
    }

    fun getNotification(): FirebaseCloudMessage {
        return Gson().fromJson<FirebaseCloudMessage>(preferences.getString("pref cloud message", null), object : TypeToken<FirebaseCloudMessage>() {}.type)
    }

    /**
     * Uses commit(), which writes to disk before returning, unlike the apply() of most setters; a
     * null value removes the key, because SharedPreferences treats a null string that way.
     */
    fun putString(key: String, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun getString(key: String): String? {
        // The default is the empty string, so callers cannot tell a missing key from a stored
        // empty value.
        return preferences.getString(key, "")
    }

    fun removeString(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    //clear complete data from preference, keeping the chat config
    fun clearAll() {
        // Read before clearing, since the clear would drop it; if none was stored it stays absent
        // afterwards.
        val chatConfig = getChatConfig()
        val editor = preferences.edit()
        // Removes every key, including login data, language, phone number and flags, not only the
        // JSON entries.
        editor.clear()
        editor.apply()
        // A separate edit after apply(): apply updates the in-memory map at once, so this put
        // lands on the cleared state and is kept.
        chatConfig?.let { putChatConfig(it) }
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String): Boolean? {
        // getBoolean returns false for a missing key, so this never yields null despite the
        // nullable return type.
        return preferences.getBoolean(key, false)
    }

    fun putAppColorCodes(appColorCodes: AppColorCodes?) {
        val editor = preferences.edit()
        val json = Gson().toJson(appColorCodes)
        editor.putString("pref app color data", json)
        editor.apply()
    }

    fun getAppColorResponse(): AppColorCodes? {
        return Gson().fromJson<AppColorCodes>(preferences.getString("pref app color data", null), object : TypeToken<AppColorCodes>() {}.type)
    }

    fun putServerDateFormat(dateFormat: String?) {
        val editor = preferences.edit()
        editor.putString("pref app date format", dateFormat)
        editor.apply()
    }

    /**
     * The default here is null, unlike getString, so an unset format is told apart from an empty
     * one.
     */
    fun getServerDateFormat(): String? {
        return preferences.getString("pref app date format", null)
    }

    /**
     * Same effect as putBoolean but written synchronously with commit(); both write to the same
     * file, so either getter reads keys from either setter.
     */
    fun putPromotionBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getPromotionBoolean(key: String): Boolean? {
        return preferences.getBoolean(key, false)
    }

    fun putOfflineRecentSearch(offlineRecentSearch: List<RecentSearch>?) {
        val editor = preferences.edit()
        val json = Gson().toJson(offlineRecentSearch)
        editor.putString("pref recent search data", json)
        editor.apply()
    }

    /**
     * Each write replaces the whole stored list, so adding one search means saving the full list
     * again.
     */
    fun getOfflineRecentSearch(): List<RecentSearch> {
        return Gson().fromJson<List<RecentSearch>>(preferences.getString("pref recent search data", null), object : TypeToken<List<RecentSearch>>() {}.type)
    }

    /**
     * The key must match getChatConfig, which clearAll uses to save this value and restore it.
     */
    fun putChatConfig(chatConfiguration: WhatsappConfiguration) {
        val editor = preferences.edit()
        val json = Gson().toJson(chatConfiguration)
        editor.putString("pref whatsapp config data", json)
        editor.apply()
    }

    fun getChatConfig(): WhatsappConfiguration? {
        return Gson().fromJson<WhatsappConfiguration>(preferences.getString("pref whatsapp config data", null), object : TypeToken<WhatsappConfiguration>() {}.type)
    }

    fun putSelectedLanguage(language: String) {
        val editor = preferences.edit()
        editor.putString("LANGUAGE", language)
        editor.apply()
    }

    fun getSelectedLanguage(): String? {
        // Falls back to "en" when no language has been chosen, including after clearAll.
        return preferences.getString("LANGUAGE", "en")
    }

    fun putVirtualPayment(virtualPayment: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("VIRTUAL PAYMENT", virtualPayment)
        editor.apply()
    }

    fun getVirtualPayment(): Boolean? {
        return preferences.getBoolean("VIRTUAL PAYMENT", false)
    }

    fun setPhoneNumber(phoneNumber: String){
        val editor = preferences.edit()
        editor.putString("PHONE NUMBER", phoneNumber)
        editor.apply()
    }

    fun getPhoneNumber():String{
        // The "" default means a missing number comes back empty, and toString makes the nullable
        // result a non-null String.
        return preferences.getString("PHONE NUMBER","").toString()
    }

    fun getGSTValidation(): GSTValidation? {
        // GSTValidation is not generic, so the class literal carries enough type information
        // without a TypeToken.
        return Gson().fromJson(preferences.getString("GST VALIDATIONS", null), GSTValidation::class.java)
    }

    fun putConcessionsCategoryList(concessionsCategoryList: ArrayList<ConcessionsCategory>?) {
        val editor = preferences.edit()
        val json = Gson().toJson(concessionsCategoryList)
        editor.putString("pref concession category list", json)
        editor.apply()
    }

    fun getConcessionsCategoryList(): ArrayList<ConcessionsCategory> {
        return Gson().fromJson<ArrayList<ConcessionsCategory>>(
            preferences.getString(
                "pref concession category list",
                null
            ), object : TypeToken<ArrayList<ConcessionsCategory>>() {}.type
        )
    }

    /**
     * A null model is stored as the JSON text null, which getDataModel parses back to null.
     */
    fun putDataModel(dataModel: DataModel?) {
        val editor = preferences.edit()
        val json = Gson().toJson(dataModel)
        editor.putString("pref data model", json)
        editor.apply()
    }

    fun getDataModel(): DataModel? {
        return Gson().fromJson<DataModel>(
            preferences.getString(
                "pref data model",
                null
            ), object : TypeToken<DataModel>() {}.type
        )
    }
}
