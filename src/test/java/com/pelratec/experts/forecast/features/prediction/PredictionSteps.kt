/*
 * Shared steps for the prediction tests: signing in through the app's own managers, advancing the
 * Robolectric main looper in frames, and finding and tapping views by their shown text. Every tap
 * ends with a frame, so the next step sees the screen after network answers and short animations
 * have run.
 */
package com.pelratec.experts.forecast.features.prediction

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.visibleTexts
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.time.Duration

/** The app scope's instance of [T], as the screens get it. */
inline fun <reified T> appInstance(): T = Toothpick.openScope(ApplicationScope::class.java).getInstance(T::class.java)

/** Signs in as LoginPresenter does (seed users' password is their login): the account, with its hash, is stored. */
fun signIn(login: String) {
    // blockingFirst runs the login on the test thread, and the hash must be non-null or the step
    // fails here.
    val accounts = appInstance<AccountManager>()
    val hash = accounts.loginUser(login, login).blockingFirst().hash!!
    // The fetched user gets the login's hash copied onto it before saving, so the stored
    // preferences hold both the profile and the hash.
    appInstance<PreferencesHelper>().saveUserData(accounts.getUserInfo(hash).blockingFirst().also { it.hash = hash })
}

/** Network answers, then pager and stepper moves. */
fun frame() {
    settle()
    // The 500 ms step lets delayed posts, such as pager and stepper moves, run after settle has
    // handled the pending work.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/** More frames until [done] holds (a page that loads when a pager settles on it), at most ten. */
fun frameUntil(done: () -> Boolean) {
    var left = 10
    // done is checked before each frame, so a condition that already holds costs nothing. left
    // counts 10 down to 1, so at most ten frames run, and a condition that never holds does not
    // fail here.
    while (!done() && left-- > 0) frame()
}

fun texts(a: MainActivity) = visibleTexts(a.window.decorView)

/**
 * Searches depth-first over shown views only, so a hidden view prunes its whole subtree. A
 * TextView matches on its exact text or on the text followed by a space, so "W2" finds "W2 2.0"
 * but not "W21". The first match in child order wins.
 */
private fun find(v: View, text: String): View? = when {
    !v.isShown -> null
    v is TextView && (v.text.toString() == text || v.text.startsWith("$text ")) -> v
    v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/** Taps the shown text [text] (or "[text] …") as a user does: its clickable view, or its row when a list takes the touches. */
fun tapText(a: MainActivity, text: String) {
    var v = find(a.window.decorView, text) ?: throw AssertionError("'$text' is not on screen: " + texts(a))
    // Walks up from the matched view to the first ancestor with a click listener; if a
    // RecyclerView comes first, v is then one of its rows.
    while (!v.hasOnClickListeners()) {
        val parent = v.parent
        if (parent is RecyclerView) {
            // left and top are in the RecyclerView's coordinates, so this is the row's centre: a
            // row at left 0, width 400, top 120 and height 80 is touched at (200, 160).
            val x = v.left + v.width / 2f
            val y = v.top + v.height / 2f
            val t = SystemClock.uptimeMillis()
            // A down and an up 10 ms apart go through the list's own touch handling, which
            // performClick on the row would bypass.
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
            frame()
            return
        }
        v = parent as View
    }
    v.performClick()
    frame()
}
