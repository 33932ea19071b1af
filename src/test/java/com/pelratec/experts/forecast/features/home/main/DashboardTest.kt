/*
 * Starts MainActivity on its home dashboard against the shared TestServer and checks that the
 * story, contest, top event and expert lists match server data, and that each tap reaches the
 * right destination with the right arguments. Expected values come partly from fixed seed data and
 * partly from serverData("top-bets") read during the test, so the top event checks follow whatever
 * the server returns. Further tests cover returning from the feed, pause and resume, an outside
 * link and an empty story list, and the last of these restores the server afterwards.
 */
package com.pelratec.experts.forecast.features.home.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.home.main.adapter.EventsHomeAdapter
import com.pelratec.experts.forecast.features.home.rowShowing
import com.pelratec.experts.forecast.features.home.serverData
import com.pelratec.experts.forecast.features.home.startedUris
import com.pelratec.experts.forecast.features.home.tapRow
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestFullInfo
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home dashboard (start destination): its lists from the server and where each tap leads. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading the server before the class makes it exist before the first activity starts
            // loading.
            TestServer.server
        }
    }

    /**
     * Returns the activity together with its nav controller so tests can destructure both.
     */
    private fun started() = startMain().let { it to it.navController }

    @Test
    fun dashboardShowsStoriesContestsTopEventsAndExperts() {
        val a = startMain()
        // The exact list is compared, so both the order and the count of stories are checked.
        assertEquals(listOf("Welcome", "Contests"), visibleTexts(a.findViewById(R.id.rvStories)))
        assertTrue(visibleTexts(a.findViewById(R.id.rvContests)).containsAll(listOf("Live", "Week")))
        assertTrue(visibleTexts(a.findViewById(R.id.rvExperts)).contains("AlexPro"))
        // top events: the server's top bets, at most five, each row with its home side
        val bets = serverData("top-bets").asJsonArray
        val rv = a.findViewById<RecyclerView>(R.id.rvTopBets)
        // The list is capped at five: with eight top bets the adapter holds 5 rows, with three it
        // holds 3.
        assertEquals(minOf(5, bets.size()), rv.adapter!!.itemCount)
        // Row 1 rather than row 0 checks that the rows follow the server's order past the first;
        // the !! fails if that row is not laid out.
        val row = rv.layoutManager!!.findViewByPosition(1)!!
        // "ht_taem" is the server's field name as it stands.
        assertEquals(bets[1].asJsonObject["ht_taem"].asString, row.findViewById<TextView>(R.id.side1_name).text.toString())
    }

    @Test
    fun contestTapOpensContestDetails() {
        val (a, nav) = started()
        tapRow(a.findViewById(R.id.rvContests), 0)
        assertEquals(R.id.contest_details_dest, nav.currentDestination?.id)
        // The contest reaches its destination as a parcelable argument under this key, so the id
        // is read from the back stack entry.
        assertEquals("380", nav.currentBackStackEntry?.arguments?.getParcelable<Contest4Rating>("com.pelratec.experts.forecast.features.ctst")?.id)
    }

    @Test
    fun contestInfoOpensContestList() {
        val (a, nav) = started()
        a.findViewById<View>(R.id.tvContestInfo).performClick()
        settle()
        assertEquals(R.id.contest_list_dest, nav.currentDestination?.id)
        val info = nav.currentBackStackEntry?.arguments?.getParcelable<ContestFullInfo>("com.pelratec.experts.forecast.features.ctst.list")
        // The contest list receives the full contest info, and the ids must keep the server's
        // order.
        assertEquals(listOf("380", "205", "201"), info?.data?.map { it.id })
    }

    @Test
    fun topEventTapOpensEventDetails() {
        val (a, nav) = started()
        // The expected id comes from the same top-bets data the row shows, so the check holds
        // whatever the server's top events are.
        val eventId = serverData("top-bets").asJsonArray[1].asJsonObject["event_id"].asLong
        tapRow(a.findViewById(R.id.rvTopBets), 1)
        assertEquals(R.id.event_details_dest, nav.currentDestination?.id)
        // The event id travels as a Long argument under this key.
        assertEquals(eventId, nav.currentBackStackEntry?.arguments?.getLong("com.pelratec.sport.forecast.features.fr_events_in_top.udi"))
    }

    @Test
    fun expertTapOpensUserProfile() {
        val (a, nav) = started()
        val rv = a.findViewById<RecyclerView>(R.id.rvExperts)
        // The row is found by its text, not its position, so the expert's place in the list does
        // not matter.
        tapRow(rv, rowShowing(rv, "AlexPro"))
        assertEquals(R.id.user_profile_dest, nav.currentDestination?.id)
        // The profile destination must receive the tapped expert's user id as a Long.
        assertEquals(2L, nav.currentBackStackEntry?.arguments?.getLong("com.pelratec.sport.forecast.features.account.user.id"))
    }

    @Test
    fun feedLinkOpensFeed() {
        val (a, nav) = started()
        a.findViewById<View>(R.id.tvFeed).performClick()
        settle()
        assertEquals(R.id.feed_dest, nav.currentDestination?.id)
    }

    @Test
    fun returningHomeListsEachTopEventOnce() {
        val (a, nav) = started()
        // Going to the feed and back rebuilds the home screen; rows added a second time on return
        // would fail both checks below.
        a.findViewById<View>(R.id.tvFeed).performClick()
        settle()
        nav.navigateUp()
        settle()
        val adapter = a.findViewById<RecyclerView>(R.id.rvTopBets).adapter as EventsHomeAdapter
        val ids = (0 until adapter.itemCount).map { adapter.getEventId(it) }
        // The distinct ids must reach the cap, so no event may be missing or repeated.
        assertEquals(minOf(5, serverData("top-bets").asJsonArray.size()), ids.distinct().size)
        // Equal to its own distinct list means no id repeats and the order is kept.
        assertEquals(ids.distinct(), ids)
    }

    @Test
    fun homePausedAndResumedStillListsTopEvents() {
        // Built through the controller so the same activity can be paused and resumed.
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        started.pause().resume()
        settle()
        val rv = started.get().findViewById<RecyclerView>(R.id.rvTopBets)
        // With ?. a missing adapter fails as a mismatch against the expected count rather than as
        // a crash.
        assertEquals(minOf(5, serverData("top-bets").asJsonArray.size()), rv.adapter?.itemCount)
    }

    @Test
    fun socialLinkOpensItsPage() {
        val a = startMain()
        a.findViewById<View>(R.id.ivTelegram).performClick()
        // Only the uri of the started intent is checked; no page is opened in the test.
        assertTrue(startedUris(a).contains("https://telegram.me/exampleapp"))
    }

    @Test
    fun noStoriesHideTheStoriesStrip() {
        // removeStories() returns a Runnable that puts the stories back, and the finally block
        // runs it so later tests on the shared server still see them.
        val restore = TestServer.server.removeStories()
        try {
            val a = startMain()
            assertFalse(a.findViewById<View>(R.id.flStories).isShown)
            // The experts still load, so a missing story list hides only its own strip.
            assertTrue(visibleTexts(a.findViewById(R.id.rvExperts)).contains("AlexPro"))
        } finally {
            restore.run()
        }
    }
}
