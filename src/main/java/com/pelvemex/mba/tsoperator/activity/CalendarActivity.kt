package com.pelvemex.mba.tsoperator.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CalendarView
import androidx.appcompat.app.AppCompatActivity
import com.pelvemex.mba.tsoperator.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a passport date: an issue date up to today, or an expiry date from today, as the PASSPORT
 * extra says. The picked date goes back as CALENDER_DATE, dd-MM-yyyy, with SCREEN_TAG = TAG.
 */
class CalendarActivity : AppCompatActivity() {
    companion object {
        const val TAG = "CalendarActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        val calendarView = findViewById<CalendarView>(R.id.calendarView)
        val today = System.currentTimeMillis()
        if (intent.getStringExtra(getString(R.string.PASSPORT)) == getString(R.string.PASSPORT_EXPIRY_DATE)) {
            calendarView.minDate = today
        } else {
            calendarView.maxDate = today
        }
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)
            val date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(calendar.time)
            setResult(RESULT_OK, Intent().apply {
                putExtra(getString(R.string.SCREEN_TAG), TAG)
                putExtra(getString(R.string.CALENDER_DATE), date)
            })
            finish()
        }
    }
}
