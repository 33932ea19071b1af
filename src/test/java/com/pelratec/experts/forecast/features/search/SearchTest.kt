/*
 * Exercises search, reached from the home toolbar, against the TestServer: a query is submitted,
 * then the tests read the result tabs' titles and counts and the rows of the events and users
 * pages. The helpers are MainActivity extensions, so each test chains openSearch, search and
 * assertions on one activity. A query ends in one of three states: tabs only for the kinds that
 * have hits, a no-results text with the tabs hidden, or, under three characters, a toast with the
 * hint still shown. Returning from an opened event must leave the found list unchanged.
 */
package com.pelratec.experts.forecast.features.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.event.top.view.MainActivity
import com.pelratec.experts.forecast.features.search.view.SearchEventsFragment
import com.pelratec.experts.forecast.features.search.view.SearchUsersFragment
import com.pelratec.experts.forecast.features.user.destination
import com.pelratec.experts.forecast.features.user.page
import com.pelratec.experts.forecast.features.user.row
import com.pelratec.experts.forecast.features.user.rowTexts
import com.pelratec.experts.forecast.features.user.screen
import com.pelratec.experts.forecast.features.user.tapTab
import com.pelratec.experts.forecast.features.user.touch
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Search, opened from the home toolbar: events, articles and users the server holds, in tabs with counts. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.server }
    }

    private fun openSearch(): MainActivity = startMain().apply {
        findViewById<View>(R.id.toolbar_search_btn).performClick(); settle()
        // Fails early when the toolbar button did not navigate, so later lookups do not run on the
        // home screen.
        assertEquals("search_dest", destination)
    }

    /**
     * Passing true submits the query, as pressing the keyboard's search key does.
     */
    private fun MainActivity.search(query: String) { findViewById<SearchView>(R.id.searchView).setQuery(query, true); settle() }

    /** Tab title to the count it shows. */
    private fun MainActivity.resultTabs(): Map<String, Int> {
        val tabs = findViewById<TabLayout>(R.id.searchTabs)
        // Each tab has a custom view holding a title and a count; toInt throws when a count is not
        // a number, e.g. a tab showing "Events" and "4" yields "Events" to 4.
        return (0 until tabs.tabCount).associate { i ->
            val v = tabs.getTabAt(i)!!.customView!!
            v.findViewById<TextView>(R.id.tabTitle).text.toString() to v.findViewById<TextView>(R.id.tabCount).text.toString().toInt()
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).isShown

    @Test
    fun findsTheServersEventsArticlesAndUsers() {
        val a = openSearch().apply { search("zenit") }
        val events = a.screen.page<SearchEventsFragment>().requireView().findViewById<RecyclerView>(R.id.eventsRecycler).rowTexts()
        // "zenit" matches no user, so the Users tab must be absent, not shown with zero.
        assertEquals(setOf("Events", "Articles"), a.resultTabs().keys)
        // The tab's count must agree with the rows actually bound in the list.
        assertEquals(a.resultTabs()["Events"], events.size)
        // The rows show "Zenit" for the query "zenit", so matching is expected to ignore case.
        assertTrue(events.toString(), events.all { "Zenit" in it })

        a.search("alex")
        // A second query on the same screen replaces the tabs: Events disappears and Users
        // appears.
        assertEquals(mapOf("Articles" to 1, "Users" to 1), a.resultTabs())
        // Index 1 is Users, since Articles comes first in this result.
        a.tapTab(R.id.searchTabs, 1)
        val user = a.screen.page<SearchUsersFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0)
        // touch rather than performClick, because this list reacts to touch events.
        user.touch()
        assertEquals("user_profile_dest", a.destination)
        assertEquals("AlexPro", a.findViewById<TextView>(R.id.tvUsername).text.toString())
    }

    @Test
    fun eventsFoundAreListedOnceAfterComingBackFromOne() {
        val a = openSearch().apply { search("zenit") }
        // A local function, because the fragment and its list are rebuilt after going back and a
        // reference held from before would point at the old views.
        fun events() = a.screen.page<SearchEventsFragment>().requireView().findViewById<RecyclerView>(R.id.eventsRecycler)
        val found = events().rowTexts()
        events().row(0).touch()
        assertEquals("event_details_dest", a.destination)
        a.onBackPressedDispatcher.onBackPressed()
        settle()
        // The same rows in the same order after returning show the results were not added a second
        // time.
        assertEquals(found, events().rowTexts())
    }

    @Test
    fun queryWithoutMatchShowsNothingFound() {
        val a = openSearch().apply { search("qqqqq") }
        assertTrue(a.shown(R.id.noResultsText))
        assertFalse(a.shown(R.id.searchTabs))
    }

    @Test
    fun queryUnderThreeCharactersIsNotSearched() {
        val a = openSearch().apply { search("ze") }
        // Read through Robolectric's ShadowToast, which records the latest toast shown.
        assertEquals("Enter at least 3 characters", ShadowToast.getTextOfLatestToast())
        assertTrue(a.shown(R.id.searchHint))
        // Neither the no-results text nor the tabs may show, only the hint.
        assertFalse(a.shown(R.id.noResultsText) || a.shown(R.id.searchTabs))
    }
}
