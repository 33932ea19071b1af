package com.pelratec.experts.forecast.features.prediction

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.textfield.TextInputEditText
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { TestServer.server }
    }

    private fun login(main: MainActivity, name: String) {
        ApplicationNavigator.openLogin(main.navController); settle()
        main.findViewById<TextInputEditText>(R.id.input_login).setText(name)
        main.findViewById<TextInputEditText>(R.id.input_password).setText(name)
        main.findViewById<android.view.View>(R.id.btn_login).performClick(); settle()
        println("PROBE after login: dest=" + main.navController.currentDestination)
    }

    private fun dump(tag: String, main: MainActivity) {
        println("PROBE $tag dest=" + main.navController.currentDestination + "\n  " + visibleTexts(main.window.decorView).joinToString(" | "))
    }

    @Test fun feedNoUser() {
        val main = startMain()
        main.findViewById<TextView>(R.id.tvFeed).performClick(); settle()
        dump("feedNoUser", main)
    }

    @Test fun feedDemo() {
        val main = startMain()
        login(main, "demo")
        ApplicationNavigator.navigateToFeed(main.navController); settle()
        dump("feedDemo", main)
    }

    @Test fun idBet() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("idBet", "506")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get(); settle()
        dump("idBet", main)
    }

    @Test fun wizardNoUser() {
        val main = startMain()
        ApplicationNavigator.navigateFromEvent(main.navController, null); settle()
        dump("wizardNoUser", main)
    }

    @Test fun wizardDemo() {
        val main = startMain()
        login(main, "demo")
        ApplicationNavigator.navigateFromEvent(main.navController, null); settle()
        dump("wizardDemo", main)
    }

    @Test fun wizardFromEvent() {
        val main = startMain()
        login(main, "demo")
        ApplicationNavigator.navigateFromEvent(main.navController, 1005); settle()
        dump("wizardFromEvent", main)
    }
}
