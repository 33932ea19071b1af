package com.pelratec.experts.forecast.features.user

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

@RunWith(RobolectricTestRunner::class)
class UsersProbe {
    companion object {
        @BeforeClass @JvmStatic fun s() { TestServer.server }
    }

    private fun dump(tag: String, a: MainActivity) {
        println("== $tag: dest=" + a.navController.currentDestination?.label + " " + a.navController.currentDestination?.id)
        println(visibleTexts(a.window.decorView).joinToString(" | "))
    }

    private fun step(tag: String, a: MainActivity, f: () -> Unit) {
        try { f(); settle(); dump(tag, a) } catch (t: Throwable) { println("!! $tag failed"); t.printStackTrace(System.out) }
    }

    private fun login(a: MainActivity, l: String) {
        ApplicationNavigator.openLogin(a.navController); settle()
        a.findViewById<EditText>(R.id.input_login).setText(l)
        a.findViewById<EditText>(R.id.input_password).setText(l)
        a.findViewById<View>(R.id.btn_login).performClick()
    }

    @Test fun anon() {
        val a = startMain()
        step("experts", a) { a.findViewById<View>(R.id.experts_dest).performClick() }
        step("user2", a) { ApplicationNavigator.navigateToUser(a.navController, 2) }
        step("profile", a) { a.findViewById<View>(R.id.profile_dest).performClick() }
        step("search", a) { ApplicationNavigator.navigateToSearch(a.navController) }
        step("notif", a) { ApplicationNavigator.navigateToNotifications(a.navController) }
    }

    @Test fun logged() {
        val a = startMain()
        step("login", a) { login(a, "demo") }
        step("profile", a) { a.findViewById<View>(R.id.profile_dest).performClick() }
        step("experts", a) { a.findViewById<View>(R.id.experts_dest).performClick() }
        step("user2", a) { ApplicationNavigator.navigateToUser(a.navController, 2) }
        step("subs", a) { ApplicationNavigator.navigateToUserSubscriptions(a.navController) }
        step("alexpro", a) { login(a, "alexpro") }
        step("profile2", a) { a.findViewById<View>(R.id.profile_dest).performClick() }
    }
}
