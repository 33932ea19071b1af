/*
 * Fetches articles, search results, stories and a kapper eligibility flag from the prediction API,
 * and turns each response into app models. Each public method passes execute a request lambda that
 * sends the Android id, plus a private parser for that response type. The parsers map items
 * through ApplicationUtils. Search parsing also uses flagHelper and sportHelper, so both must be
 * assigned before search results are parsed.
 */
package com.pelratec.experts.forecast.manager

import com.pelratec.experts.forecast.commons.extensions.getAndroidId
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper
import com.pelratec.experts.forecast.commons.helper.SportHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.data.api.model.ASearchResponse
import com.pelratec.experts.forecast.data.api.model.AStoriesResponse
import com.pelratec.experts.forecast.data.api.model.ArticleResponse
import com.pelratec.experts.forecast.data.api.model.KapperEligibilityResponse
import com.pelratec.experts.forecast.model.Article
import com.pelratec.experts.forecast.model.SearchResults
import com.pelratec.experts.forecast.model.Story
import com.pelratec.experts.forecast.model.StoryData

import io.reactivex.rxjava3.core.Observable

class InfoManager(private val api: PredictionApi) : AbstractManager() {

    /**
     * Used only when parsing search users; accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flagHelper: CountryFlagHelper
    /**
     * Used only when parsing search events; it must be set before searchByString results are
     * parsed.
     */
    lateinit var sportHelper: SportHelper

    fun getArticleList(page: Int): Observable<List<Article>?> {
        return execute(
            { api.getArticles(getAndroidId(), page) },
            ::parseArticleList
        )
    }

    fun checkKapperEligibility(hash: String): Observable<Boolean> {
        return execute(
            { api.checkKapperStatusEligible(getAndroidId(), hash) },
            ::getKapperEligibility
        )
    }

    fun searchByString(query: String): Observable<SearchResults> {
        return execute(
            { api.search(getAndroidId(), query) },
            ::parseSearchResults
        )
    }



    private fun getKapperEligibility(dataResponse: KapperEligibilityResponse?): Boolean {
        // The data is turned into a string and compared case-insensitively with "true", so Boolean
        // true or the string "TRUE" both yield true, while "1" yields false. A null response or
        // null data also yields false.
        return dataResponse?.data?.toString().equals("true", ignoreCase = true)
    }

    private fun parseArticleList(response: ArticleResponse?): List<Article>? {
        // A null response or null data gives null rather than an empty list, and an empty list
        // maps to an empty list.
        return response?.data?.let { list ->
            list.map { data -> ApplicationUtils.mapArticle(data) }
        }
    }

    /**
     * SearchResults receives the mapped events, articles and users in that order, and each one is
     * null when its section is missing from the response.
     */
    private fun parseSearchResults(response: ASearchResponse): SearchResults {
        val articles = response.data?.events?.map { event -> ApplicationUtils.toEvent(event, sportHelper) }
        val daysTemp = response.data?.articles?.map { data -> ApplicationUtils.mapArticle(data) }
        val usersTemp = response.data?.users?.map { data -> ApplicationUtils.toUserModel(data, flagHelper) }

        return SearchResults(articles, daysTemp, usersTemp)
    }

    private fun parseStoriesResults(response: AStoriesResponse): List<StoryData>? {
        // Each story response becomes one StoryData that wraps exactly one Story. addSpan is true
        // only when the value equals 1, so 0, 2 or a missing value give false.
        return response.data?.map { storyResponse ->
            StoryData(
                title = storyResponse.title,
                bgImageUrl = storyResponse.bgImageUrl,
                data = listOf(Story(
                    imageUrl = storyResponse.data?.imageUrl,
                    actionUrl = storyResponse.data?.actionUrl,
                    heading = storyResponse.data?.heading,
                    body = storyResponse.data?.body,
                    addSpan = storyResponse.data?.addSpan == 1,
                    btnTitle = storyResponse.data?.btn_title
                ))
            )
        }
    }


    fun getStories(): Observable<List<StoryData>?> {
        return execute(
            { api.getStories(getAndroidId()) },
            ::parseStoriesResults
        )
    }

}
