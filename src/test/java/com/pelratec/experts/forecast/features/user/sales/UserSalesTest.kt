/*
 * Robolectric tests of the Sales tab in an expert's own profile. openSales logs in as the given
 * expert, opens the Profile destination, selects the Sales tab and returns the root view of
 * UserSalesFragment. The tests compare the list rows with sales seeded on TestServer, check the
 * empty view for an expert without sales, and check that the list survives activity recreation.
 */
package com.pelratec.experts.forecast.features.user.sales

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.user.loginAs
import com.pelratec.experts.forecast.features.user.page
import com.pelratec.experts.forecast.features.user.rowTexts
import com.pelratec.experts.forecast.features.user.screen
import com.pelratec.experts.forecast.features.user.tapBottomTab
import com.pelratec.experts.forecast.features.user.tapTab
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Sales tab of an expert's own profile (bottom tab Profile, third tab). */
@RunWith(RobolectricTestRunner::class)
class UserSalesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.server }

        /**
         * Position of the Sales tab in R.id.tabsProfile.
         */
        const val SALES_TAB = 2
    }

    /**
     * Logging in comes first, because a logged-out tap on Profile goes to the account dialog
     * instead of the profile tabs.
     */
    private fun MainActivity.openSales(expert: String): View {
        loginAs(expert)
        tapBottomTab(R.id.profile_dest)
        tapTab(R.id.tabsProfile, SALES_TAB)
        return screen.page<UserSalesFragment>().requireView()
    }

    @Test
    fun salesTabListsTheSubscriptionsSoldOnTheServer() {
        // rowTexts gives one list of texts for each row, so each row's fields are checked
        // together.
        val rows = startMain().openSales("alexpro").findViewById<RecyclerView>(R.id.sales_list).rowTexts()
        // seed: demo bought 30 days for 3000, goalhunter 7 days for 900 (paid out)
        assertEquals(2, rows.size)
        // rows.toString() is the failure message, so a failed check prints every row's texts.
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("30 days", "3000", "In progress")) })
        // The paid-out sale is matched only by its duration and price.
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("7 days", "900")) })
    }

    @Test
    fun expertWithoutSalesSeesTheEmptyView() {
        // betmaster has no seeded sales.
        val sales = startMain().openSales("betmaster")
        assertEquals(View.VISIBLE, sales.findViewById<View>(R.id.sales_empty_view).visibility)
    }

    @Test
    fun rotationKeepsTheSales() {
        // The ActivityController is kept so the test can recreate the activity and then reach the
        // new instance through get().
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        started.get().openSales("alexpro")
        started.recreate(); settle()
        // The fragment is looked up again on the recreated activity, because the view returned
        // before recreation belongs to the old one.
        val sales = started.get().screen.page<UserSalesFragment>().requireView()
        assertEquals(2, sales.findViewById<RecyclerView>(R.id.sales_list).rowTexts().size)
    }
}
