/*
 * Checks the feedback sheet through a fresh start of the app, with Robolectric shadows in place of
 * analytics and the update manager. openSheet marks asking as due in the preferences, then
 * startFresh launches the app so that it shows the sheet. shownSheet finds the sheet among the
 * dialogs Robolectric has recorded. Sent ratings are read back from the shadow's logged analytics
 * events, which are cleared before each test. The dependency scopes are reset after each test so
 * the next start builds them anew.
 */
package com.pelratec.experts.forecast.features.feedback

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.services.SandboxServer
import com.pelratec.experts.forecast.features.services.ShadowAppUpdateManagerFactory
import com.pelratec.experts.forecast.features.services.ShadowFirebaseAnalytics
import com.pelratec.experts.forecast.features.services.prefs
import com.pelratec.experts.forecast.features.services.sharedPrefs
import com.pelratec.experts.forecast.features.services.startFresh
import com.pelratec.experts.forecast.settle
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The feedback sheet (nav graph dialog feedback_dest), which MainActivity's start shows once asking is due and until it is answered. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class, ShadowAppUpdateManagerFactory::class])
class FeedbackTest {

    companion object {
        /**
         * use and release are paired around the class, so the sandbox server lives for all its
         * tests.
         */
        @BeforeClass @JvmStatic fun startServer() = SandboxServer.use()
        @AfterClass @JvmStatic fun releaseServer() = SandboxServer.release()
    }

    @Before fun clearEvents() = ShadowFirebaseAnalytics.logged.clear()
    @After fun closeScopes() = Toothpick.reset()

    private fun openSheet(): Dialog {
        prefs().setFeedbackNeedAsk()
        startFresh()
        return shownSheet()!!
    }

    /**
     * Returns the last dialog still showing that holds the send button, or null when none is up.
     */
    private fun shownSheet() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.feedback_send) != null }

    /**
     * Only user_feedback events are kept, each reduced to its parameter bundle.
     */
    private fun feedbackEvents() = ShadowFirebaseAnalytics.logged.filter { it.key == "user_feedback" }.map { it.value }

    @Test
    fun ratingSentIsLoggedClosesTheSheetAndTheNextStartAsksNoMore() {
        val sheet = openSheet()
        // Star 3 is chosen before sending, so the logged rate must be 3.
        sheet.findViewById<View>(R.id.feedback_st_3).performClick()
        sheet.findViewById<EditText>(R.id.feedback_message).setText("Clear forecasts")
        sheet.findViewById<View>(R.id.feedback_send).performClick()
        settle()

        val event = feedbackEvents().single()
        assertEquals(3, event.getInt("user_rate"))
        assertEquals("Clear forecasts", event.getString("user_comment"))
        assertFalse(sheet.isShowing)
        // The answered flag stored here is what the next startFresh finds, so that start shows no
        // sheet.
        assertTrue(sharedPrefs().getBoolean("com.pelratec.sport.forecast.features.feedback.request", false))

        startFresh()
        assertNull(shownSheet())
    }

    @Test
    fun sendingWithoutStarsShowsTheErrorAndKeepsTheSheet() {
        val sheet = openSheet()
        sheet.findViewById<View>(R.id.feedback_send).performClick()
        settle()

        // The error comes as a toast, the sheet stays open and nothing is logged.
        assertEquals(sheet.context.getString(R.string.app_feedback_err), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        assertTrue(feedbackEvents().isEmpty())
    }
}
