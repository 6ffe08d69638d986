/*
 * Counts down 30 seconds in one-second ticks and shows the remaining time as mm:ss on the OTP
 * dialog. When it ends, it hides the countdown and shows the resend button. The caller must call
 * start().
 */
package com.pelvemex.mba.tsoperator.activity

import android.os.CountDownTimer
import com.pelvemex.mba.tsoperator.databinding.DialogVerifyOtpBinding
import com.pelvemex.mba.tsoperator.util.extentions.gone
import com.pelvemex.mba.tsoperator.util.extentions.visible
import java.util.concurrent.TimeUnit

class OtpTimer(private val binding: DialogVerifyOtpBinding) : CountDownTimer(30000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // toSeconds gives total seconds, so the % 60 below is needed: at 25400 ms this shows
        // "00:25".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        binding.otpTimer.text =
            String.format(
                "%02d:%02d",
                minutes % 60,
                seconds % 60
            )
    }

    override fun onFinish() {
        binding.otpTimer.text = "00:00"
        binding.otpTimer.gone()
        binding.otpTextLayout.weightSum = 0.8F
        binding.btnResendOtp.visible()
    }
}
