/*
 * Registers the sales fragment's single presenter field with the MVP library. The library gets the
 * presenter from the fragment's createPresenter and assigns it through bind.
 */
package com.pelratec.experts.forecast.features.user.sales

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells the MVP library how to create the sales presenter and assign it to the fragment's
 * presenter field.
 */
class `UserSalesFragment$$PresentersBinder` : PresenterBinder<UserSalesFragment>() {

    override fun getPresenterFields(): List<PresenterField<UserSalesFragment>> =
        ArrayList<PresenterField<UserSalesFragment>>(1).apply { add(presenterBinder()) }

    inner class presenterBinder :
        PresenterField<UserSalesFragment>("presenter", null, UserSalesPresenter::class.java) {

        override fun bind(fragment: UserSalesFragment, presenter: MvpPresenter<*>) {
            // The cast expects the UserSalesPresenter class declared for this field. Any other
            // type would throw ClassCastException.
            fragment.presenter = presenter as UserSalesPresenter
        }

        /**
         * The presenter is created by the fragment, which also sets the presenter's view before
         * returning it.
         */
        override fun providePresenter(fragment: UserSalesFragment): MvpPresenter<*> = fragment.createPresenter()
    }
}
