/*
 * Checks the in-app update check at the program's first start: a FakeAppUpdateManager is installed
 * through ShadowAppUpdateManagerFactory before startFresh, scripted to report an update or none,
 * and the test reads whether the immediate update flow was shown. It shares its sandbox setup with
 * InstallationTimeTest through SandboxServer.
 */
package com.pelratec.experts.forecast.features.update

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.pelratec.experts.forecast.features.services.SandboxServer
import com.pelratec.experts.forecast.features.services.ShadowAppUpdateManagerFactory
import com.pelratec.experts.forecast.features.services.ShadowFirebaseAnalytics
import com.pelratec.experts.forecast.features.services.startFresh
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** The in-app update check of the program's first start (UpdateHelper); Play core's fake stands in for the store. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class, ShadowAppUpdateManagerFactory::class])
class UpdateTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = SandboxServer.use()
        @AfterClass @JvmStatic fun releaseServer() = SandboxServer.release()
    }

    @After fun closeScopes() = Toothpick.reset()

    /**
     * A new fake for each test, set before startFresh, so the factory hands out this one and not
     * one left from an earlier test.
     */
    private fun store() = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).also { ShadowAppUpdateManagerFactory.fake = it }

    @Test
    fun availableUpdateStartsTheImmediateUpdateFlow() {
        // 2 is the available version code the fake reports.
        val store = store().apply { setUpdateAvailable(2) }
        startFresh()
        // isImmediateFlowVisible turns true once the app starts an immediate update flow on the
        // fake.
        assertTrue(store.isImmediateFlowVisible)
    }

    @Test
    fun noUpdateStartsNoFlow() {
        val store = store().apply { setUpdateNotAvailable() }
        startFresh()
        assertFalse(store.isImmediateFlowVisible)
    }
}
