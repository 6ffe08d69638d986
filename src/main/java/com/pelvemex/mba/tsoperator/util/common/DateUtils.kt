package com.pelvemex.mba.tsoperator.util.common

import com.pelvemex.mba.tsoperator.pref.ModelPreferencesManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val knownDateFormats = listOf("yyyy-MM-dd", "dd-MM-yyyy", "yyyy/MM/dd", "dd/MM/yyyy")

/** The date's shape with each letter of the pattern as a digit, e.g. "yyyy-MM-dd" -> "dddd-dd-dd". */
private fun shapeOf(pattern: String) = pattern.replace(Regex("[A-Za-z]"), "d")

private fun shapeOfDate(date: String) = date.replace(Regex("[0-9]"), "d")

/**
 * The pattern the date text is written in: the server's stored format when the text has its shape,
 * else the first known format with that shape, else the stored format or yyyy-MM-dd.
 */
fun getServerDateFormat(date: String): String {
    val serverFormat = ModelPreferencesManager.getServerDateFormat()
    val shape = shapeOfDate(date.trim())
    if (serverFormat != null && shapeOf(serverFormat) == shape) return serverFormat
    return knownDateFormats.firstOrNull { shapeOf(it) == shape } ?: serverFormat ?: "yyyy-MM-dd"
}

private fun reformat(date: String, inputFormat: String, outputFormat: String): String? = try {
    val parsed = SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(date.trim())
    parsed?.let { SimpleDateFormat(outputFormat, Locale.getDefault()).format(it) }
} catch (e: ParseException) {
    null
}

/** "2026-12-18" -> "Fri, 18 Dec 26"; null when the text is no date. */
fun getDateEDMYY(date: String): String? = reformat(date, getServerDateFormat(date), "EEE, dd MMM yy")

/** The date written in inputFormat as "Fri, 18 Dec 2026"; the text itself when it is no date. */
fun inputFormatToEDMY(date: String, inputFormat: String): String =
    reformat(date, inputFormat, "EEE, dd MMM yyyy") ?: date

/** The day after the journey date, e.g. "2026-12-18" -> "19 Dec". */
fun getNextDate(date: String): String {
    val format = SimpleDateFormat(getServerDateFormat(date), Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    calendar.time = format.parse(date.trim())!!
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return SimpleDateFormat("dd MMM", Locale.getDefault()).format(calendar.time)
}
