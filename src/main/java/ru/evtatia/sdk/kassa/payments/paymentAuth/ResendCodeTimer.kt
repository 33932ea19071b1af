/*
 * Countdown that ticks once per second. While the fragment is visible, each tick writes the time
 * left as mm:ss into the resendCode button. On finish it restores the plain resend label and
 * enables the button.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.os.CountDownTimer
import android.view.View
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.ui.FlatButtonView

internal class ResendCodeTimer(
    private val fragment: PaymentAuthFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isVisible) {
            // remaining time shown as mm:ss
            val totalSeconds = millisUntilFinished / 1000
            // Minutes are not capped: 6000000 ms gives 100 minutes, shown as 100.
            val minutesLeft = totalSeconds / 60
            // Both parts are zero-padded to two digits. For example, 125000 ms gives 125 s, which
            // is 2 min 5 s, shown as 02:05.
            val minutes = if (minutesLeft < 10) "0$minutesLeft" else minutesLeft.toString()
            val secondsLeft = totalSeconds % 60
            val seconds = if (secondsLeft < 10) "0$secondsLeft" else secondsLeft.toString()
            (fragment.view?.findViewById<View>(R.id.resendCode) as FlatButtonView)
                .text = fragment.getString(R.string.ym_text_resend_code, "$minutes:$seconds")
        }
    }

    /**
     * Unlike onTick, this runs without checking whether the fragment is visible.
     */
    override fun onFinish() {
        (fragment.view?.findViewById<View>(R.id.resendCode) as FlatButtonView)
            .text = fragment.getString(R.string.ym_button_resend_code)
        (fragment.view?.findViewById<View>(R.id.resendCode) as FlatButtonView)
            .isEnabled = true
    }
}
