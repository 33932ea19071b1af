/*
 * Starts the whole app under Robolectric against the replacement server and checks where the first
 * launch leads. With no live stored user it opens the intro. With one, it starts the account
 * services. In every case the home screen fills with server data. Each test has to look like a
 * fresh process, so the server starts before any application exists, and the first-run flag and
 * Toothpick scopes are reset around every test. Native graphics mode is what lets the started
 * screen be drawn into a PNG.
 */
package com.pelratec.experts.forecast

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.utils.AppKeys
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.features.intro.CustomIntro
import com.pelratec.experts.forecast.features.services.AccountInfoService
import com.pelratec.experts.forecast.features.services.UserSubscriptionsService
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.model.UserShort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import toothpick.Toothpick
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start: the replacement server, then PredictionLeagueApp and MainActivity.
 * `startShowsHomeWithServerData` prints the texts on screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading the lazy property starts the server once per sandbox, before any test
            // creates the application.
            TestServer.server
            Toothpick.reset()
        }
    }

    /**
     * These are getters, not stored values, so each read reopens the current application scope and
     * sees the one rebuilt after a reset.
     */
    private val scope get() = Toothpick.openScope(ApplicationScope::class.java)
    private val prefs get() = scope.getInstance(PreferencesHelper::class.java)

    @Before
    fun firstRunOfProcess() {
        // MainActivity's first-run setup and the intro flag are per process; each test is a fresh start.
        ApplicationUtils::class.java.getDeclaredField("setupDone").apply { isAccessible = true }
            .setBoolean(ApplicationUtils, false)
        AppKeys.feedEnabled = true
    }

    @After
    fun forgetScopes() {
        // Toothpick's scopes outlive a test in the same sandbox; the next start builds them anew.
        Toothpick.reset()
    }

    /**
     * Robolectric's application shadow queues started activities and services, and each
     * nextStarted call removes the head of its queue.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun startShowsHomeWithServerData() {
        val activity = startMain()
        val root = activity.window.decorView
        val texts = visibleTexts(root)
        println("== on screen ==\n" + texts.joinToString("\n"))
        // The bitmap uses the decor view's laid-out size. FileOutputStream throws if there is no
        // target directory under the working directory.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/start-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(Toothpick.isScopeOpen(ApplicationScope::class.java))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar).visibility)
        assertTrue(activity.findViewById<View>(R.id.navigation_view).isShown)
        // The home screen's experts block is filled from the server's top users.
        assertTrue(texts.toString(), texts.any { it.contains("alexpro", ignoreCase = true) })
    }

    @Test
    fun firstRunWithoutUserOpensIntro() {
        startMain()
        settle(10)
        // settle(10) gives about half a second, ten rounds of 50 ms, for the start's network check
        // before the intro is expected.
        assertEquals(CustomIntro::class.java.name, nextStarted().nextStartedActivity?.component?.className)
    }

    @Test
    fun storedUserThatIsAliveStartsAccountServices() {
        val user = scope.getInstance(AccountManager::class.java).loginUser("demo", "demo").blockingFirst()
        prefs.saveUserData(user)
        startMain()
        // generateSequence stops at the first null, so this drains every queued service start. The
        // order of those starts is not asserted.
        val services = generateSequence { nextStarted().nextStartedService?.component?.className }.toList()
        assertTrue(services.toString(), services.containsAll(
            listOf(AccountInfoService::class.java.name, UserSubscriptionsService::class.java.name)))
    }

    @Test
    fun storedUserThatIsNotAliveIsClearedAndSeesIntro() {
        // The server does not know this session hash, so the start's check finds the stored user
        // not alive.
        prefs.saveUserData(UserShort(id = 1, hash = "expired-session"))
        startMain()
        settle(10)
        assertNull(prefs.userHash)
        assertEquals(CustomIntro::class.java.name, nextStarted().nextStartedActivity?.component?.className)
    }
}
