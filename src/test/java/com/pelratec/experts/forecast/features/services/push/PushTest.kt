/*
 * Tests push handling: a message built as the messaging library would build one and handed to
 * KushFirebaseMessagingService must show a snackbar in the open MainActivity, whose action, when
 * the message has an idBet, opens that prediction. A new token given to
 * KushFirebaseInstanceIDService must reach the server at once when signed in, or be kept and sent
 * at the next login. The services are built directly with Robolectric and called as the library
 * would call them. Toothpick is reset before the class and after each test.
 */
package com.pelratec.experts.forecast.features.services.push

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.firebase.messaging.RemoteMessage
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.services.prefs
import com.pelratec.experts.forecast.features.services.signIn
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import com.google.android.material.R as MaterialR

/** Push messages (KushFirebaseMessagingService → the open activity's snackbar) and push tokens (KushFirebaseInstanceIDService). */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        /** Each test is a new process: the app scope, which Toothpick would keep, is closed before the class and after each test. */
        @BeforeClass @JvmStatic fun startServer() { TestServer.server; Toothpick.reset() }
    }

    @After fun closeScopes() = Toothpick.reset()

    /** FCM hands a message with a notification body and an optional `idBet` data field to the messaging service. */
    private fun push(body: String, idBet: String?) {
        // RemoteMessage is built from a raw Bundle using the keys the messaging library reads;
        // "gcm.n.body" carries the notification body.
        Robolectric.buildService(KushFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", body)
            // idBet is left out entirely when null, so such a message has no data field at all.
            idBet?.let { putString("idBet", it) }
        }))
        settle()
    }

    /**
     * A fresh service on each call; only its onNewToken is used.
     */
    private fun tokenService() = Robolectric.buildService(KushFirebaseInstanceIDService::class.java).create().get()

    @Test
    fun pushShowsSnackbarWhoseActionOpensThePrediction() {
        val main = startMain()
        push("New forecast from AlexPro", "501")
        // The snackbar is found by its text among the visible views of the whole window.
        assertTrue(visibleTexts(main.window.decorView).contains("New forecast from AlexPro"))

        // snackbar_action is Material's id for the snackbar's button.
        main.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        settle()
        assertEquals(R.id.prediction_details_dest, main.navController.currentDestination?.id)
        // The id 501 travels from the push data to the navigation argument as a Long.
        assertEquals(501L, main.navController.currentBackStackEntry?.arguments
            ?.getLong("com.pelratec.sport.forecast.features.fr_events_in_top.prediction.id"))
        // The prediction's text comes from the server, showing the details of id 501 were loaded.
        assertTrue(visibleTexts(main.window.decorView).contains("Zenit at home are too strong."))
    }

    @Test
    fun messageWithoutBetShowsOnlyItsText_andAnEmptyOneNothing() {
        val main = startMain()
        push("", null)
        // An empty body must show no snackbar at all, so the text view does not exist.
        assertNull(main.findViewById<View>(MaterialR.id.snackbar_text))

        push("Results are in", null)
        val texts = visibleTexts(main.window.decorView)
        assertTrue(texts.contains("Results are in"))
        // Without an idBet the snackbar has no go-to action label.
        assertFalse(texts.contains(main.getString(R.string.app_go_to_lbl)))
    }

    @Test
    fun newTokenReachesServerWhenSignedIn() {
        signIn("demo")
        // Signed in first, so the token is sent right away.
        tokenService().onNewToken("token-demo-1")
        assertEquals("token-demo-1", TestServer.server.tokenOf("demo"))
    }

    @Test
    fun tokenWhileSignedOutIsStoredAndSentAtLogin() {
        tokenService().onNewToken("token-early")
        // Nothing reaches the server while nobody is signed in.
        assertNull(TestServer.server.tokenOf("alexpro"))

        val main = startMain()
        ApplicationNavigator.openLogin(main.navController)
        settle()
        // Login goes through the real screen, so the kept token is sent by the login flow itself.
        main.findViewById<EditText>(R.id.input_login).setText("alexpro")
        main.findViewById<EditText>(R.id.input_password).setText("alexpro")
        main.findViewById<View>(R.id.btn_login).performClick()
        settle()
        assertEquals("token-early", TestServer.server.tokenOf("alexpro"))
        // popDeviceToken returning null shows the kept token was removed once it was sent.
        assertNull(prefs().popDeviceToken())
    }
}
