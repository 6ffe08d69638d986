package com.pelvemex.mba.tsoperator.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Payment details: pays for the booked seats. This screen lies outside this part of the app; here it only opens, so that the
 * screens before it can hand over to it.
 */
class PaymentDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = javaClass.simpleName })
    }
}
