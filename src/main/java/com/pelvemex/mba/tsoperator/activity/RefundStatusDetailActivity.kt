package com.pelvemex.mba.tsoperator.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Refund status after a cancellation. This screen lies outside this part of the app; here it only
 * opens, showing what the cancellation screen hands it.
 */
class RefundStatusDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("REFUNDSTATUS") })
    }
}
