package com.pelvemex.mba.tsoperator.util.common

import android.content.Context
import com.pelvemex.mba.tsoperator.R
import com.pelvemex.mba.tsoperator.pojo.available_routes.Result
import com.pelvemex.mba.tsoperator.pojo.seats.Seats
import com.pelvemex.mba.tsoperator.pojo.service_details.CoachSeat
import com.pelvemex.mba.tsoperator.pojo.service_details.StageDetail
import com.pelvemex.mba.tsoperator.pojo.stage.Stage
import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import com.pelvemex.mba.tsoperator.util.constants.PREF_BOARDING_POINT
import com.pelvemex.mba.tsoperator.util.constants.PREF_BOARDING_POINT_RETURN
import com.pelvemex.mba.tsoperator.util.constants.PREF_DEALS_DIALOG_VISIBILITY
import com.pelvemex.mba.tsoperator.util.constants.PREF_DROPPING_POINT
import com.pelvemex.mba.tsoperator.util.constants.PREF_DROPPING_POINT_RETURN
import com.pelvemex.mba.tsoperator.util.constants.PREF_IS_GST_APPLICABLE
import com.pelvemex.mba.tsoperator.util.constants.PREF_SCHEDULE
import com.pelvemex.mba.tsoperator.util.constants.PREF_SCHEDULE_RETURN
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/*
 * The booking being made, as the seat and stage screens leave it for the screens after them.
 */

/** Stages of the chosen service where the passenger can board, and where they can get off. */
var boarding: List<StageDetail> = listOf()
var dropping: List<StageDetail> = listOf()

/** Seats picked on the coach layout, onward and return. */
var selectedSeats: ArrayList<CoachSeat> = ArrayList()
var selectedSeatsReturn: ArrayList<CoachSeat> = ArrayList()

/** Service tax applies to the chosen service. */
var isServiceTaxApplicable: Boolean = false

/** The operator books within the country, where GST, pincodes and states apply. */
var nationalOperator: Boolean = true

/** The chosen service, stored under PREF_SCHEDULE; an empty one when none is stored. */
fun getSchedule(): Result = ModelPreferencesManager.get<Result>(PREF_SCHEDULE) ?: Result()

fun getScheduleReturn(): Result = ModelPreferencesManager.get<Result>(PREF_SCHEDULE_RETURN) ?: Result()

fun setBoardingPoint(stage: Stage) = ModelPreferencesManager.put(stage, PREF_BOARDING_POINT)

fun setBoardingPointReturn(stage: Stage) = ModelPreferencesManager.put(stage, PREF_BOARDING_POINT_RETURN)

fun setDroppingPoint(stage: Stage) = ModelPreferencesManager.put(stage, PREF_DROPPING_POINT)

fun setDroppingPointReturn(stage: Stage) = ModelPreferencesManager.put(stage, PREF_DROPPING_POINT_RETURN)

/** The stored stage; throws when none is stored. */
fun getBoardingPoint(): Stage = ModelPreferencesManager.get<Stage>(PREF_BOARDING_POINT)!!

fun getBoardingPointReturn(): Stage = ModelPreferencesManager.get<Stage>(PREF_BOARDING_POINT_RETURN)!!

fun getDroppingPoint(): Stage = ModelPreferencesManager.get<Stage>(PREF_DROPPING_POINT)!!

fun getDroppingPointReturn(): Stage = ModelPreferencesManager.get<Stage>(PREF_DROPPING_POINT_RETURN)!!

fun getIsGSTApplicable(): Boolean = ModelPreferencesManager.getBoolean(PREF_IS_GST_APPLICABLE) == true

val isGSTApplicable: Boolean
    get() = getIsGSTApplicable()

fun forNational(): Boolean = nationalOperator

/** Travellers kept from an earlier visit of the traveller screen, or null. */
fun getTravelListData(context: Context): List<Seats>? {
    val json = ModelPreferencesManager.getString(context.getString(R.string.temp_travellers_data))
    if (json.isNullOrEmpty()) return null
    return Gson().fromJson(json, object : TypeToken<List<Seats>>() {}.type)
}

/** Whether the deals dialog is still to be shown for this booking. */
fun setDealsDialogVisibility(visible: Boolean) =
    ModelPreferencesManager.putBoolean(PREF_DEALS_DIALOG_VISIBILITY, visible)
