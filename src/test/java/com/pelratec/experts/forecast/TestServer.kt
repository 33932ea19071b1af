/*
 * Starts the replacement server once and lets tests start MainActivity, wait for its network work
 * and read the texts a user can see.
 */
package com.pelratec.experts.forecast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import predictions.server.PredictionServer

/**
 * One replacement server per test JVM sandbox; the app's Retrofit base URL is pointed at it
 * through the `forecast.api.url` setting before the application is created.
 */
object TestServer {
    val server: PredictionServer by lazy {
        PredictionServer().also {
            // Port 0 lets the system pick a free port, which url() then carries.
            it.start(0)
            System.setProperty("forecast.api.url", it.url())
        }
    }
}

/** Lets the network threads answer and the main looper handle their results. */
fun settle(rounds: Int = 40) = repeat(rounds) {
    // With the default of 40 rounds this waits at least 2 s, 40 × 50 ms, draining the looper after
    // each sleep.
    Thread.sleep(50)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The program's start: MainActivity created, started and resumed, its first screen loaded. */
fun startMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

fun visibleTexts(view: View): List<String> = when {
    // A hidden view adds nothing, and neither do its children, and blank texts are left out.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}
