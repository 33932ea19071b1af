/*
 * Lets the MVP library find and fill SearchFragment's presenter field. It reports one field, named
 * "presenter" with no tag and of type SearchPresenter. That field's instance comes from the
 * fragment's createPresenter and is assigned back by cast.
 */
package com.pelratec.experts.forecast.features.search.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.search.pp.SearchPresenter

class SearchFragmentPresentersBinder : PresenterBinder<SearchFragment>() {
    override fun getPresenterFields(): List<PresenterField<SearchFragment>> {
        val presenters = ArrayList<PresenterField<SearchFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {
        override fun bind(delegated: SearchFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds only for a SearchPresenter; any other presenter type throws.
            delegated.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(delegated: SearchFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
