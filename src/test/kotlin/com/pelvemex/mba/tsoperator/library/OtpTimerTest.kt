/*
 * Checks the OTP countdown that OtpTimer drives on the main looper, using Robolectric's paused
 * looper so that virtual time moves only when the test moves it. The test inflates the dialog
 * binding against a real activity, starts the timer, and after each step compares the label text
 * and the visibility of the timer and the resend button.
 */
package com.pelvemex.mba.tsoperator.library

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.pelvemex.mba.tsoperator.activity.OtpTimer
import com.pelvemex.mba.tsoperator.activity.PaymentDetailsActivity
import com.pelvemex.mba.tsoperator.databinding.DialogVerifyOtpBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OtpTimerTest {
    @Test
    fun countsDownEachSecondThenHidesTheTimerAndShowsResend() {
        val activity = Robolectric.buildActivity(PaymentDetailsActivity::class.java).setup().get()
        val binding = DialogVerifyOtpBinding.inflate(LayoutInflater.from(activity))
        val looper = shadowOf(Looper.getMainLooper())
        fun state() = listOf(binding.otpTimer.text.toString(), binding.otpTimer.visibility, binding.btnResendOtp.visibility)

        OtpTimer(binding).start()
        // idle runs only what is due at once, so the label shows the full 00:30 before any second
        // has passed.
        looper.idle()
        assertEquals(listOf("00:30", View.VISIBLE, View.GONE), state())
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("00:29", View.VISIBLE, View.GONE), state())
        looper.idleFor(Duration.ofSeconds(28))
        assertEquals(listOf("00:01", View.VISIBLE, View.GONE), state())
        looper.idleFor(Duration.ofSeconds(1))
        // The zero tick hides the timer and shows resend in the same step.
        assertEquals(listOf("00:00", View.GONE, View.VISIBLE), state())
        // The same final tick also sets otpTextLayout's weight sum to 0.8.
        assertEquals(0.8f, binding.otpTextLayout.weightSum)
    }
}
