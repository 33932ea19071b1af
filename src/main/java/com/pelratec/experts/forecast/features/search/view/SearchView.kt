/*
 * Lets a presenter show or hide search progress and pass search results to the screen.
 */
package com.pelratec.experts.forecast.features.search.view

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.SearchResults

interface SearchView : BaseView {

  fun showProgress()

  fun hideProgress()

  fun showResults(results: SearchResults)
}
