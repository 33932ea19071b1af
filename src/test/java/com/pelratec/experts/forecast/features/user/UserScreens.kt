/*
 * Helpers that drive MainActivity as a user would in the user, search and notification tests:
 * logging in and out, tapping bottom and pager tabs, naming the current destination and fragment,
 * and reading or touching RecyclerView rows. Each action ends with a settle call before returning,
 * so the next lookup runs on the result. Rows are always reached by scrolling to their position
 * first.
 */
package com.pelratec.experts.forecast.features.user

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.visibleTexts

/* Steps a user takes in the user, search and notification screens' tests. */

/** Logs in on the login screen (password = login, as the seed has it) and comes back to where it was opened. */
fun MainActivity.loginAs(login: String) {
    ApplicationNavigator.openLogin(navController); settle()
    // The password is the login, so typeCredentials takes one argument.
    typeCredentials(login)
}

/** Fills the login screen on display and taps its button. */
fun MainActivity.typeCredentials(login: String) {
    findViewById<EditText>(R.id.input_login).setText(login)
    findViewById<EditText>(R.id.input_password).setText(login)
    findViewById<View>(R.id.btn_login).performClick(); settle()
}

/** Logs out on the settings screen when a user is stored (tests in one JVM share the stored user). */
fun MainActivity.logout() {
    ApplicationNavigator.navigateToSettings(navController); settle()
    // takeIf isShown skips the click when the button is hidden, so logout does nothing there when
    // no user is stored.
    findViewById<View>(R.id.settings_logout_btn).takeIf { it.isShown }?.performClick(); settle()
}

fun MainActivity.tapBottomTab(id: Int) { findViewById<View>(id).performClick(); settle() }

/**
 * Clicks the tab's own view, as a finger would, instead of selecting it in code; !! fails on an
 * index out of range.
 */
fun MainActivity.tapTab(tabsId: Int, index: Int) { findViewById<TabLayout>(tabsId).getTabAt(index)!!.view.performClick(); settle() }

/** Resource name of the current destination, e.g. "profile_dest". */
val MainActivity.destination: String get() = resources.getResourceEntryName(navController.currentDestination!!.id)

/** The fragment of the current destination. */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** A pager page of a screen, by class; the resumed one (the page on display) when several are. */
inline fun <reified T : Fragment> Fragment.page(): T =
    childFragmentManager.fragments.filterIsInstance<T>().let { pages -> pages.firstOrNull { it.isResumed } ?: pages.first() }

/** The row at an adapter position, scrolled into view. */
fun RecyclerView.row(position: Int): View {
    // Scrolled first because findViewHolderForAdapterPosition returns null for a row that is not
    // laid out, which !! would turn into a failure.
    scrollToPosition(position); settle(4)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Each row is scrolled into view in turn, so long lists are read whole, not only the part on
 * display.
 */
fun RecyclerView.rowTexts(): List<List<String>> = (0 until adapter!!.itemCount).map { visibleTexts(row(it)) }

/** The first row showing a text. */
fun RecyclerView.rowWith(text: String): View =
    (0 until adapter!!.itemCount).asSequence().map { row(it) }.first { text in visibleTexts(it) }

/** A finger tap in the middle of a view (for lists that listen to touches rather than clicks). */
fun View.touch() {
    val root = rootView
    // Window coordinates, because the events are sent to the root view.
    val xy = IntArray(2).also { getLocationInWindow(it) }
    val x = xy[0] + width / 2f; val y = xy[1] + height / 2f
    // Both events share one down time and the up comes 50 ms later, so the pair reads as one short
    // tap.
    val t = SystemClock.uptimeMillis()
    // Sent to the root, so the event is routed down to whatever view lies under the point, as a
    // real touch is.
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    settle()
}
