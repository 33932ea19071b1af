/*
 * Shared by the account and purchase tests, these helpers set up state by calling the replacement
 * server directly, then drive MainActivity by view id, draining the looper after each tap. The
 * session and destination look-ups read the current scope and navigation controller on every
 * access, so they follow resets and screen changes.
 */
package com.pelratec.experts.forecast.features.account

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger

/** Steps and look-ups shared by the account and purchase tests. */

/** Calls a route of the replacement server directly, to set up or read its state. */
fun api(route: String, vararg params: Pair<String, Any?>): JsonObject {
    // Every route is called with POST, the parameters go as a URL-encoded form body and the reply
    // is parsed as one JSON object.
    val conn = URL(TestServer.server.url() + "api/$route?key=YOUR_API_KEY").openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    // Pairs with a null value are left out.
    conn.outputStream.use { out ->
        out.write(params.filter { it.second != null }
            .joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }.toByteArray())
    }
    // HttpURLConnection throws when the body of an error status is read, and a reply that is not a
    // JSON object throws here too.
    return conn.inputStream.use { JsonParser.parseReader(it.reader()).asJsonObject }
}

private val accounts = AtomicInteger()

/** A fresh account on the server (registered through its route); its password is its login. */
fun newAccount(): String {
    // For example, the third account made when nanoTime ends in 01234 is tester3x1234.
    val login = "tester${accounts.incrementAndGet()}x${System.nanoTime() % 100000}"
    // check throws IllegalStateException if the server refuses the registration, failing the test
    // during setup.
    check(api("register", "login" to login, "password" to login, "email" to "$login@example.com")["status"].asBoolean)
    return login
}

val prefs: PreferencesHelper
    get() = Toothpick.openScope(ApplicationScope::class.java).getInstance(PreferencesHelper::class.java)

fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun MainActivity.tap(id: Int) {
    // Throws NullPointerException when no shown view has this id. After the click the looper is
    // drained so the result is on screen.
    firstShown(window.decorView, id)!!.performClick()
    settle()
}

/** The first shown view with this id (rows of a list share their ids). */
fun firstShown(view: View, id: Int): View? = when {
    !view.isShown -> null
    view.id == id -> view
    // Searches the children in order, depth first, and stops at the first match.
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstShown(view.getChildAt(it), id) }.firstOrNull()
    else -> null
}

/** Logs in on the login screen the Profile tab opens while nobody is logged in. */
fun MainActivity.logIn(login: String, password: String = login) {
    tap(R.id.profile_dest)
    type(R.id.input_login, login)
    type(R.id.input_password, password)
    tap(R.id.btn_login)
}

/** Settings (the login screen's register link), logged in there with the login's own password. */
fun openSettingsAs(login: String) = startMain().apply {
    tap(R.id.profile_dest)
    tap(R.id.tv_no_registration)
    tap(R.id.settings_login_btn)
    type(R.id.input_login, login)
    type(R.id.input_password, login)
    tap(R.id.btn_login)
    // Fails unless the login both landed on settings and stored a session hash.
    check(destination == R.id.settings_dest && prefs.userHash != null)
}

/** The texts of the dialogs on screen. */
fun dialogTexts(): List<String> =
    ShadowDialog.getShownDialogs().filter(Dialog::isShowing).flatMap { visibleTexts(it.window!!.decorView) }

/**
 * Null while the navigation controller has no current destination.
 */
val MainActivity.destination get() = navController.currentDestination?.id
