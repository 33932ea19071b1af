/*
 * Checks the notification list that a login can fill: each test logs in as a seed user, opens the
 * list through the app's navigator and reads its rows. The netcord case also shows that a second
 * login adds no second row, and that a row's remove control empties the list and brings up the
 * empty view.
 */
package com.pelratec.experts.forecast.features.info.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.user.loginAs
import com.pelratec.experts.forecast.features.user.rowTexts
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Stored notifications (the app's navigator, action_gl_notifications). The login asks the server
 * whether a non-expert may become one (seed: netcord may, demo may not) and stores the notification.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * Touching TestServer.server before any test makes the server exist when the first activity
     * starts.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.server }
    }

    /**
     * Navigates, then settles so the list has bound the stored notifications before the caller
     * reads it.
     */
    private fun MainActivity.openNotifications(): RecyclerView {
        ApplicationNavigator.navigateToNotifications(navController); settle()
        return findViewById(R.id.rvNotifications)
    }

    @Test
    fun eligibleUserGetsOneExpertNotificationAndRemovesIt() {
        // Logging in twice must still leave exactly one row, so the stored notification is not
        // added again on each login.
        val a = startMain().apply { loginAs("netcord"); loginAs("netcord") }
        val list = a.openNotifications()
        assertEquals(listOf(listOf("Expert status", "You can become an expert")), list.rowTexts())

        // idLowerV10 in the first row removes it; settle lets the list and its empty view update
        // before the checks.
        list.getChildAt(0).findViewById<View>(R.id.idLowerV10).performClick(); settle()
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(a.findViewById<View>(R.id.tvNoNotifications).isShown)
    }

    @Test
    fun userTheServerDoesNotFindEligibleGetsNone() {
        val a = startMain().apply { loginAs("demo") }
        assertEquals(0, a.openNotifications().adapter!!.itemCount)
        assertTrue(a.findViewById<View>(R.id.tvNoNotifications).isShown)
    }
}
