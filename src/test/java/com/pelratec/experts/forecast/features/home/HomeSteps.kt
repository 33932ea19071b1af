/*
 * Shared steps for the home tests: simulated touch taps on list rows, a search for the row showing
 * a text, a tab switch, a read of the browser intents started, and a direct GET to the test
 * server. Tests compare the screen with serverData, so they don't depend on fixed seed values.
 */
package com.pelratec.experts.forecast.features.home

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.visibleTexts
import org.robolectric.Shadows.shadowOf
import predictions.server.PredictionServer
import java.net.URL

/** A user's tap on the row at adapter position [pos]: a down and an up that the list's item-click listener sees. */
fun tapRow(rv: RecyclerView, pos: Int, settleAfter: Boolean = true) {
    // The !! fails when the row at pos isn't laid out.
    val row = rv.layoutManager!!.findViewByPosition(pos)!!
    val x = row.left + row.width / 2f
    val y = row.top + row.height / 2f
    val t = SystemClock.uptimeMillis()
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    // With settleAfter false, pending work is left unrun for a caller that wants the state right
    // after the tap.
    if (settleAfter) settle()
}

/** Adapter position of the laid-out row that shows [text]. */
fun rowShowing(rv: RecyclerView, text: String): Int =
    (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in visibleTexts(it) }.let { rv.getChildAdapterPosition(it) }

/** Taps the home screen's tab at [index] (0 = main, 1 = press). */
fun openHomeTab(a: MainActivity, index: Int) {
    a.findViewById<TabLayout>(R.id.home_tab_layout).getTabAt(index)!!.view.performClick()
    settle()
}

/** Data URIs of the activities started so far (browser intents), newest first. */
fun startedUris(a: MainActivity): List<String?> =
    generateSequence { shadowOf(a).nextStartedActivity }.map { it.dataString }.toList()

/** The `data` of a GET route of the replacement server, read the way the app reads it. */
fun serverData(route: String): JsonElement =
    JsonParser.parseString(URL("${TestServer.server.url()}api/$route?key=${PredictionServer.API_KEY}").readText())
        .asJsonObject["data"]
