/*
 * Drives the contests screens through the real activity against the shared test server, moving
 * between the list, the rating and details with simulated taps and Robolectric's main looper. Each
 * test starts with startMain, walks to a screen with openContestList or openWeeklyRanking, and
 * then reads what the lists have laid out. frame must follow every interaction so that posted work
 * and layout finish before any view is read. rows and names see only rows attached to the list, so
 * they check what is on screen rather than the adapter's whole data. One test logs in and changes
 * the server's friend list, then undoes the change.
 */
package com.pelratec.experts.forecast.features.contest

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Contests, reached from home: the contest list (home's contest info), the contests rating with a
 * ranking per contest day (a row of the list), and a contest's details (home's contest carousel).
 * The weekly contest (205) has three periods in the seed: two old weeks without forecasts and the
 * current one, where AlexPro, IceKing, NetCord and GoalHunter have forecasts.
 */
@RunWith(RobolectricTestRunner::class)
class ContestsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The body only reads TestServer.server, so every test here talks to that one server,
            // and it is obtained before the first activity starts.
            TestServer.server
        }
    }

    /** Lets layout passes run, so lists get their rows. */
    private fun frame() {
        // settle runs pending work first. Idling the main looper then advances Robolectric's clock
        // by 100 ms, so delayed main-thread tasks such as posted layout passes run before a view
        // is read.
        settle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun tap(rv: RecyclerView, pos: Int) {
        // findViewByPosition gives null for a row that isn't laid out, so the !! fails at once if
        // pos is off screen.
        val c = rv.layoutManager!!.findViewByPosition(pos)!!
        // Row edges are in the list's own coordinates, which is what the list's dispatchTouchEvent
        // expects: a 100-pixel-high row with top 40 is tapped at y = 90.
        val x = c.left + c.width / 2f
        val y = c.top + c.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 10 ms after the down with no move, so the list's touch handling sees a tap
        // rather than a long press or a scroll.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        frame()
    }

    /** Home → contest info → the contest list. */
    private fun openContestList(a: MainActivity) {
        a.findViewById<View>(R.id.tvContestInfo).performClick()
        frame()
    }

    /** The contest list's weekly row → the rating, on the weekly contest's tab; its page's view. */
    private fun openWeeklyRanking(a: MainActivity): View {
        openContestList(a)
        // Position 1 of the contest list is the weekly contest. Tapping it opens the rating
        // screen, and tab 1 is then pressed so that the weekly page is the current one.
        tap(a.findViewById(R.id.ctst_list), 1)
        a.findViewById<TabLayout>(R.id.contest_tabs).getTabAt(1)!!.view.performClick()
        frame()
        // The navigation host's child manager holds just the shown destination, so single() fails
        // if a transition left a second fragment there.
        val rating = a.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        // The tab pager can keep several pages alive. Picking the page whose contest id argument
        // is 205 avoids reading a neighbour's page, and requireView throws if that page has no
        // view yet.
        return rating.childFragmentManager.fragments.filterIsInstance<ContestExpertsFragment>()
            .single { it.arguments?.getString("com.pelratec.sport.forecast.features.contest.id") == "205" }.requireView()
    }

    private fun rows(page: View): List<View> {
        val rv = page.findViewById<RecyclerView>(R.id.id_baseRecyclerView2)
        // Only attached children are seen, and only those holding a login text count, so any row
        // without that view is left out of the ranking.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.loginTv) != null }
    }

    private fun names(page: View) = rows(page).map { it.findViewById<TextView>(R.id.loginTv).text.toString() }

    private fun tapDay(page: View, index: Int) {
        // getChildAt takes a child index, which matches the day's position only while all the day
        // entries are laid out. performClick skips touch handling.
        page.findViewById<RecyclerView>(R.id.contest_dates_list).getChildAt(index).performClick()
        frame()
    }

    @Test
    fun contestListShowsServerContests() {
        val a = startMain()
        openContestList(a)
        val texts = visibleTexts(a.window.decorView)
        assertEquals(R.id.contest_list_dest, a.navController.currentDestination?.id)
        assertEquals(3, a.findViewById<RecyclerView>(R.id.ctst_list).adapter!!.itemCount)
        // participants of all contests in the seed: 7 distinct users
        assertTrue(texts.toString(), texts.containsAll(listOf("Contest live", "Contest week", "Contest month", "7+")))
    }

    @Test
    fun contestRatingShowsRankingOfTheCurrentWeek() {
        val a = startMain()
        val page = openWeeklyRanking(a)
        assertEquals(R.id.contests_dest, a.navController.currentDestination?.id)
        assertTrue(visibleTexts(a.window.decorView).containsAll(listOf("Live contest", "Weekly contest", "Monthly contest")))
        assertEquals(3, page.findViewById<RecyclerView>(R.id.contest_dates_list).adapter!!.itemCount)
        assertEquals(listOf("AlexPro", "IceKing", "NetCord", "GoalHunter"), names(page))
    }

    @Test
    fun choosingAnotherDayReloadsRanking() {
        val a = startMain()
        val page = openWeeklyRanking(a)
        // Index 0 is the oldest of the three weekly periods and index 2 is the current one.
        tapDay(page, 0)
        // nobody made a forecast in that week: no ranking
        assertEquals(emptyList<String>(), names(page))
        tapDay(page, 2)
        assertEquals(listOf("AlexPro", "IceKing", "NetCord", "GoalHunter"), names(page))
    }

    @Test
    fun addAndRemoveFriendChangeServerAndRow() {
        val a = startMain()
        ApplicationNavigator.openLogin(a.navController)
        settle()
        a.findViewById<EditText>(R.id.input_login).setText("demo")
        a.findViewById<EditText>(R.id.input_password).setText("demo")
        a.findViewById<View>(R.id.btn_login).performClick()
        settle()
        // Clicking the home destination's view returns to the home screen, where openWeeklyRanking
        // expects to start.
        a.findViewById<View>(R.id.home_dest).performClick()
        frame()
        val page = openWeeklyRanking(a)
        // The row is looked up again after each click because the list rebinds its rows when the
        // friend state changes, so a view kept from before could be showing another user.
        fun goalHunter() = rows(page).single { it.findViewById<TextView>(R.id.loginTv).text == "GoalHunter" }

        goalHunter().findViewById<View>(R.id.addFriendTv).performClick()
        frame()
        // The server's friend list is checked in lower case, so the lookup uses goalhunter.
        assertTrue(TestServer.server.friendsOf("demo").contains("goalhunter"))
        assertTrue(goalHunter().findViewById<View>(R.id.deleteFriendTv).isShown)

        goalHunter().findViewById<View>(R.id.deleteFriendTv).performClick()
        frame()
        assertFalse(TestServer.server.friendsOf("demo").contains("goalhunter"))
        assertTrue(goalHunter().findViewById<View>(R.id.addFriendTv).isShown)
    }

    @Test
    fun contestDetailsShowRulesAndPrizes() {
        val a = startMain()
        // Row 0 of the home contest carousel is the live contest, whose details hold the rules
        // text checked below.
        tap(a.findViewById(R.id.rvContests), 0)
        val texts = visibleTexts(a.window.decorView)
        assertEquals(R.id.contest_details_dest, a.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.contains("Best live bank of the day wins."))
        // header row + the live contest's three prize places
        assertEquals(4, a.findViewById<RecyclerView>(R.id.details_prizes_list).adapter!!.itemCount)
        assertTrue(texts.toString(), texts.containsAll(listOf("1 place", "2 place", "3 place")))
    }
}
