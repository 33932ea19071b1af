/*
 * Drives the cart screen against the server's cart. openCartWithSubscription logs a new account in
 * and subscribes it to the first expert, and serverCart reads back what the server holds for the
 * logged-in user's stored hash, keyed by seller id. Tests then change the rate, remove lines, add
 * a second expert or apply a promo code, and compare the screen's texts with the server's line.
 * Toothpick is reset after each test, and the default login makes a new account on each call, so
 * carts never carry over.
 */
package com.pelratec.experts.forecast.features.purchase

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.account.api
import com.pelratec.experts.forecast.features.account.destination
import com.pelratec.experts.forecast.features.account.logIn
import com.pelratec.experts.forecast.features.account.newAccount
import com.pelratec.experts.forecast.features.account.prefs
import com.pelratec.experts.forecast.features.account.tap
import com.pelratec.experts.forecast.features.account.type
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** Opens the cart with one expert's subscription in it: the experts tab's first Subscribe mark. */
fun openCartWithSubscription(login: String = newAccount()): MainActivity = startMain().apply {
    // The default newAccount() is evaluated on every call that omits login, so each such cart
    // starts empty.
    logIn(login)
    tap(R.id.experts_dest)
    tap(R.id.kapperMark)
    // check throws IllegalStateException if tapping the Subscribe mark did not land on the cart.
    check(destination == R.id.cart_dest)
}

/** The server's cart of the logged-in user: seller id -> its line. */
fun serverCart(): Map<String, JsonObject> =
    api("cart-retrieve", "hash" to prefs.userHash)["data"].asJsonObject.entrySet().associate { it.key to it.value.asJsonObject }

/** The cart screen: the subscription, its rates, the promo code and the bonus card, against the server. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
            Toothpick.reset()
        }

        /** Seed: IceKing sells 30 days for 2000. */
        const val ICEKING = 5L
    }

    @After
    fun closeScopes() = Toothpick.reset()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun subscribingToAnExpertPutsItInTheServersCart() {
        val a = openCartWithSubscription()
        val line = serverCart().values.single()
        // A new subscription starts at 30 days.
        assertEquals(30, line["length"].asInt)
        val texts = visibleTexts(a.window.decorView)
        assertTrue(texts.toString(), texts.contains(line["seller_name"].asString))
        // Five rate choices are offered for the expert, and no bonus card is chosen yet.
        assertEquals(5, a.findViewById<RecyclerView>(R.id.cart_rates_list).adapter!!.itemCount)
        assertEquals(a.getString(R.string.purchases_cart_card_name_none), a.text(R.id.cardName))
    }

    @Test
    fun theToolbarCartButtonOpensTheCart() {
        val a = openCartWithSubscription()
        // Leaves the cart first, so the toolbar button has to navigate back to it.
        a.tap(R.id.experts_dest)
        a.tap(R.id.toolbar_cart_btn)
        assertEquals(R.id.cart_dest, a.destination)
        assertTrue(visibleTexts(a.window.decorView).contains(serverCart().values.single()["seller_name"].asString))
    }

    @Test
    fun choosingARateChangesThePeriodOnTheServer() {
        val a = openCartWithSubscription()
        // Adapter position 1 is the 7-day rate; its holder must be laid out for the !! to hold.
        val sevenDays = a.findViewById<RecyclerView>(R.id.cart_rates_list).findViewHolderForAdapterPosition(1)!!.itemView
        sevenDays.findViewById<CheckBox>(R.id.rate_checkbox).performClick()
        settle()
        assertEquals(7, serverCart().values.single()["length"].asInt)
    }

    @Test
    fun removingTheSubscriptionEmptiesTheCart() {
        val a = openCartWithSubscription()
        a.tap(R.id.li_item_card_menu)
        // The server's cart and the screen must both be empty.
        assertTrue(serverCart().isEmpty())
        assertTrue(a.findViewById<TextView>(R.id.cart_empty_view).isShown)
    }

    @Test
    fun removingTheFirstOfTwoShowsTheRemainingExpertsRatesAndSubtotal() {
        val a = openCartWithSubscription()
        // From IceKing's profile, the Subscribe layout adds him as a second line.
        ApplicationNavigator.navigateToUser(a.navController, ICEKING); settle()
        a.tap(R.id.subscribeLayout)
        val rates = { visibleTexts(a.findViewById(R.id.cart_rates_list)) }
        val firstRates = rates()
        assertEquals(2, serverCart().size)

        // Tapping the first line's menu removes the first expert and leaves IceKing.
        a.tap(R.id.li_item_card_menu)
        val left = serverCart().values.single()
        assertEquals(ICEKING, left["seller_id"].asLong)
        // Only digits are compared, so signs and spaces drop out: a shown "2 000 $" becomes
        // "2000".
        assertEquals(left["sum"].asString, a.text(R.id.cart_sum_text).filter(Char::isDigit))
        // The rates list must redraw for IceKing: its texts differ from before, and one of them
        // shows his 2000.
        assertTrue(rates().toString(), rates() != firstRates && rates().any { "2000" in it.filter(Char::isDigit) })
    }

    @Test
    fun aValidPromoCodeShowsItsDiscount() {
        val a = openCartWithSubscription()
        val price = serverCart().values.single()["sum"].asLong
        a.type(R.id.cart_promo_edit, "welcome10")
        a.tap(R.id.cart_promo_btn)
        // welcome10 takes off a tenth, using integer division: a sum of 2000 gives a discount of
        // 200.
        assertEquals((price / 10).toString(), a.text(R.id.cart_discount_text).filter(Char::isDigit))
    }

    @Test
    fun anUnknownPromoCodeShowsAnErrorAndNoDiscount() {
        val a = openCartWithSubscription()
        a.type(R.id.cart_promo_edit, "NOSUCHCODE")
        a.tap(R.id.cart_promo_btn)
        // An unknown code shows the app_err_fatal text, the server keeps discont at 0, and the
        // screen shows a zero discount.
        assertTrue(visibleTexts(a.window.decorView).contains(a.getString(R.string.app_err_fatal)))
        assertEquals(0L, serverCart().values.single()["discont"].asLong)
        assertEquals("0", a.text(R.id.cart_discount_text).filter(Char::isDigit))
    }
}
