/*
 * Runs the coupon wizard end to end against the test server as the demo user and checks which bet
 * ids the server stores in the new coupon. Before each test the server's coupons are checkpointed,
 * and afterwards they are rolled back and Toothpick is reset, so the next test gets fresh scopes
 * and preferences. chooseMatch covers the common path to a match's line, and tapText with frame
 * moves through the steps as a user would. Under the class's id rule, 10042 is event 1004's W2 and
 * 10050 is event 1005's W1.
 */
package com.pelratec.experts.forecast.features.prediction.create

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator.Companion.openEvent
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.prediction.frame
import com.pelratec.experts.forecast.features.prediction.frameUntil
import com.pelratec.experts.forecast.features.prediction.signIn
import com.pelratec.experts.forecast.features.prediction.tapText
import com.pelratec.experts.forecast.features.prediction.texts
import com.pelratec.experts.forecast.startMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import toothpick.Toothpick

/**
 * The prediction wizard: sport, championship, match, coefficient, review, then the coupon is
 * created on the server. Its markets' bet ids are event id * 10 + market (0 W1, 1 X, 2 W2).
 */
@RunWith(RobolectricTestRunner::class)
class CouponCreationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
            // Reset here too, so scopes left by an earlier test class do not carry a signed-in
            // user into the first test.
            Toothpick.reset()
        }
    }

    private val server get() = TestServer.server
    /**
     * Set in checkpoint before each test and run in restore after it, so created coupons never
     * reach the next test.
     */
    private lateinit var undoCoupons: Runnable

    @Before
    fun checkpoint() {
        // The returned Runnable puts the server's coupons back as they are at this moment.
        undoCoupons = server.couponsCheckpoint()
    }

    /** The seed's coupons again, and fresh app scopes (a new preferences file) for the next test. */
    @After
    fun restore() {
        undoCoupons.run()
        Toothpick.reset()
    }

    private fun MainActivity.string(id: Int) = getString(id)

    private val MainActivity.destination get() = navController.currentDestination?.id

    /** demo opens the wizard (the navigator's entry without an event) and picks a Russian Premier League match. */
    private fun chooseMatch(homeOrAway: String): MainActivity {
        signIn("demo")
        val a = startMain()
        // A null event opens the wizard at its first step, the sport choice.
        ApplicationNavigator.navigateFromEvent(a.navController, null)
        frame()
        tapText(a, "Football")
        tapText(a, "Russia. Premier League")
        // tapText needs a shown text that equals the name or starts with it followed by a space,
        // so one side's name is enough to pick its match.
        tapText(a, homeOrAway)
        return a
    }

    @Test
    fun couponWalksSportChampionshipMatchAndBetAndIsCreated() {
        // Lokomotiv v Zenit (live), W2 at 2.0
        val a = chooseMatch("Lokomotiv")
        tapText(a, "W2")
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("W2", "Lokomotiv — Zenit", "2.0")))
        tapText(a, a.string(R.string.add_frcst_makeforecast_make_btn))
        // The last of demo's coupons is the new one, holding only the W2 bet 10042.
        assertEquals(listOf(10042L), server.couponsOf("demo").last())

        // back home, the user's feed shows it first
        a.findViewById<View>(R.id.tvFeed).performClick()
        frame()
        // Two earlier coupons plus the new one make the count in the tab three.
        assertEquals("Mine (3)", a.findViewById<TabLayout>(R.id.mixed_feed_tabs).getTabAt(0)!!.text)
        val newest = a.findViewById<RecyclerView>(R.id.rvPredictions).getChildAt(0)
        // The feed lists newest first, so the new coupon is the first child.
        assertEquals("Lokomotiv", newest.findViewById<TextView>(R.id.feed_item_side_1_name).text)
    }

    @Test
    fun expressOfTwoMatchesIsCreated() {
        val a = chooseMatch("Lokomotiv")
        tapText(a, "W2")
        // back to the line, back to the matches, then Zenit v CSKA, W1 at 1.75
        tapText(a, a.string(R.string.add_frcst_makeforecast_to_line_btn))
        tapText(a, a.string(R.string.add_frcst_btn_backward))
        tapText(a, "CSKA")
        tapText(a, "W1")
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Lokomotiv — Zenit", "Zenit — CSKA")))
        // the express pays the product of its coefficients, 2.00 x 1.75
        assertEquals("3.5", a.findViewById<TextView>(R.id.cart_review_total_coef).text.toString())
        tapText(a, a.string(R.string.add_frcst_makeforecast_make_btn))
        // Both bets go into one coupon, in the order they were chosen: 10042 from event 1004, then
        // 10050 from event 1005.
        assertEquals(listOf(10042L, 10050L), server.couponsOf("demo").last())
    }

    @Test
    fun fromEventCoefficientsTheWizardOpensOnTheChosenBet() {
        signIn("demo")
        val a = startMain()
        a.navController.openEvent(1005)
        frame()
        // Tab index 2 is the one that holds rvBets, the coefficients.
        a.findViewById<TabLayout>(R.id.eventDetailsTabLayout).getTabAt(2)!!.view.performClick()
        frame()
        val bets = a.findViewById<RecyclerView>(R.id.rvBets)
        val rows = { (0 until bets.childCount).map { bets.getChildAt(it) } }
        // The bets load after the tab is shown, so frames run until the list has children.
        frameUntil { rows().isNotEmpty() }
        // When no row carries a bet title, the rows are only groups, so the first one is opened to
        // reveal its bets.
        if (rows().none { it.findViewById<View>(R.id.bet_title) != null }) {
            rows()[0].performClick()
            frame()
        }
        rows().first { it.findViewById<TextView>(R.id.bet_title)?.text?.startsWith("W1") == true }
            .findViewById<View>(R.id.bet_title).performClick()
        frame()
        a.findViewById<View>(R.id.btnCoupon).performClick()
        frame()
        // With a bet already chosen, the wizard at coupon_dest opens on its review.
        assertEquals(R.id.coupon_dest, a.destination)
        // straight on the review: Zenit v CSKA, W1 at 1.75
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf(a.string(R.string.add_frcst_makeforecast_make_btn), "Zenit — CSKA", "1.75")))
        tapText(a, a.string(R.string.add_frcst_makeforecast_make_btn))
        assertEquals(listOf(10050L), server.couponsOf("demo").last())
    }

    @Test
    fun withoutUserTheWizardGoesToLogin() {
        val a = startMain()
        ApplicationNavigator.navigateFromEvent(a.navController, null)
        frame()
        assertEquals(R.id.login_dest, a.destination)
    }

    @Test
    fun changedCoefficientIsShownAndTheCouponIsNotCreated() {
        val a = chooseMatch("Lokomotiv")
        tapText(a, "W2")
        val before = server.couponsOf("demo")
        // Moves bet 10042 on the server to 2.25 after the user picked it at 2.0. The finally runs
        // the returned Runnable even when the tap fails, so later tests see 2.0 again.
        val restoreLine = server.moveCoefficient(10042, 2.25)
        try {
            tapText(a, a.string(R.string.add_frcst_makeforecast_make_btn))
        } finally {
            restoreLine.run()
        }
        // The coupons are unchanged, and the wizard stays on the review showing the server's new
        // coefficient and a toast that names it.
        assertEquals(before, server.couponsOf("demo"))
        assertEquals(R.id.coupon_dest, a.destination)
        assertEquals("2.25", a.findViewById<TextView>(R.id.expressCoefTV).text)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("after=2.25"))
    }

    @Test
    fun stepWithoutAChoiceDoesNotMoveOn() {
        signIn("demo")
        val a = startMain()
        ApplicationNavigator.navigateFromEvent(a.navController, null)
        frame()
        // Forward with no sport picked must show the sport error toast and stay on the line
        // choice.
        tapText(a, a.string(R.string.add_frcst_btn_forward))
        assertEquals(a.string(R.string.add_frcst_choose_sport_err), ShadowToast.getTextOfLatestToast())
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf(a.string(R.string.add_frcst_choose_line), "Football")))
    }

    @Test
    fun couponWithItsOnlyBetRemovedIsNotSent() {
        val a = chooseMatch("Lokomotiv")
        tapText(a, "W2")
        val before = server.couponsOf("demo")
        // leftLogoIV removes the only bet from the review, so the make button has nothing to send.
        a.findViewById<View>(R.id.leftLogoIV).performClick()
        frame()
        tapText(a, a.string(R.string.add_frcst_makeforecast_make_btn))
        assertEquals(a.string(R.string.add_frcst_choose_bet_err), ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.couponsOf("demo"))
    }
}
