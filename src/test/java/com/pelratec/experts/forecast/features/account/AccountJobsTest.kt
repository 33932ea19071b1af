/*
 * Drives MainActivity through Robolectric against the shared TestServer to check registration,
 * login, profile editing, avatar upload, rotation and back navigation on the account screens. Each
 * test acts on the screen and then asserts on the shown dialog texts, on the stored user hash, or
 * on what the server returns for that hash, so success is judged both in the app and on the
 * server. The server is touched once before the class, and Toothpick scopes are reset before the
 * class and after each test, so injected objects are rebuilt for every test.
 */
package com.pelratec.experts.forecast.features.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Spinner
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.services.ShadowFirebaseAnalytics
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.io.ByteArrayOutputStream

/** The account jobs from the program's start: register, log in, edit, settings. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AccountJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading TestServer.server here makes the shared server exist before any test of the
            // class runs, and data added here stays on it for later tests.
            TestServer.server
            Toothpick.reset()
        }
    }

    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun registerThenLogIn() {
        val a = startMain()
        a.tap(R.id.profile_dest)
        a.tap(R.id.tv_no_registration)
        a.tap(R.id.settings_register_btn)
        // The nanoTime remainder keeps at most five digits, e.g. 123456789012 gives
        // "newcomer89012", so repeated runs against the shared server are unlikely to reuse a
        // registered login.
        val login = "newcomer" + System.nanoTime() % 100000
        a.type(R.id.reg_input_login, login)
        a.type(R.id.reg_input_password, "secret")
        a.type(R.id.reg_input_email, "$login@example.com")
        a.tap(R.id.reg_agreement_checkbox)
        a.tap(R.id.reg_btn_register)
        // Passing dialogTexts() as the message makes a failed assertion print every dialog text
        // that was shown.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(a.getString(R.string.register_msg_success)))

        a.logIn(login, "secret")
        assertFalse(dialogTexts().toString(), dialogTexts().contains(a.getString(R.string.login_msg_error)))
        assertTrue(ShadowFirebaseAnalytics.logged.any { it.key == "login" })
        // The !! fails the test at once if the login stored no hash.
        val hash = prefs.userHash!!
        // Asking the server with the stored hash proves that the hash belongs to the account just
        // registered, not merely that some login happened.
        assertEquals(login, api("account-info", "hash" to hash)["data"].asJsonObject["username"].asString)
    }

    @Test
    fun wrongPasswordShowsTheServersRefusal() {
        val a = startMain()
        a.logIn("demo", "not-the-password")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("wrong login or password"))
        // A refused login must leave no hash behind.
        assertNull(prefs.userHash)
    }

    @Test
    fun editSavesTheChangesOnTheServer() {
        val login = newAccount()
        val a = openEdit(login)
        a.type(R.id.name_edit, "Renamed Person")
        a.type(R.id.birthday_edit, "1990-02-01")
        a.type(R.id.phone_edit, "9001234567")
        a.findViewById<Spinner>(R.id.country_spinner).setSelection(9) // Georgia
        // settle() lets pending main-thread work from the new selection run before the save tap.
        settle()
        a.tap(R.id.save_info_btn)
        assertTrue(dialogTexts().toString(), dialogTexts().contains(a.getString(R.string.edit_msg_success)))
        assertEquals("Renamed Person", details()["name"].asString)
        // endsWith lets the check pass if the stored phone carries a prefix before the typed
        // digits.
        assertTrue(details()["phone"].asString.endsWith("9001234567"))
        // The spinner position and the expected server id differ, so this checks that the save
        // sends a mapped country id rather than the position.
        assertEquals(61, details()["id_country"].asInt)
    }

    @Test
    fun avatarPickedFromTheGalleryIsSaved() {
        val a = openEdit(newAccount())
        // The permissions are granted before the tap so the avatar flow is not held at a
        // permission request and goes on to start its picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        a.tap(R.id.avatar_edit_btn)
        val image = Uri.parse("content://media/external/images/media/7")
        // A real 40×30 PNG gives the app valid image bytes to decode; PNG ignores the quality
        // argument.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Opening the fake gallery uri through the content resolver now yields those PNG bytes.
        shadowOf(a.contentResolver).registerInputStreamSupplier(image) { png.toByteArray().inputStream() }
        // Answers the activity that the avatar tap started for a result with RESULT_OK and the
        // image uri, as a gallery would.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        settle()
        assertTrue(details()["avatarBytes"].asString.isNotEmpty())
    }

    @Test
    fun refusalShownBeforeARotationIsShownAfterIt() {
        // Built through Robolectric's controller so that recreate() can later be called on the
        // same activity.
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        started.get().logIn("demo", "not-the-password")
        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // refusal must still be shown afterwards.
        started.recreate()
        settle()
        assertTrue(dialogTexts().toString(), dialogTexts().contains("wrong login or password"))
    }

    @Test
    fun loginOnTheScreenRecreatedByARotationLogsIn() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        started.get().tap(R.id.profile_dest)
        // The login screen's destination id is kept so the rebuilt activity can be checked to
        // restore it.
        val loginScreen = started.get().destination
        val a = started.recreate().get()
        settle()
        assertEquals(loginScreen, a.destination)
        a.type(R.id.input_login, "demo")
        a.type(R.id.input_password, "demo")
        a.tap(R.id.btn_login)
        assertNotNull(prefs.userHash)
        // A successful login moves the app away from the login screen.
        assertNotEquals(loginScreen, a.destination)
    }

    @Test
    fun backOnLoginOpensSettings() {
        val a = startMain()
        a.tap(R.id.profile_dest)
        // Back goes through the dispatcher, as a system back press does.
        a.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.settings_dest, a.destination)
        assertTrue(visibleTexts(a.window.decorView).containsAll(listOf(a.getString(R.string.settings_login), a.getString(R.string.settings_register))))
    }

    /**
     * Returns the activity after opening the edit screen from settings as the given login, failing
     * if navigation did not reach it.
     */
    private fun openEdit(login: String) = openSettingsAs(login).apply {
        tap(R.id.settings_edit_btn)
        assertEquals(R.id.edit_dest, destination)
    }

    /**
     * Each call asks the server anew with the current stored hash, so values read after a save
     * show what the server kept.
     */
    private fun details() = api("account-details", "hash" to prefs.userHash)["data"].asJsonObject
}
