package com.pelratec.experts.forecast.features.event

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator.Companion.openEvent
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EventsProbe {
    companion object {
        @BeforeClass @JvmStatic fun s() { TestServer.server }
    }

    private fun frags(f: List<Fragment>, ind: String = ""): String = f.joinToString("") { ind + it.javaClass.simpleName + (if (it.isAdded) "" else "(x)") + "\n" + frags(it.childFragmentManager.fragments, "$ind  ") }

    private fun dump(tag: String, a: MainActivity) {
        println("== $tag: dest=" + a.navController.currentDestination?.id?.let { a.resources.getResourceEntryName(it) })
        println(frags(a.supportFragmentManager.fragments))
        println(visibleTexts(a.window.decorView).joinToString(" | "))
        rvs(a.window.decorView).forEach { println("  rv " + (if (it.id > 0) a.resources.getResourceEntryName(it.id) else "?") + " items=" + it.adapter?.itemCount + " children=" + it.childCount + " shown=" + it.isShown) }
    }

    private fun rvs(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { rvs(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun step(tag: String, a: MainActivity, f: () -> Unit) {
        try { f(); settle(); dump(tag, a) } catch (t: Throwable) { println("!! $tag failed"); t.printStackTrace(System.out) }
    }

    private fun tap(rv: RecyclerView, pos: Int) {
        val c = rv.layoutManager!!.findViewByPosition(pos)!!
        val x = c.left + c.width / 2f; val y = c.top + c.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun rv(a: MainActivity, id: Int) = a.findViewById<RecyclerView>(id)

    @Test fun contests() {
        ShadowLog.stream = System.out
        val a = startMain()
        step("contests tab", a) { a.findViewById<View>(R.id.contests_dest).performClick() }
        step("day", a) { rv(a, R.id.contest_dates_list).getChildAt(0).performClick() }
        step("refresh", a) { a.findViewById<View>(R.id.contest_refresh_btn).performClick() }
        step("list row", a) { tap(rv(a, R.id.ctst_list), 0) }
        step("back", a) { a.navController.navigateUp() }
    }

    @Test fun contestsFromHome() {
        val a = startMain()
        step("contest", a) { tap(rv(a, R.id.rvContests), 0) }
        step("back", a) { a.navController.navigateUp() }
        step("contestInfo", a) { a.findViewById<View>(R.id.tvContestInfo).performClick() }
    }

    @Test fun centerBet() {
        ShadowLog.stream = System.out
        val a = startMain()
        step("cb tab", a) { a.findViewById<View>(R.id.centerbet_dest).performClick() }
        step("cb sport", a) { tap(rv(a, R.id.cb_sports_list), 1) }
        step("cb day", a) { tap(rv(a, R.id.cb_days_list), 1) }
    }

    @Test fun eventDetails() {
        ShadowLog.stream = System.out
        val a = startMain()
        step("event", a) { a.navController.openEvent(1005) }
        step("event finished", a) { a.navController.openEvent(1001) }
        step("unknown", a) { a.navController.openEvent(999) }
    }

    @Test fun sportsFilter() {
        val a = startMain()
        step("filter", a) { ApplicationNavigator.navigateToSportsFilter(a.navController, emptyList()) }
    }
}
