/*
 * Adds the screen's own calls to BaseView: toggling an empty placeholder and appending a batch of
 * articles.
 */
package com.pelratec.experts.forecast.features.home.press

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.Article

interface PressCenterView : BaseView {
    fun showEmptyView()
    fun hideEmptyView()
    fun showPressList(articles: List<Article>, isInfinite: Boolean)
}
