/*
 * Checks the service MainActivity starts at its first start, which turns days since install into
 * either an analytics event logged once or a feedback flag in shared preferences. The install time
 * is faked through Robolectric's package manager, startFresh runs MainActivity's setup, and the
 * intent it started the service with is replayed into freshly built services. Analytics calls land
 * in ShadowFirebaseAnalytics.logged, cleared before each test, and SandboxServer points this
 * sandbox at its own server for the class.
 */
package com.pelratec.experts.forecast.features.services

import android.content.Intent
import com.pelratec.experts.forecast.settle
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.util.concurrent.TimeUnit

/** InstallationTimeService, started at the program's first start: days since install → analytics event or feedback flag. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class, ShadowAppUpdateManagerFactory::class])
class InstallationTimeTest {

    companion object {
        /**
         * Uses the same shadows as UpdateTest, so both share a sandbox and a server that
         * SandboxServer points the app at.
         */
        @BeforeClass @JvmStatic fun startServer() = SandboxServer.use()
        @AfterClass @JvmStatic fun releaseServer() = SandboxServer.release()
    }

    /**
     * logged is static, so events from an earlier test would otherwise be counted.
     */
    @Before fun clearEvents() = ShadowFirebaseAnalytics.logged.clear()
    @After fun closeScopes() = Toothpick.reset()

    /** The program starts [days] days (and an hour) after install; returns the intent it started the service with. */
    private fun startInstalledDaysAgo(days: Long): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The extra hour keeps the difference above whole days, e.g. days = 2 gives 49 hours,
        // which rounds down to 2 days.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(1)
        startFresh()
        return startedIntent(InstallationTimeService::class.java)!!
    }

    private fun runService(intent: Intent) {
        Robolectric.buildService(InstallationTimeService::class.java, intent).create().startCommand(0, 1)
        settle(10)
    }

    /**
     * Only names starting with "passed_" are kept, so other analytics events do not disturb the
     * compared lists.
     */
    private fun dayEvents() = ShadowFirebaseAnalytics.logged.map { it.key }.filter { it.startsWith("passed_") }

    /**
     * Read with false as the default, so a flag never written counts as not asked.
     */
    private fun feedbackAsked() = sharedPrefs().getBoolean("com.pelratec.sport.forecast.features.feedback.need.ask", false)

    @Test
    fun installDaysLogTheirEventOnce() {
        val intent = startInstalledDaysAgo(2)
        runService(intent)
        // The second run with the same intent must add nothing: a day's event is logged only once.
        runService(intent)
        assertEquals(listOf("passed_2_days"), dayEvents())
    }

    @Test
    fun installDayLogsNothing_andAfterTwentyFiveDaysFeedbackIsAsked() {
        // Day 0 logs no event and sets no flag.
        runService(startInstalledDaysAgo(0))
        assertEquals(emptyList<String>(), dayEvents())
        assertFalse(feedbackAsked())

        // At 26 days the flag is set but no "passed_" event is logged.
        runService(startInstalledDaysAgo(26))
        assertEquals(emptyList<String>(), dayEvents())
        assertTrue(feedbackAsked())
    }
}
