/*
 * Turns search results into swipeable pages, one fragment for each result section that has at
 * least one item. The constructor fixes the page count and the list that maps positions to
 * sections once, in the order events, articles, users. createFragment and getResultType both read
 * that list, so they always agree. The host uses getResultType to title each tab.
 */
package com.pelratec.experts.forecast.features.search.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.home.press.PressCenterFragment
import com.pelratec.experts.forecast.features.search.view.SearchEventsFragment
import com.pelratec.experts.forecast.features.search.view.SearchUsersFragment
import com.pelratec.experts.forecast.model.Article
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.User

class SearchPager2Adapter(
    f: Fragment,
    private val events: List<Event>?,
    private val articles: List<Article>?,
    private val users: List<User>?
) : FragmentStateAdapter(f) {

    /**
     * Enum order is not page order: pages follow resultTypes, and titleStrId is the string
     * resource used as the tab title.
     */
    enum class ResultType(val titleStrId: Int) {
        EVENTS(R.string.search_tab_events),
        USERS(R.string.search_tab_users),
        ARTICLES(R.string.search_tab_articles)
    }

    // One page per non-empty result section
    private val itemCount: Int = listOf(events, articles, users).count { !it.isNullOrEmpty() }
    /**
     * Example: empty events, 2 articles and 4 users give [ARTICLES, USERS], so position 0 is
     * articles and position 1 is users, and itemCount is 2 to match.
     */
    private val resultTypes: List<ResultType> = buildList {
        if (!events.isNullOrEmpty()) add(ResultType.EVENTS)
        if (!articles.isNullOrEmpty()) add(ResultType.ARTICLES)
        if (!users.isNullOrEmpty()) add(ResultType.USERS)
    }

    override fun getItemCount(): Int = itemCount

    override fun createFragment(position: Int): Fragment {
        return when (resultTypes[position]) {
            ResultType.EVENTS ->
                SearchEventsFragment.newInstance(events.orEmpty())
            ResultType.ARTICLES ->
                PressCenterFragment.newInstanceWithArticles(articles.orEmpty())
            ResultType.USERS ->
                SearchUsersFragment.newInstance(users.orEmpty())
        }
    }

    fun getResultType(position: Int) = resultTypes[position]
}
