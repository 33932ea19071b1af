package com.pelratec.experts.forecast.features.account

import android.view.View
import android.widget.EditText
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountProbe {
    companion object {
        @BeforeClass @JvmStatic fun s() { TestServer.server }
    }

    private fun dump(tag: String, a: MainActivity) {
        println("== $tag: dest=" + a.navController.currentDestination?.label + " " + a.navController.currentDestination?.id)
        println(visibleTexts(a.window.decorView).joinToString(" | "))
        val d = ShadowDialog.getLatestDialog()
        if (d != null && d.isShowing) println("   dialog: " + visibleTexts(d.window!!.decorView).joinToString(" | "))
        println("   toast: " + ShadowToast.getTextOfLatestToast())
    }

    private fun step(tag: String, a: MainActivity, f: () -> Unit) {
        try { f(); settle(); dump(tag, a) } catch (t: Throwable) { println("!! $tag failed"); t.printStackTrace(System.out) }
    }
    private fun set(a: MainActivity, id: Int, s: String) { a.findViewById<EditText>(id).setText(s) }
    private fun click(a: MainActivity, id: Int) { a.findViewById<View>(id).performClick() }

    @Test fun flow() {
        val a = startMain()
        step("profile", a) { click(a, R.id.profile_dest) }
        step("noreg", a) { click(a, R.id.tv_no_registration) }
        step("register", a) { click(a, R.id.settings_register_btn) }
        step("fill", a) {
            set(a, R.id.reg_input_login, "newbie"); set(a, R.id.reg_input_password, "secret1")
            set(a, R.id.reg_input_email, "newbie@example.com"); set(a, R.id.reg_input_name, "New Bie"); set(a, R.id.reg_input_phone, "+7123")
            click(a, R.id.reg_agreement_checkbox); a.findViewById<android.widget.CheckBox>(R.id.reg_agreement_checkbox).isChecked = true
            click(a, R.id.reg_btn_register)
        }
        step("login-wrong", a) { ApplicationNavigator.openLogin(a.navController); settle(); set(a, R.id.input_login, "newbie"); set(a, R.id.input_password, "nope"); click(a, R.id.btn_login) }
        step("login", a) { ShadowDialog.getLatestDialog()?.dismiss(); set(a, R.id.input_login, "newbie"); set(a, R.id.input_password, "secret1"); click(a, R.id.btn_login) }
        step("back-settings", a) { ApplicationNavigator.navigateToSettings(a.navController) }
        step("edit", a) { click(a, R.id.settings_edit_btn) }
        step("save", a) { set(a, R.id.name_edit, "Renamed"); set(a, R.id.birthday_edit, "1990-01-01"); click(a, R.id.save_info_btn) }
        step("experts", a) { click(a, R.id.experts_dest) }
        step("user3", a) { ApplicationNavigator.navigateToUser(a.navController, 3) }
        step("cart", a) { ApplicationNavigator.openCart(a.navController) }
    }
}
