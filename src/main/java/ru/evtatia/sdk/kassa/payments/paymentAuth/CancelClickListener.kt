/*
 * Click handler that ignores the clicked view and always sends the fragment's navigation the
 * CANCEL action.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.view.View
import ru.evtatia.sdk.kassa.payments.navigation.NavigationCommands

internal class CancelClickListener(private val fragment: PaymentAuthFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.navigate(NavigationCommands.Command.NavigationAction.CANCEL)
    }
}
