/*
 * Checks the account screens' own validation, which must stop bad input before any request, and
 * the server's refusals shown in dialogs afterward. After a form is refused, the test asks the
 * server directly whether the account exists, which shows that nothing was sent. The server starts
 * once per class, and scopes are reset after each test.
 */
package com.pelratec.experts.forecast.features.account

import com.google.android.material.textfield.TextInputLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.purchase.openCartWithSubscription
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** The checks the account screens make before and after the server's answer. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
            Toothpick.reset()
        }
    }

    @After
    fun closeScopes() = Toothpick.reset()

    /**
     * The error text shown by a TextInputLayout, or null when it shows none.
     */
    private fun MainActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Asks the server directly whether this login and password are accepted, without going through
     * the app.
     */
    private fun canLogIn(login: String, password: String) = api("login", "login" to login, "password" to password)["status"].asBoolean

    @Test
    fun emptyLoginFieldsAreRefusedOnScreen() {
        val a = startMain()
        a.logIn("", "")
        assertEquals(a.getString(R.string.login_msg_no_login), a.error(R.id.input_login_layout))
        assertEquals(a.getString(R.string.login_msg_no_pass), a.error(R.id.input_password_layout))
        // The login dialog stays open when its fields are refused.
        assertEquals(R.id.fr_dest_account_dlg, a.destination)
    }

    @Test
    fun registrationWithABadEmailOrPasswordOrWithoutTheAgreementIsNotSent() {
        val a = openRegistration()
        a.type(R.id.reg_input_login, "badmail")
        a.type(R.id.reg_input_password, "badmail")
        a.type(R.id.reg_input_email, "badmail.example.com")
        a.tap(R.id.reg_agreement_checkbox)
        a.tap(R.id.reg_btn_register)
        assertEquals(a.getString(R.string.register_msg_email_incorrect), a.error(R.id.reg_layout_email))

        a.type(R.id.reg_input_email, "badmail@example.com")
        // Each tap toggles the checkbox. It was on for the first attempt, goes off here for the
        // second and is on again for the third, so only the second attempt fails on the agreement.
        a.tap(R.id.reg_agreement_checkbox)
        a.tap(R.id.reg_btn_register)
        // The agreement error is shown, no dialog appears and the account cannot log in, so
        // nothing was sent.
        assertTrue(a.findViewById<android.view.View>(R.id.reg_agreement_error).isShown)
        assertTrue(dialogTexts().isEmpty())
        assertFalse(canLogIn("badmail", "badmail"))

        // A short password, with a valid email and the agreement on again, must be refused on
        // screen.
        a.type(R.id.reg_input_password, "abc")
        a.tap(R.id.reg_agreement_checkbox)
        a.tap(R.id.reg_btn_register)
        assertEquals(a.getString(R.string.register_msg_no_password), a.error(R.id.reg_layout_password))
        assertTrue(dialogTexts().isEmpty())
        assertFalse(canLogIn("badmail", "abc"))
    }

    @Test
    fun takenLoginShowsTheServersRefusal() {
        val a = openRegistration()
        a.type(R.id.reg_input_login, "demo")
        a.type(R.id.reg_input_password, "another")
        a.type(R.id.reg_input_email, "another-demo@example.com")
        a.tap(R.id.reg_agreement_checkbox)
        a.tap(R.id.reg_btn_register)
        // This refusal text comes from the server's reply, not from a string resource.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("login demo is taken"))
    }

    @Test
    fun passwordChangeNeedsBothFieldsAndTheRightCurrentPassword() {
        val login = newAccount()
        val a = openSettingsAs(login)
        a.tap(R.id.settings_edit_btn)
        // Only the new password is filled, so the screen must ask for the current one before
        // sending anything.
        a.type(R.id.new_password_edit, "changed")
        a.tap(R.id.save_password_btn)
        assertEquals(a.getString(R.string.edit_user_msg_no_password), a.error(R.id.password_input_layout))
        assertTrue(dialogTexts().isEmpty())

        // A wrong current password reaches the server and is refused, and the old password, equal
        // to the login, must still work.
        a.type(R.id.current_password_edit, "not-$login")
        a.tap(R.id.save_password_btn)
        assertTrue(dialogTexts().toString(), dialogTexts().contains(a.getString(R.string.edit_msg_error_details)))
        assertTrue(canLogIn(login, login))
    }

    @Test
    fun logoutInSettingsForgetsTheUserAndEmptiesTheServersCart() {
        val login = newAccount()
        val a = openCartWithSubscription(login)
        // The server cart must hold the subscription first, so the empty check afterward shows
        // that logout cleared it.
        assertTrue(TestServer.server.cartOf(login).isNotEmpty())
        ApplicationNavigator.navigateToSettings(a.navController); settle()
        a.tap(R.id.settings_logout_btn)
        assertNull(prefs.userHash)
        assertTrue(visibleTexts(a.window.decorView).contains(a.getString(R.string.settings_login)))
        assertTrue(TestServer.server.cartOf(login).isEmpty())
    }

    private fun openRegistration() = startMain().apply {
        tap(R.id.profile_dest)
        tap(R.id.tv_no_registration)
        tap(R.id.settings_register_btn)
    }
}
