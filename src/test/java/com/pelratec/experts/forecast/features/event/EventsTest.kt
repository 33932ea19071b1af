package com.pelratec.experts.forecast.features.event

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator.Companion.openEvent
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Events: the center bet tab, the top events tab with its sports filter, and event details with
 * its predictions and coefficients. The seed has nine events not finished, three of them live;
 * Zenit v CSKA starts three hours after the server. Other test classes may add forecasts to the
 * shared server, so these tests don't rely on the order of the top events.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    private val prefs get() = Toothpick.openScope(ApplicationScope::class.java).getInstance(PreferencesHelper::class.java)

    /** The app's preferences outlive a test in this sandbox: start without a sports filter or coupon. */
    @Before
    fun clearFilterAndCoupon() {
        prefs.clearTopsFilter()
        prefs.clearCoupon()
    }

    private fun frame() {
        settle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun texts(a: MainActivity) = visibleTexts(a.window.decorView)

    private fun tap(rv: RecyclerView, pos: Int) = tap(rv, rv.layoutManager!!.findViewByPosition(pos)!!)

    /** A finger tap on the middle of a row, through the list (it misses a row of no height). */
    private fun tap(rv: RecyclerView, c: View) {
        val x = c.left + c.width / 2f
        val y = c.top + c.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        frame()
    }

    private fun children(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** The row of a list whose view [id] shows [text]. */
    private fun row(rv: RecyclerView, id: Int, text: String) =
        children(rv).first { it.findViewById<TextView>(id)?.text?.toString() == text }

    private fun click(a: MainActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        frame()
    }

    private fun openTab(a: MainActivity, tab: Int) {
        a.findViewById<TabLayout>(R.id.eventDetailsTabLayout).getTabAt(tab)!!.view.performClick()
        frame()
    }

    @Test
    fun centerBetWalksDaySportChampionshipToEvent() {
        // Ak Bars v Avangard starts 240 minutes after the server's start: today or tomorrow in Moscow
        val msk = ZoneId.of("Europe/Moscow")
        val now = Instant.now().epochSecond
        val day = ChronoUnit.DAYS.between(LocalDate.now(msk), Instant.ofEpochSecond(now - now % 300 + 240 * 60).atZone(msk).toLocalDate())
        val a = startMain()
        click(a, R.id.centerbet_dest)
        val days = a.findViewById<RecyclerView>(R.id.cb_days_list)
        val sports = a.findViewById<RecyclerView>(R.id.cb_sports_list)
        val champs = a.findViewById<RecyclerView>(R.id.cb_champs_list)
        for (list in listOf(sports, days, champs)) assertTrue(list.isShown && list.height > 0 && list.getChildAt(0).height > 0)
        // the day strip runs from two days ago to three days ahead
        tap(days, days.getChildAt(day.toInt() + 2))
        tap(sports, row(sports, R.id.name, "Hockey"))
        assertTrue(texts(a).toString(), texts(a).contains("KHL"))
        champs.scrollToPosition(champs.adapter!!.itemCount - 1); frame()
        tap(champs, row(champs, R.id.kash1, "Ak Bars"))
        assertEquals(R.id.event_details_dest, a.navController.currentDestination?.id)
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Ak Bars", "Avangard")))
    }

    @Test
    fun centerBetBackFromAnEventAfterASportChangeListsThatSportsEvents() {
        val a = startMain()
        click(a, R.id.centerbet_dest)
        val champs = a.findViewById<RecyclerView>(R.id.cb_champs_list)
        champs.scrollToPosition(champs.adapter!!.itemCount - 1); frame()
        tap(champs, row(champs, R.id.login, "Spain. La Liga"))
        val sports = a.findViewById<RecyclerView>(R.id.cb_sports_list)
        tap(sports, row(sports, R.id.name, "Hockey"))
        tap(champs, children(champs).first { it.findViewById<View>(R.id.kash1) != null })
        assertEquals(R.id.event_details_dest, a.navController.currentDestination?.id)
        a.navController.navigateUp(); frame()
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("KHL", "Avangard")))
    }

    @Test
    fun topEventsTabShowsServerTopEvents() {
        val a = startMain()
        click(a, R.id.tops_dest)
        val list = a.findViewById<RecyclerView>(R.id.eventsRecycler)
        // the nine events not finished, most bet on first
        assertEquals(9, list.adapter!!.itemCount)
        val open = setOf("Lokomotiv v Zenit", "Zenit v CSKA", "Spartak v Lokomotiv", "Sevilla v Valencia", "Barcelona v Sevilla",
            "Valencia v Real Madrid", "Avangard v SKA", "Ak Bars v Avangard", "Sinner v Rublev")
        val shown = children(list).map { it.findViewById<TextView>(R.id.side1_text).text.toString() + " v " + it.findViewById<TextView>(R.id.side2_text).text }
        assertTrue(shown.toString(), shown.isNotEmpty() && open.containsAll(shown))
    }

    /** Tops tab → the toolbar's sort button → the sports filter: only [sport] chosen → back. */
    private fun chooseOnly(a: MainActivity, sport: String) {
        click(a, R.id.tops_dest)
        click(a, R.id.toolbar_sort_btn)
        assertEquals(R.id.sports_filter_dest, a.navController.currentDestination?.id)
        // all sports are chosen at first: uncheck them all, then choose one
        click(a, R.id.selectAll)
        row(a.findViewById(R.id.sportsList), R.id.sport_name_text, sport).findViewById<View>(R.id.sport_checkbox).performClick()
        click(a, R.id.toolbar_up_btn)
    }

    @Test
    fun chosenSportsFilterTopEvents() {
        val a = startMain()
        chooseOnly(a, "Tennis")
        val list = a.findViewById<RecyclerView>(R.id.eventsRecycler)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Sinner", children(list)[0].findViewById<TextView>(R.id.side1_text).text)
        // a tap on the chosen sport drops it: all events again
        tap(a.findViewById(R.id.selectedSportsList), 0)
        assertEquals(9, list.adapter!!.itemCount)
        assertFalse(a.findViewById<View>(R.id.selectedSportsList).isShown)
    }

    private fun openZenitCska(a: MainActivity) {
        val list = a.findViewById<RecyclerView>(R.id.eventsRecycler)
        tap(list, children(list).indexOf(row(list, R.id.side1_text, "Zenit")))
    }

    @Test
    fun liveChoiceShowsLiveEventsOfAnySport() {
        val a = startMain()
        chooseOnly(a, "Live")
        val list = a.findViewById<RecyclerView>(R.id.eventsRecycler)
        assertEquals(listOf("Lokomotiv", "Avangard", "Sevilla").sorted(), children(list).map { it.findViewById<TextView>(R.id.side1_text).text.toString() }.sorted())
    }

    @Test
    fun eventDetailsShowEventAndItsPredictions() {
        val a = startMain()
        click(a, R.id.tops_dest)
        openZenitCska(a)
        assertEquals(R.id.event_details_dest, a.navController.currentDestination?.id)
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Zenit", "CSKA", "Zenit are unbeaten at home this season.")))
        openTab(a, 1)
        // GoalHunter's single and NetCord's express are on this event in the seed
        assertTrue(a.findViewById<RecyclerView>(R.id.rvPredictions).adapter!!.itemCount >= 2)
        assertTrue(texts(a).toString(), texts(a).contains("GoalHunter") || texts(a).contains("NetCord"))
    }

    @Test
    fun chosenCoefficientIsKeptForTheCoupon() {
        val a = startMain()
        click(a, R.id.tops_dest)
        openZenitCska(a)
        openTab(a, 2)
        val bets = a.findViewById<RecyclerView>(R.id.rvBets)
        if (children(bets).none { it.findViewById<View>(R.id.bet_title) != null }) {
            children(bets)[0].performClick()
            frame()
        }
        // the total markets stand under their own heading
        bets.scrollToPosition(bets.adapter!!.itemCount - 1); frame()
        assertTrue(texts(a).toString(), texts(a).contains(a.getString(R.string.bets_total)) && !texts(a).contains(a.getString(R.string.bets_double_end)))
        bets.scrollToPosition(0); frame()
        checkNotNull(children(bets).firstOrNull { it.findViewById<TextView>(R.id.bet_title)?.text?.startsWith("W1") == true }) { texts(a).toString() }
            .findViewById<View>(R.id.bet_title).performClick()
        frame()
        val item = prefs.coupon!!.items.single()
        assertEquals(1005L, item.endTime)
        assertEquals("W1", item.lineCoef?.title)
        // the coupon button opens prediction creation (which sends a guest on to log in)
        click(a, R.id.btnCoupon)
        assertNotNull(a.navController.getBackStackEntry(R.id.coupon_dest))
    }

    @Test
    fun finishedEventHasNoCoefficientsTab() {
        val a = startMain()
        a.navController.openEvent(1001)
        frame()
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Zenit", "Spartak", "2:1")))
        assertEquals(2, a.findViewById<TabLayout>(R.id.eventDetailsTabLayout).tabCount)
    }

    @Test
    fun unknownEventShowsNoDetails() {
        val a = startMain()
        a.navController.openEvent(999)
        frame()
        assertFalse(a.findViewById<View>(R.id.eventDetailsContent).isShown)
        assertTrue(a.findViewById<View>(R.id.eventDetailsLoadingView).isShown)
        assertEquals("", a.findViewById<TextView>(R.id.player1NameText).text.toString())
    }
}
