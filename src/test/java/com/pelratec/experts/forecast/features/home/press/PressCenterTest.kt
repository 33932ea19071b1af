/*
 * Opens the press tab of the home screen and checks paging against the shared test server: the
 * first page, the load of the next page on scroll, and the end of the list. An article tap is
 * checked through the browser intent it starts.
 */
package com.pelratec.experts.forecast.features.home.press

import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.commons.ui.adapter.CommonListAdapter
import com.pelratec.experts.forecast.features.home.openHomeTab
import com.pelratec.experts.forecast.features.home.startedUris
import com.pelratec.experts.forecast.features.home.tapRow
import com.pelratec.experts.forecast.model.Article
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's press tab: the server's articles, newest first, ten a page. */
@RunWith(RobolectricTestRunner::class)
class PressCenterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reads the shared server before the first test starts the activity.
            TestServer.server
        }
    }

    @Test
    fun pressShowsArticlesAndLoadsTheNextPageUntilTheEnd() {
        val a = startMain()
        openHomeTab(a, 1)
        val rv = a.findViewById<RecyclerView>(R.id.articlesRecycler)
        assertTrue(visibleTexts(rv).contains("Weekend preview: Barcelona v Sevilla"))
        // a full first page: ten articles and the loading row
        assertEquals(11, rv.adapter!!.itemCount)
        // Scrolling far past the end reaches the loading row, which asks for the next page.
        rv.scrollBy(0, 100000)
        settle()
        assertTrue(visibleTexts(rv).contains("Live betting basics"))
        // the short second page ends the list: eleven articles, no loading row, no further page
        rv.scrollBy(0, 100000)
        settle()
        // The adapter is cast to CommonListAdapter so that the last item itself can be checked.
        val adapter = rv.adapter as CommonListAdapter
        assertEquals(11, adapter.itemCount)
        // Position 10 is the eleventh article, the only one on the second page.
        assertEquals("Live betting basics", (adapter.getItem(10) as Article).body)
    }

    @Test
    fun articleTapOpensTheArticle() {
        val a = startMain()
        openHomeTab(a, 1)
        tapRow(a.findViewById(R.id.articlesRecycler), 0)
        // Row 0, the newest article, opens in a browser at its own address.
        assertTrue(startedUris(a).contains("https://articles.example/articles/11?layout=empty"))
    }
}
