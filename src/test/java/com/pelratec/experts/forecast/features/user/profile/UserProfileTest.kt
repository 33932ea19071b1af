/*
 * Robolectric tests of the user profile: another user's profile, opened by numeric id, and the
 * logged-in user's own profile. Other profiles are reached through openUser, which skips the
 * experts list. The tests then read texts, chart data and award image alpha, or click friend,
 * complaint and subscribe controls and check the matching TestServer record. The own-profile tests
 * depend on login state: a logged-out user is sent to the account dialog, and a stored hash the
 * server rejects leads to registration with the hash cleared.
 */
package com.pelratec.experts.forecast.features.user.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.user.destination
import com.pelratec.experts.forecast.features.user.loginAs
import com.pelratec.experts.forecast.features.user.logout
import com.pelratec.experts.forecast.features.user.page
import com.pelratec.experts.forecast.features.user.rowWith
import com.pelratec.experts.forecast.features.user.screen
import com.pelratec.experts.forecast.features.user.tapBottomTab
import com.pelratec.experts.forecast.features.user.typeCredentials
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileAwardsFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfilePersonalFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileStatChildFragment
import com.pelratec.experts.forecast.features.user.profile.fragment.UserProfileStatParentFragment
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A user's profile: another user's (opened by id through the app's navigator) and the own one (bottom tab Profile). */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.server }
    }

    /**
     * Navigates through the activity's navController and then settles. The assertions below tie
     * ids to users: 2 is AlexPro, 3 is betmaster, 4 is goalhunter and 5 is iceking.
     */
    private fun MainActivity.openUser(id: Long) { ApplicationNavigator.navigateToUser(navController, id); settle() }

    /**
     * Searches the whole activity's view hierarchy, not a single fragment.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun anotherUsersProfileShowsStatsChartAwardsAndPersonalData() {
        val a = startMain().apply { openUser(2) }
        assertEquals("AlexPro", a.text(R.id.tvUsername))
        // containsAll ignores the order of the texts and any extra texts inside the statistics
        // pager.
        assertTrue(visibleTexts(a.findViewById(R.id.vpStatistics)).containsAll(listOf("100%", "3")))   // win rate, wins

        val stats = a.screen.page<UserProfileStatParentFragment>()
        // Only the stat child fragments are kept; any other child fragment of the stats page is
        // filtered out.
        val charts = stats.childFragmentManager.fragments.filterIsInstance<UserProfileStatChildFragment>()
            .map { it.requireView().findViewById<LineChart>(R.id.profile_chart) }
        // If a chart has no data, the ?. chain yields null, and comparing with true turns that
        // into false; one chart with entries is enough.
        assertTrue(charts.any { it.data?.dataSets?.first()?.entries?.isNotEmpty() == true })

        val personal = a.screen.page<UserProfilePersonalFragment>().requireView()
        assertEquals("Alex Petrov", personal.findViewById<TextView>(R.id.profile_personal_name).text.toString())
        assertEquals("Singles on home favourites, 3-5% of the bank.", personal.findViewById<TextView>(R.id.profile_personal_strategy).text.toString())

        val awards = a.screen.page<UserProfileAwardsFragment>().requireView().findViewById<RecyclerView>(R.id.awardsRecycler)
        // imageAlpha runs from 0 to 255, where 255 is fully opaque; the award row is found by its
        // name text.
        fun alpha(name: String) = awards.rowWith(name).findViewById<ImageView>(R.id.award_image).imageAlpha
        assertEquals(255, alpha("Leader cup"))   // award 9, held
        assertEquals(63, alpha("Gold wreath"))   // award 10, not held
    }

    @Test
    fun addAndRemoveFriendReachTheServer() {
        // The friend request is sent as lucky7, to user 3.
        val a = startMain().apply { loginAs("lucky7"); openUser(3) }
        a.findViewById<View>(R.id.btnAddFriend).performClick(); settle()
        assertTrue(TestServer.server.friendsOf("lucky7").contains("betmaster"))
        // After a successful add, the profile offers the remove button instead.
        assertTrue(a.findViewById<View>(R.id.btnRemoveFriend).isShown)

        a.findViewById<View>(R.id.btnRemoveFriend).performClick(); settle()
        assertFalse(TestServer.server.friendsOf("lucky7").contains("betmaster"))
    }

    @Test
    fun complaintReachesTheServerOnlyWithAReason() {
        val a = startMain().apply { loginAs("lucky7"); openUser(3) }
        a.findViewById<View>(R.id.btnClaim).performClick(); settle()
        // Sending with no reason selected must not record the complaint.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.user_clam_btn_add).performClick(); settle()
        assertFalse(TestServer.server.complaintsAgainst("betmaster").contains("Fraud or fake predictions"))

        // The latest dialog is fetched again after settle rather than reused from the line above.
        val dialog = ShadowDialog.getLatestDialog()
        // Reason 3 is recorded on the server as "Fraud or fake predictions".
        dialog.findViewById<View>(R.id.user_claim_3_radio_button).performClick()
        dialog.findViewById<View>(R.id.user_clam_btn_add).performClick(); settle()
        assertTrue(TestServer.server.complaintsAgainst("betmaster").contains("Fraud or fake predictions"))
        // After sending, the latest dialog is a confirmation, and its decor view must contain
        // "Claim sent"; window!! throws if the dialog has no window.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Claim sent"))
    }

    @Test
    fun complaintChosenAfterARotationReachesTheServer() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        started.get().apply { loginAs("lucky7"); openUser(4) }
        // The claim dialog is opened before the activity is recreated, so the reason is chosen
        // only afterwards.
        started.get().findViewById<View>(R.id.btnClaim).performClick(); settle()
        started.recreate(); settle()
        // The dialog read here is the one shown after recreation, and it must still be able to
        // send the complaint.
        val dialog = ShadowDialog.getLatestDialog()
        // Reason 2 is stored as "Offensive behaviour".
        dialog.findViewById<View>(R.id.user_claim_2_radio_button).performClick()
        dialog.findViewById<View>(R.id.user_clam_btn_add).performClick(); settle()
        assertTrue(TestServer.server.complaintsAgainst("goalhunter").contains("Offensive behaviour"))
    }

    @Test
    fun subscribePutsTheExpertIntoTheCart() {
        val a = startMain().apply { loginAs("goalhunter"); openUser(5) }
        // The subscribe control sits in the stats page of user 5, iceking.
        a.screen.page<UserProfileStatParentFragment>().requireView().findViewById<View>(R.id.subscribeLayout).performClick(); settle()
        assertEquals("cart_dest", a.destination)
        assertTrue(TestServer.server.cartOf("goalhunter").contains("iceking"))
    }

    @Test
    fun ownProfileWithoutUserAsksToLogInThenShowsTheAccount() {
        // Opening Profile while logged out must route to the account dialog instead of a profile.
        val a = startMain().apply { logout(); tapBottomTab(R.id.profile_dest) }
        assertEquals("fr_dest_account_dlg", a.destination)

        // Entering lucky7's credentials in that dialog leads straight on to the own profile.
        a.typeCredentials("lucky7")
        assertEquals("profile_dest", a.destination)
        assertEquals("Lucky7", a.text(R.id.tvUsername))
        // The feed button is checked as a control of the own profile.
        assertTrue(a.findViewById<View>(R.id.btnFeed).isShown)
    }

    @Test
    fun sessionTheServerNoLongerKnowsLogsOutToRegistration() {
        val a = startMain().apply { loginAs("lucky7") }
        val prefs = openApplicationScope().getInstance(PreferencesHelper::class.java)
        // copy keeps the stored user and replaces only the hash with a value the server does not
        // know. userData!! requires that loginAs has stored user data.
        prefs.saveUserData(prefs.userData!!.copy(hash = "expired"))
        a.tapBottomTab(R.id.profile_dest)
        assertEquals("register_dest", a.destination)
        // Besides redirecting, the app must drop the rejected hash from preferences.
        assertFalse(prefs.hasUserHash())
    }
}
