/*
 * Shared helpers for the service, push and update tests: they fetch instances from the application
 * Toothpick scope, sign in through AccountManager, restart MainActivity as a new process would,
 * and find the intent a service was started with. SandboxServer redirects the app's API URL
 * through a system property for one test class and restores it afterwards.
 */
package com.pelratec.experts.forecast.features.services

import android.content.Intent
import android.content.SharedPreferences
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.startMain
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.ktp.KTP

/** The app scope's instances, as the screens and services get them. */
inline fun <reified T> appInstance(): T = KTP.openScope(ApplicationScope::class.java).getInstance(T::class.java)

/**
 * reified T lets the type reach getInstance without a Class argument; openScope returns the
 * application scope, opening it when it is not open.
 */
fun prefs(): PreferencesHelper = appInstance()

fun sharedPrefs(): SharedPreferences = appInstance()

/** Signs in as LoginPresenter does (seed users' password is their login): the account, with its hash, is stored. */
fun signIn(login: String): String {
    val accounts = appInstance<AccountManager>()
    // blockingFirst waits for the first emission; !! fails the sign-in when the login answer has
    // no hash.
    val hash = accounts.loginUser(login, login).blockingFirst().hash!!
    // The hash is copied onto the fetched user info before saving, so the stored user carries it.
    prefs().saveUserData(accounts.getUserInfo(hash).blockingFirst().also { it.hash = hash })
    return hash
}

/** The program's first start in a new process: MainActivity runs its once-per-process setup. */
fun startFresh(): MainActivity {
    // setupDone is cleared by reflection on the ApplicationUtils object, so startMain runs the
    // once-per-process setup again, which is what starts the services.
    ApplicationUtils::class.java.getDeclaredField("setupDone").apply { isAccessible = true }.setBoolean(ApplicationUtils, false)
    return startMain()
}

/** The intent the app started [service] with, or null. */
fun startedIntent(service: Class<*>): Intent? =
    shadowOf(RuntimeEnvironment.getApplication()).allStartedServices.lastOrNull { it.component?.className == service.name }

/**
 * Test classes with the two shadows share a Robolectric sandbox of their own, so a server of their own ([TestServer] is
 * one per sandbox): the app is pointed at it for the class, and back afterwards. Each test is a new process, so the
 * app scope (which Toothpick would keep across tests) is closed before the class and after each test.
 */
object SandboxServer {
    private const val KEY = "forecast.api.url"
    /**
     * The property as it was before use, null when it was unset.
     */
    private var previous: String? = null

    fun use() {
        previous = System.getProperty(KEY)
        // Points the app at this sandbox's TestServer; the reset drops scopes built with the old
        // URL.
        System.setProperty(KEY, TestServer.server.url())
        Toothpick.reset()
    }

    fun release() {
        // Restores the earlier value, or clears the property when there was none.
        previous?.let { System.setProperty(KEY, it) } ?: System.clearProperty(KEY)
    }
}
