/*
 * Opens the prediction feed from home as a signed-in seed user and checks each tab's title count
 * and visible contents, as well as paging on the Mine tab. Coupons are checkpointed on the server
 * before each test and rolled back after it, so coupons created here do not change the counts
 * other tests see. Toothpick is reset as well, so each test signs in afresh.
 */
package com.pelratec.experts.forecast.features.prediction.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.prediction.appInstance
import com.pelratec.experts.forecast.features.prediction.frame
import com.pelratec.experts.forecast.features.prediction.signIn
import com.pelratec.experts.forecast.features.prediction.texts
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.BetShort
import com.pelratec.experts.forecast.startMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * The prediction feed (home's Feed link): the tabs Mine, Friends and Paid, each filled from the
 * server's coupons for the signed-in user, with the count in the tab title, and paging.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionFeedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
            Toothpick.reset()
        }
    }

    /**
     * Filled by checkpoint before each test and run by restore after it.
     */
    private lateinit var undoCoupons: Runnable

    @Before
    fun checkpoint() {
        undoCoupons = TestServer.server.couponsCheckpoint()
    }

    /** The seed's coupons again, and fresh app scopes (a new preferences file) for the next test. */
    @After
    fun restore() {
        undoCoupons.run()
        Toothpick.reset()
    }

    /**
     * Signs in before the activity starts, then follows the home screen's Feed link and checks
     * that it arrived.
     */
    private fun openFeed(login: String): MainActivity {
        signIn(login)
        val a = startMain()
        a.findViewById<View>(R.id.tvFeed).performClick()
        frame()
        assertEquals(R.id.feed_dest, a.navController.currentDestination?.id)
        return a
    }

    /**
     * The title text carries the count, as in "Mine (2)".
     */
    private fun MainActivity.tab(pos: Int) = findViewById<TabLayout>(R.id.mixed_feed_tabs).getTabAt(pos)!!.text.toString()

    /**
     * Selecting a tab pages to it, and the frame lets that page load its coupons.
     */
    private fun MainActivity.select(pos: Int) {
        findViewById<TabLayout>(R.id.mixed_feed_tabs).getTabAt(pos)!!.select()
        frame()
    }

    @Test
    fun mineShowsTheUsersOwnCoupons() {
        val a = openFeed("demo")
        // demo's singles on Sinner v Rublev and Spartak v CSKA
        assertEquals("Mine (2)", a.tab(0))
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Sinner", "Rublev", "Spartak", "CSKA")))
    }

    @Test
    fun friendsShowsTheCouponsOfTheUsersFriends() {
        val a = openFeed("demo")
        // Selects Friends; the expected 7 is the 5 + 2 coupons of demo's two friends.
        a.select(1)
        // demo's friends AlexPro (5 coupons) and IceKing (2)
        assertEquals("Friends (7)", a.tab(1))
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("AlexPro", "IceKing")))
    }

    @Test
    fun paidShowsThePaidCouponsOfSubscribedExperts() {
        val a = openFeed("demo")
        a.select(2)
        // demo subscribes to AlexPro, who has three paid coupons
        assertEquals("Paid (3)", a.tab(2))
        assertTrue(texts(a).toString(), texts(a).contains("Subscribers only."))
    }

    @Test
    fun scrollingLoadsTheNextPageUntilTheFeedEnds() {
        // Lucky7 publishes 15 more singles: 16 coupons, a page of 15 and a page of 1
        val hash = appInstance<AccountManager>().loginUser("lucky7", "lucky7").blockingFirst().hash!!
        // The coupons are created straight through the managers, not through the wizard, as lucky7
        // with the hash from a direct login.
        val predictions = appInstance<PredictionManager>()
        // 10042 is event 1004's W2, and each new coupon is a single on it at the line's
        // coefficient.
        val w2 = predictions.getBetsInLine(1, 101, 1004).blockingFirst().first { it.id == 10042L }
        // Each blockingFirst waits for the server, so all 15 coupons exist before the feed opens.
        repeat(15) { predictions.createCoupon(hash, arrayListOf(BetShort(w2.coef, w2.id, 1004)), null, 1, false).blockingFirst() }

        val a = openFeed("lucky7")
        val mine = a.findViewById<RecyclerView>(R.id.rvPredictions)
        // The count shows the loaded rows: the first page holds 15 of the 16.
        assertEquals("Mine (15)", a.tab(0))
        // Each scroll goes far past the list's end and is followed by a frame, giving the list
        // time to ask for the next page and bind it.
        repeat(3) {
            mine.scrollBy(0, 5000)
            frame()
        }
        // The second page adds the last one, 15 + 1 = 16, both in the title and in the adapter.
        assertEquals("Mine (16)", a.tab(0))
        assertEquals(16, mine.adapter!!.itemCount)
        assertTrue(mine.isShown)
    }

    @Test
    fun feedsWithNothingInThemShowTheEmptyState() {
        // Lucky7 has no friends and no subscriptions
        val a = openFeed("lucky7")
        // One "No predictions" appears for each empty tab, Friends and Paid, while Mine still
        // holds lucky7's one coupon.
        assertEquals(2, texts(a).count { it == "No predictions" })
        assertEquals("Mine (1)", a.tab(0))
    }
}
