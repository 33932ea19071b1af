/*
 * Connects MainFragment's presenter field to the MVP library. It reports a single field, named
 * presenter, of type MainPresenter. It creates the instance through the fragment's
 * providePresenter and writes the returned object back into that field.
 */
package com.pelratec.experts.forecast.features.home.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Биндер презентеров для фрагмента "Главная"
 */
class MainFragmentPresentersBinder : PresenterBinder<MainFragment>() {

    // === МЕТОДЫ PRESENTERBINDER ===

    override fun getPresenterFields(): List<PresenterField<MainFragment>> {
        return arrayListOf(presenterBinder())
    }

    // === ВЛОЖЕННЫЕ PRESENTERFIELD ===

    /**
     * Поле привязки основного презентера
     */
    inner class presenterBinder : PresenterField<MainFragment>(
        "presenter", null, MainPresenter::class.java
    ) {

        // === МЕТОДЫ PRESENTERFIELD ===

        override fun providePresenter(delegated: MainFragment): MvpPresenter<*> {
            // Delegates so the fragment's scope lookup and view assignment apply.
            return delegated.providePresenter()
        }

        override fun bind(delegated: MainFragment, avalue: MvpPresenter<*>?) {
            // Casts to MainPresenter, the class declared for this field.
            delegated.presenter = avalue as MainPresenter
        }
    }
}
