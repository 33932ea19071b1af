/*
 * Opens prediction details in MainActivity against the shared TestServer, either by navigating to
 * a prediction id, by going through the feed, or by starting the activity with an idBet extra as a
 * push would. From there the tests follow taps to the event and to the author. They send
 * complaints through the claim dialog and look them up with complaintsAbout on the server. They
 * check that a guest is sent to login, while a signed-in user's subscription lands in the server's
 * cart. Tests that need a user call signIn before starting the activity, and scopes are reset
 * after each test.
 */
package com.pelratec.experts.forecast.features.prediction.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.prediction.frame
import com.pelratec.experts.forecast.features.prediction.signIn
import com.pelratec.experts.forecast.features.prediction.tapText
import com.pelratec.experts.forecast.features.prediction.texts
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/**
 * Prediction details: opened from the feed or a push's idBet, the bets, the author, the event,
 * the complaint and the subscription to a paid prediction's author.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionDetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
            // Resetting before the class as well keeps scopes left by an earlier test class from
            // carrying a login into these tests.
            Toothpick.reset()
        }
    }

    /** Fresh app scopes (a new preferences file) for the next test. */
    @After
    fun freshApp() = Toothpick.reset()

    /**
     * Starts the app and navigates straight to the prediction with this id, passing null as the
     * second argument, then lets the screen load.
     */
    private fun openDetails(id: Long): MainActivity {
        val a = startMain()
        ApplicationNavigator.openPredictionDetails(a.navController, null, id)
        frame()
        return a
    }

    /**
     * The current destination id, read when asserting where a tap led.
     */
    private val MainActivity.destination get() = navController.currentDestination?.id

    /**
     * Taps the claim button, waits a frame, asserts that the newest dialog is showing and returns
     * it, so tests can fill it in and submit it directly.
     */
    private fun MainActivity.openClaimDialog() = findViewById<View>(R.id.pred_details_claim_btn).performClick()
        .let { frame(); ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) } }

    @Test
    fun startWithIdBetExtraOpensThatPrediction() {
        // The id is given as a String extra, as a push payload carries it, and the activity must
        // open that prediction on start.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("idBet", "501")
        val a = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        frame()
        assertEquals(R.id.prediction_details_dest, a.destination)
        // AlexPro's W1 on Zenit v Spartak at 1.90
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("AlexPro", "Zenit", "Spartak", "W1", "1.90", "Zenit at home are too strong.")))
    }

    @Test
    fun predictionOpensFromTheFeedWithItsBets() {
        signIn("demo")
        val a = startMain()
        a.findViewById<View>(R.id.tvFeed).performClick()
        frame()
        // Tab 1 of the mixed feed lists the friends' coupons.
        a.findViewById<TabLayout>(R.id.mixed_feed_tabs).getTabAt(1)!!.select()
        frame()
        // AlexPro's express among the friends' coupons
        tapText(a, "Express")
        assertEquals(R.id.prediction_details_dest, a.destination)
        // Each of the express's two events shows with its own market and coefficient.
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Spartak", "CSKA", "W2, coefficient 3.10",
            "SKA", "Ak Bars", "Total over 5.5, coefficient 1.90")))
    }

    @Test
    fun singlePredictionOpensItsEventAndItsAuthor() {
        val a = openDetails(501)
        a.findViewById<View>(R.id.pred_details_event).performClick()
        frame()
        assertEquals(R.id.event_details_dest, a.destination)
        assertTrue(texts(a).toString(), texts(a).containsAll(listOf("Zenit", "Spartak", "2:1")))

        // Popping the event returns to the prediction details so the author's avatar can be
        // tapped.
        a.navController.popBackStack()
        frame()
        a.findViewById<View>(R.id.pred_details_author_avatar).performClick()
        frame()
        assertEquals(R.id.user_profile_dest, a.destination)
        // The author's user id reaches the profile as a Long argument.
        assertEquals(2L, a.navController.currentBackStackEntry!!.arguments!!.getLong("com.pelratec.sport.forecast.features.account.user.id"))
    }

    @Test
    fun complaintReachesTheServer() {
        signIn("demo")
        val a = openDetails(501)
        val dialog = a.openClaimDialog()
        dialog.findViewById<TextView>(R.id.claim_text).text = "Advertising in the comment"
        dialog.findViewById<View>(R.id.claim_submit).performClick()
        frame()
        // The server records complaints per prediction, so the text is looked up by that id.
        assertTrue(TestServer.server.complaintsAbout(501).contains("Advertising in the comment"))
        // After sending, the newest dialog must show the acceptance message, read from its
        // window's views.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(a.getString(R.string.bet_details_claim_accepted_msg)))
    }

    @Test
    fun complaintWrittenAfterARotationReachesTheServer() {
        signIn("demo")
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().also { frame() }
        ApplicationNavigator.openPredictionDetails(started.get().navController, null, 506)
        frame()
        // The dialog is opened before recreate(), so the test checks that the rebuilt activity
        // shows it again and that submitting from it still reaches the server.
        started.get().openClaimDialog()
        started.recreate()
        frame()
        // After recreation the dialog to fill in is whichever is newest, not the one opened
        // before.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.claim_text).text = "Copied from another site"
        dialog.findViewById<View>(R.id.claim_submit).performClick()
        frame()
        assertTrue(TestServer.server.complaintsAbout(506).contains("Copied from another site"))
    }

    @Test
    fun emptyOrShortComplaintIsRefused() {
        signIn("demo")
        val a = openDetails(502)
        val dialog = a.openClaimDialog()
        val layout = dialog.findViewById<TextInputLayout>(R.id.claim_text_layout)
        // The empty submit is checked without a frame, so the reason message must be set at once,
        // inside the click.
        dialog.findViewById<View>(R.id.claim_submit).performClick()
        assertEquals(a.getString(R.string.bet_details_claim_reason_msg), layout.error)
        // "Bad" is not empty but is too short, so the error switches to the minimum length
        // message.
        dialog.findViewById<TextView>(R.id.claim_text).text = "Bad"
        dialog.findViewById<View>(R.id.claim_submit).performClick()
        frame()
        assertEquals(a.getString(R.string.bet_details_claim_min_length_msg), layout.error)
        assertTrue(dialog.isShowing)
        // Neither attempt may reach the server, and the dialog stays open for another try.
        assertTrue(TestServer.server.complaintsAbout(502).isEmpty())
    }

    @Test
    fun guestIsAskedToLogInToComplainOrToSubscribe() {
        // AlexPro's paid single on Barcelona v Sevilla, not started yet: the bet is locked, his
        // 3000 a month is offered as a price per day
        val a = openDetails(517)
        assertTrue(a.findViewById<View>(R.id.pred_details_lock_text).isShown)
        assertFalse(a.findViewById<View>(R.id.pred_details_bet_type).isShown)
        // The offer follows from the author's monthly price: 3000 / 30 = 100 per day, shown with
        // the currency sign.
        assertTrue(texts(a).toString(), texts(a).contains("From 100 $"))
        a.findViewById<View>(R.id.pred_details_subscription).performClick()
        frame()
        // A guest who taps the subscription is sent to the login screen.
        assertEquals(R.id.login_dest, a.destination)

        // Back on the details, the claim button must also demand a login.
        a.navController.popBackStack()
        frame()
        a.findViewById<View>(R.id.pred_details_claim_btn).performClick()
        frame()
        assertEquals(R.id.login_dest, a.destination)
    }

    @Test
    fun subscribingPutsTheAuthorIntoTheCart() {
        // The test signs in as a user other than the prediction's author.
        signIn("lucky7")
        val a = openDetails(517)
        a.findViewById<View>(R.id.pred_details_subscription).performClick()
        frame()
        // The cart holds exactly one entry, the author's lowercase login.
        assertEquals(listOf("alexpro"), TestServer.server.cartOf("lucky7"))
        // After subscribing, the app moves to the profile destination.
        assertEquals(R.id.profile_dest, a.destination)
    }
}
