/*
 * Drives the app in Robolectric against the shared TestServer and checks each change both on
 * screen and in the server's own state. Two helpers do the navigation. The first logs in as
 * goalhunter and returns the list on the profile's Subscriptions tab. The second logs in, opens
 * the settings' subscriptions screen and returns its empty view. The tests that change state then
 * read friendsOf or notificationsOf from the server, so a passing screen alone is not enough.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.user.destination
import com.pelratec.experts.forecast.features.user.loginAs
import com.pelratec.experts.forecast.features.user.page
import com.pelratec.experts.forecast.features.user.rowTexts
import com.pelratec.experts.forecast.features.user.rowWith
import com.pelratec.experts.forecast.features.user.screen
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.FriendsAndSsFragment
import com.pelratec.experts.forecast.features.user.tapBottomTab
import com.pelratec.experts.forecast.features.user.tapTab
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Friends and subscriptions: the Subscriptions tab of the own profile (bottom tab Profile) with its
 * friend buttons and notification switches, and the subscriptions screen of the settings.
 * Seed: demo has a running subscription to AlexPro; goalhunter has friend demo and a subscription (ended) to AlexPro, with no notifications on.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsAndSubscriptionsTest {

    /**
     * Only reads TestServer.server before any test of the class runs; the tests later call the
     * same object for notificationsOf and friendsOf.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.server }

        /**
         * Position of the Subscriptions tab in tabsProfile, passed to tapTab; if the profile's tab
         * order changes, this index must change with it.
         */
        const val SUBSCRIPTIONS_TAB = 1
    }

    /**
     * The order matters: log in first, then the Profile bottom tab, then the inner tab.
     * requireView throws if the FriendsAndSsFragment page has no view yet.
     */
    private fun MainActivity.openFriendsAndSubscriptions(): RecyclerView {
        loginAs("goalhunter")
        tapBottomTab(R.id.profile_dest)
        tapTab(R.id.tabsProfile, SUBSCRIPTIONS_TAB)
        return screen.page<FriendsAndSsFragment>().requireView().findViewById(R.id.rvUserFriends)
    }

    @Test
    fun tabListsTheServersFriendsAndSubscriptions() {
        // Exactly two rows for goalhunter: the friend demo and the subscription to AlexPro, whose
        // row must also show its 7-day text.
        val rows = startMain().openFriendsAndSubscriptions().rowTexts()
        assertEquals(rows.toString(), 2, rows.size)
        assertTrue(rows.toString(), rows.any { "demo" in it })
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("AlexPro", "Subscription for 7 days")) })
    }

    @Test
    fun notificationSwitchReachesTheServer() {
        val list = startMain().openFriendsAndSubscriptions()
        // Read from the server rather than assumed, because this test flips the flag and leaves it
        // flipped on the shared server.
        val before = "mail" in TestServer.server.notificationsOf("goalhunter", "alexpro")
        list.rowWith("AlexPro").findViewById<View>(R.id.menu_button).performClick(); settle()
        // The menu button opens a popup, and the application shadow's latestPopupWindow is the
        // last one shown, which holds the notification switches.
        val email = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<SwitchCompat>(R.id.v_notify_sb_email)
        assertEquals(before, email.isChecked)

        // settle lets the request finish before the server is asked, so the flag must now be the
        // opposite of before.
        email.performClick(); settle()
        assertEquals(!before, "mail" in TestServer.server.notificationsOf("goalhunter", "alexpro"))
    }

    @Test
    fun removeAndAddFriendFromTheListReachTheServer() {
        // The same row view is kept across both clicks: after the removal, the add button must
        // show in that row.
        val row = startMain().openFriendsAndSubscriptions().rowWith("demo")
        row.findViewById<View>(R.id.sppRankingFriendsListItemRemoveFriendBtnNew).performClick(); settle()
        assertFalse(TestServer.server.friendsOf("goalhunter").contains("demo"))
        assertTrue(row.findViewById<View>(R.id.sppRankingFriendsListItemAddFriendBtn).isShown)

        row.findViewById<View>(R.id.sppRankingFriendsListItemAddFriendBtn).performClick(); settle()
        assertTrue(TestServer.server.friendsOf("goalhunter").contains("demo"))
    }

    private fun MainActivity.subscriptionsEmptyView(login: String): View {
        loginAs(login)
        ApplicationNavigator.navigateToSettings(navController); settle()
        findViewById<View>(R.id.settings_subscriptions_btn).performClick(); settle()
        return findViewById(R.id.subscriptions_empty_view)
    }

    @Test
    fun subscriptionsScreenListsTheExpertAndItsAvatarOpensTheProfile() {
        val a = startMain()
        // Return value unused: the call only logs in as demo and reaches the subscriptions screen.
        a.subscriptionsEmptyView("demo")
        val row = a.findViewById<RecyclerView>(R.id.subscriptions_list).rowWith("AlexPro")
        row.findViewById<View>(R.id.avatar).performClick(); settle()
        assertEquals("user_profile_dest", a.destination)
        assertEquals("AlexPro", a.findViewById<TextView>(R.id.tvUsername).text.toString())
    }

    @Test
    fun subscriptionsScreenShowsTheEmptyViewOnlyWithoutSubscriptions() {
        // Each call starts a new activity. goalhunter's only subscription has ended, yet the empty
        // view is GONE, so an ended subscription still counts; lucky7 must get the empty view.
        assertEquals(View.GONE, startMain().subscriptionsEmptyView("goalhunter").visibility)
        assertEquals(View.VISIBLE, startMain().subscriptionsEmptyView("lucky7").visibility)
    }
}
