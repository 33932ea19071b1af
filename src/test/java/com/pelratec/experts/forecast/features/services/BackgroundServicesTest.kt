package com.pelratec.experts.forecast.features.services

import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.model.UserShort
import com.pelratec.experts.forecast.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import java.util.TimerTask

/** The services MainActivity starts for a signed-in user whose account the server still knows. */
@RunWith(RobolectricTestRunner::class)
class BackgroundServicesTest {

    companion object {
        /** Each test is a new process: the app scope, which Toothpick would keep, is closed before the class and after each test. */
        @BeforeClass @JvmStatic fun startServer() { TestServer.server; Toothpick.reset() }
    }

    @After fun closeScopes() = Toothpick.reset()

    @Test
    fun accountServiceRefreshesTheStoredAccountOnItsTimer() {
        val hash = signIn("demo")
        prefs().saveUserData(UserShort(id = 1, hash = hash, username = "stale"))
        startFresh()

        val service = Robolectric.buildService(AccountInfoService::class.java, startedIntent(AccountInfoService::class.java)!!).create()
        // one tick of the service's 5-minute timer
        (AccountInfoService::class.java.getDeclaredField("timerTask").apply { isAccessible = true }.get(service.get()) as TimerTask).run()
        settle()
        service.destroy()

        val stored = prefs().userData!!
        assertEquals("demo", stored.username)
        assertEquals(hash, stored.hash)
    }

    @Test
    fun subscriptionsServiceStoresTheUsersSubscriptions() {
        signIn("demo")
        startFresh()
        assertEquals(emptyList<Any>(), prefs().getUserSubscriptions())

        Robolectric.buildService(UserSubscriptionsService::class.java, startedIntent(UserSubscriptionsService::class.java)!!)
            .create().startCommand(0, 1)
        settle()

        assertEquals(listOf("AlexPro"), prefs().getUserSubscriptions().map { it.username })
    }
}
