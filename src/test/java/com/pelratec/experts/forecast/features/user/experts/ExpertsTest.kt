/*
 * Robolectric tests that drive MainActivity through the experts rating and check the list against
 * the shared TestServer. Each test opens the Experts bottom destination and a period tab through
 * openExperts, then reads the rows' usernames. Taps on a row's friend, expert-mark or avatar view
 * are followed by settle, and the test then checks TestServer state or the activity's destination.
 * All tests in the class read the same TestServer.server.
 */
package com.pelratec.experts.forecast.features.user.experts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.user.destination
import com.pelratec.experts.forecast.features.user.loginAs
import com.pelratec.experts.forecast.features.user.logout
import com.pelratec.experts.forecast.features.user.page
import com.pelratec.experts.forecast.features.user.row
import com.pelratec.experts.forecast.features.user.rowWith
import com.pelratec.experts.forecast.features.user.screen
import com.pelratec.experts.forecast.features.user.tapBottomTab
import com.pelratec.experts.forecast.features.user.tapTab
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The experts rating (bottom tab Experts): pages by period, paging, friends, cart and profile from a row. */
@RunWith(RobolectricTestRunner::class)
class ExpertsTest {

    /**
     * Both constants are tab positions in R.id.tabLayout, passed to tapTab; no other period tab is
     * used here.
     */
    companion object {
        /**
         * The value is discarded, so this call exists only so that TestServer.server is accessed
         * before the first test of the class.
         */
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.server }

        const val PROFI = 0
        const val ALL_TIME = 3
    }

    /**
     * The bottom tab is tapped before the period tab because R.id.tabLayout is looked up on the
     * screen that the Experts destination shows.
     */
    private fun MainActivity.openExperts(tab: Int): RecyclerView {
        tapBottomTab(R.id.experts_dest)
        tapTab(R.id.tabLayout, tab)
        return shownExperts()
    }

    /**
     * Reads the list without tapping anything, so after recreate it shows what the new activity
     * restored rather than a freshly selected page.
     */
    private fun MainActivity.shownExperts(): RecyclerView = screen.page<ExpertsListFragment>().requireView().findViewById(R.id.id_baseRecyclerView2)

    /**
     * Covers every adapter position from 0 to itemCount - 1, so three items give positions 0, 1
     * and 2; adapter!! throws if the list has no adapter yet.
     */
    private fun RecyclerView.usernames() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.loginTv).text.toString() }

    @Test
    fun periodsShowTheServersRankingWithoutFriendButtonsForGuests() {
        // Logging out makes the list render as it does for a guest.
        val a = startMain().apply { logout() }
        val profi = a.openExperts(PROFI)
        assertEquals(listOf("AlexPro", "IceKing"), profi.usernames())
        // Neither the add-friend nor the remove-friend view may be visible on the first row.
        assertFalse(profi.row(0).findViewById<View>(R.id.addFriendTv).isShown || profi.row(0).findViewById<View>(R.id.deleteFriendTv).isShown)

        val all = a.openExperts(ALL_TIME)
        // Only the first three rows are checked, because the all-time list can be longer than the
        // period list.
        assertEquals(listOf("AlexPro", "IceKing", "NetCord"), all.usernames().take(3))
        // The place label of the top row reads "1".
        assertEquals("1", all.row(0).findViewById<TextView>(R.id.ratingPlace).text.toString())
    }

    @Test
    fun scrollingToTheEndAddsNoRepeatedPage() {
        val all = startMain().openExperts(ALL_TIME)
        val first = all.usernames()
        // Scrolling to the top first makes the large scroll start from a known position.
        all.scrollToPosition(0); settle()
        all.scrollBy(0, 10_000); settle()   // the end of the list asks for the next page
        val names = all.usernames()
        assertTrue(names.containsAll(listOf("AlexPro", "GoalHunter", "demo")))
        // If the list equals its own distinct() result, no username appears twice after the next
        // page is added.
        assertEquals(names.distinct(), names)
        // The rows from before the scroll keep their order at the front of the longer list.
        assertEquals(first, names.take(first.size))
    }

    @Test
    fun rotationKeepsTheList() {
        // buildActivity is used instead of startMain because recreate needs the
        // ActivityController, and get() returns the current activity.
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        val names = started.get().openExperts(ALL_TIME).usernames()
        // After recreate, get() returns the new activity instance, which is then queried.
        started.recreate(); settle()
        assertEquals(names, started.get().shownExperts().usernames())
    }

    @Test
    fun addAndRemoveFriendFromARowReachTheServer() {
        val a = startMain().apply { loginAs("lucky7") }
        val all = a.openExperts(ALL_TIME)
        all.rowWith("NetCord").findViewById<View>(R.id.addFriendTv).performClick(); settle()
        // The server keys users by lower-case login, so "NetCord" on screen is "netcord" there.
        assertTrue(TestServer.server.friendsOf("lucky7").contains("netcord"))

        all.rowWith("NetCord").findViewById<View>(R.id.deleteFriendTv).performClick(); settle()
        assertFalse(TestServer.server.friendsOf("lucky7").contains("netcord"))
    }

    @Test
    fun expertMarkPutsTheExpertIntoTheCartAndOpensIt() {
        val a = startMain().apply { loginAs("goalhunter") }
        a.openExperts(ALL_TIME).rowWith("BetMaster").findViewById<View>(R.id.kapperMark).performClick(); settle()
        assertTrue(TestServer.server.cartOf("goalhunter").contains("betmaster"))
        // The destination is compared by its name as a string.
        assertEquals("cart_dest", a.destination)
    }

    @Test
    fun avatarOpensTheExpertsProfile() {
        val a = startMain()
        // In the PROFI period, row 1 is IceKing (see the first test), and the profile title is
        // checked for that name.
        a.openExperts(PROFI).row(1).findViewById<View>(R.id.top_user_avatar).performClick(); settle()
        assertEquals("user_profile_dest", a.destination)
        assertEquals("IceKing", a.findViewById<TextView>(R.id.tvUsername).text.toString())
    }
}
