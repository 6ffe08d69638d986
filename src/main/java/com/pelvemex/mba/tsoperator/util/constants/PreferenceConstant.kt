/*
 * Holds the string constants used as storage keys for trip, booking, login, app-configuration and
 * message values. Each constant's text is unique in this file, and a lookup matches only the exact
 * text, including case, spaces and underscores. Changing a value therefore leaves anything saved
 * under the old text out of reach of lookups that use the constant.
 */
package com.pelvemex.mba.tsoperator.util.constants

/**
 * Many trip keys come in pairs: a base key and a variant whose text ends in "return", such as
 * PREF_TOTAL_FARE and PREF_TOTAL_FARE_RETURN. The two texts must stay different, or both legs
 * would share one slot.
 */
const val PREF_SOURCE = "pref source"
const val PREF_DESTINATION = "pref dest"
const val PREF_JOURNEY_DATE = "pref journey date"
const val PREF_RETURN_DATE = "pref return date"
const val PREF_TOTAL_FARE = "pref total fare"
const val PREF_TOTAL_FARE_RETURN = "pref total fare return"
const val PREF_SEATS_WITH_COMMA = "pref seats with comma"
const val PREF_BUS_TYPE = "pref bus type"
const val PREF_DEPARTURE_TIME = "pref departure time"
const val PREF_ARRIVAL_TIME = "pref arrival time"
const val PREF_DEPARTURE_TIME_RETURN = "pref departure time return"
const val PREF_ARRIVAL_TIME_RETURN = "pref arrival time return"
const val PREF_SOURCE_ID = "pref source id"
const val PREF_DESTINATION_ID = "pref dest id"
const val PREF_DROPPING_ID = "pref dropping id"
const val PREF_DROPPING = "pref dropping"
const val PREF_BOARDING_ID = "pref boarding id"
const val PREF_BOARDING = "pref boarding"
const val PREF_IS_RETURN_TYPE = "pref is return type"
const val PREF_RESERVATION_ID = "pref reservation id"
const val PREF_RESERVATION_ID_RETURN = "pref reservation id return"
/**
 * BPDP_FARE and PROMOTION_COUPON do not carry the "pref " prefix, so the prefix cannot be used to
 * pick out every key.
 */
const val BPDP_FARE = "BPDP fare"
const val PREF_ARRIVAL_DATE = "pref arrival date"
const val PREF_DEPARTURE_DATE = "pref departure date"
const val PREF_JOURNEY_DURATION = "pref journey duration"
const val PREF_JOURNEY_DURATION_RETURN = "pref journey duration return"
const val PREF_BUS_NAME = "pref bus name"
const val PREF_TAX_STATUS = "pref tax status"
const val PREF_JOURNEY_DATE_CHANGED = "pref journey date changed"
const val PREF_LOGIN_DATA = "pref login data"
const val PREF_RECENT_SEARCH = "pref recent search data"
/**
 * PREF_DESTINATION_LIST ("pref destination") and PREF_DESTINATION ("pref dest") are separate
 * entries even though their texts are close.
 */
const val PREF_ORIGIN_LIST = "pref origin"
const val PREF_DESTINATION_LIST = "pref destination"
const val PREF_APP_COLOR_DATA = "pref app color data"
const val PREF_IS_GST_APPLICABLE = "pref gst applicable"
const val PROMOTION_COUPON = "promotion coupon"
/**
 * The underscores keep these texts apart from PREF_SOURCE_ID ("pref source id") and
 * PREF_DESTINATION_ID.
 */
const val TEMP_SOURCE_ID = "temp_source_id"
const val TEMP_DEST_ID = "temp_dest_id"
const val PREF_JOURNEY_DATE_DAY = "pref journey date day"
const val PREF_JOURNEY_DATE_DAY_RETURN = "pref journey date day return"
const val PREF_CITIES_LIST = "pref Cities"
const val PREF_FCM_TOKEN = "pref fcm token"
const val PREF_APP_SERVER_DATE_FORMAT = "pref app date format"
const val PREF_OPEN_TNC = "pref open_tic_tnc"
const val PREF_PRE_POST_TNC = "pref pre_post_tnc"
const val PREF_CLOUD_MESSAGE = "pref cloud message"
const val PREF_CLOUD_IMAGE = "pref cloud image"
const val PREF_CLOUD_TITLE = "pref cloud title"
const val PREF_SINGLE_DESTINATION_PAIR_LIST = "pref single destination pair list"
/**
 * The *_COPY keys give a second slot next to PREF_DESTINATION_ID and PREF_SOURCE_ID.
 */
const val PREF_DESTINATION_ID_COPY = "pref destination id copy"
const val PREF_SOURCE_ID_COPY = "pref source id copy"
const val PREF_DATA_MODEL = "pref data model"
/**
 * PREF_PHONE_NUMBER, PREF_LANGUAGE, PREF_VIRTUAL_PAYMENT and PREF_GST_VALIDATIONS use upper-case
 * text without the prefix.
 */
const val PREF_PHONE_NUMBER = "PHONE NUMBER"
const val PREF_LANGUAGE = "LANGUAGE"
const val PREF_CONCESSION_CATEGORY_LIST = "pref concession category list"
const val PREF_WHATSAPP_CONFIG_DATA = "pref whatsapp config data"
const val PREF_HIDE_BUS_TICKET_TEXT = "pref hide bus ticket text"
const val PREF_HIDE_BACKGROUND_COLOR = "pref hide background color"
const val PREF_VIRTUAL_PAYMENT = "VIRTUAL PAYMENT"
const val PREF_GST_NUMBER = "pref gst number"
const val PREF_REGISTRATION_NAME = "pref registration name"
const val PREF_GST_VALIDATIONS = "GST VALIDATIONS"
const val PREF_SCHEDULE = "pref schedule"
const val PREF_SCHEDULE_RETURN = "pref schedule return"
/**
 * PREF_BOARDING_POINT ("pref boarding point") is a different key from PREF_BOARDING ("pref
 * boarding"), and the dropping keys follow the same pattern.
 */
const val PREF_BOARDING_POINT = "pref boarding point"
const val PREF_BOARDING_POINT_RETURN = "pref boarding point return"
const val PREF_DROPPING_POINT = "pref dropping point"
const val PREF_DROPPING_POINT_RETURN = "pref dropping point return"
const val PREF_DEALS_DIALOG_VISIBILITY = "pref deals dialog visibility"
