/*
 * Drives the cart's pay button in a Robolectric MainActivity against the shared TestServer and
 * checks three outcomes: a payment left unpaid, a payment marked paid on the server while the
 * presenter polls its status, and a payment the server declines for one account. Each test opens a
 * cart holding one subscription, pays, then reads the dialog texts and the server's copy of the
 * cart. Toothpick is reset before the class and after each test, so every test builds its
 * presenter and preferences from new scopes.
 */
package com.pelratec.experts.forecast.features.purchase

import android.view.View
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.account.dialogTexts
import com.pelratec.experts.forecast.features.account.newAccount
import com.pelratec.experts.forecast.features.account.prefs
import com.pelratec.experts.forecast.features.account.tap
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.purchase.cart.CartFragment
import com.pelratec.experts.forecast.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** Paying for the cart: the payment is created with the provider's token, then its status is polled. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Evaluated only for its side effect; the value is dropped, so building the server
            // happens before any activity starts.
            TestServer.server
            Toothpick.reset()
        }
    }

    @After
    fun closeScopes() = Toothpick.reset()

    /**
     * The cart is the first child of the nav host; the cast fails if another screen is on top, so
     * this is read only right after the pay button was clicked on the cart.
     */
    private val MainActivity.cartScreen
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as CartFragment

    /** Lets the polling run until a dialog shows this text (30 checks, 500 ms apart, at most). */
    private fun awaitDialog(text: String) {
        // At most 800 checks with settle(1) between them; the return inside repeat's inline lambda
        // leaves awaitDialog itself at the first match.
        repeat(800) { if (dialogTexts().contains(text)) return; settle(1) }
        // Reached only when no check matched; the message lists every dialog text that was shown,
        // so a failure shows what appeared instead.
        throw AssertionError("no dialog with \"$text\": " + dialogTexts())
    }

    @Test
    fun anUnpaidPaymentEndsNotCompletedAndKeepsTheCart() {
        val a = openCartWithSubscription()
        a.tap(R.id.cart_pay_btn)
        awaitDialog(a.getString(R.string.purchases_payment_not_completed))
        // One item still on the server shows that the unfinished payment removed nothing.
        assertEquals(1, serverCart().size)
    }

    @Test
    fun aPaidPaymentSucceedsAndClearsTheCart() {
        val a = openCartWithSubscription()
        a.findViewById<View>(R.id.cart_pay_btn).performClick()
        // marked paid as soon as the payment exists, while its status is being polled
        val presenter = a.cartScreen.paymentPresenter
        // orderCRC stays null until the payment exists; this waits through at most 100 settle
        // calls and does not fail by itself if it never appears.
        repeat(100) { if (presenter.orderCRC == null) settle(1) }
        // The server is marked through the presenter's own orderCRC, so the next status poll of
        // that payment sees it paid.
        assertTrue(TestServer.server.markPaid(presenter.orderCRC))
        awaitDialog(a.getString(R.string.purchases_payment_succeeded))
        settle()
        assertTrue(serverCart().isEmpty())
        // After success both the server's cart and the locally stored cart must be gone.
        assertNull(prefs.cart)

        // the purchase raises the bonus card: reopened, the cart shows its discount
        ApplicationNavigator.openCart(a.navController)
        settle()
        // The expected text is built from the bronze card format, filled with the cart discount
        // label and "5%", so it follows the resource strings rather than a literal.
        assertEquals(a.getString(R.string.profile_user_card_status_bronze, a.getString(R.string.purchases_cart_card_discount), "5%"),
            a.findViewById<TextView>(R.id.cardName).text.toString())
    }

    @Test
    fun aDeclinedPaymentShowsItsReason() {
        val login = newAccount()
        // Set before the cart is opened, so this account's first payment already meets the
        // decline.
        TestServer.server.declinePayments(login, "insufficient_funds")
        val a = openCartWithSubscription(login)
        a.tap(R.id.cart_pay_btn)
        // Checked without awaitDialog, so the reason must already show right after the tap; the
        // assertion message prints all dialog texts on failure.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(a.getString(R.string.yoo_cancel_insufficient_funds)))
        assertEquals(1, serverCart().size)
    }
}
