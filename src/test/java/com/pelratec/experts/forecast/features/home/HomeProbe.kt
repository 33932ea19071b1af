package com.pelratec.experts.forecast.features.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeProbe {
    companion object {
        @BeforeClass @JvmStatic fun s() { TestServer.server }
    }

    private fun dump(tag: String, a: MainActivity) {
        println("== $tag: dest=" + a.navController.currentDestination?.label + " " + a.navController.currentDestination?.id)
        println(visibleTexts(a.window.decorView).joinToString(" | "))
        println("intent: " + shadowOf(a).peekNextStartedActivity())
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

    @Test fun dashboard() {
        val a = startMain()
        dump("start", a)
        for (id in listOf(R.id.rvStories, R.id.rvTopBets, R.id.rvContests, R.id.rvExperts))
            println("rv ${a.resources.getResourceEntryName(id)} count=" + rv(a, id)?.adapter?.itemCount + " children=" + rv(a, id)?.childCount)
        step("contest", a) { tap(rv(a, R.id.rvContests), 0) }
        step("back", a) { a.navController.navigateUp() }
        step("contestInfo", a) { a.findViewById<View>(R.id.tvContestInfo).performClick() }
        step("back", a) { a.navController.navigateUp() }
        step("event", a) { tap(rv(a, R.id.rvTopBets), 1) }
        step("back", a) { a.navController.navigateUp() }
        step("expert", a) { tap(rv(a, R.id.rvExperts), 0) }
        step("back", a) { a.navController.navigateUp() }
        step("feed", a) { a.findViewById<View>(R.id.tvFeed).performClick() }
        step("back", a) { a.navController.navigateUp() }
        step("story", a) { tap(rv(a, R.id.rvStories), 0) }
        step("next", a) { a.findViewById<View>(R.id.story_next).performClick() }
        step("back", a) { a.navController.navigateUp() }
    }

    @Test fun press() {
        val a = startMain()
        step("press", a) { a.findViewById<TabLayout>(R.id.home_tab_layout).getTabAt(1)!!.view.performClick() }
        val r = rv(a, R.id.articlesRecycler)
        println("articles " + r?.adapter?.itemCount)
        step("scroll", a) { r.scrollToPosition(r.adapter!!.itemCount - 1); r.scrollBy(0, 2000) }
        println("articles " + r?.adapter?.itemCount)
        step("scroll2", a) { r.scrollBy(0, 5000) }
        println("articles " + r?.adapter?.itemCount)
        step("open", a) { tap(r, 0) }
    }
}
