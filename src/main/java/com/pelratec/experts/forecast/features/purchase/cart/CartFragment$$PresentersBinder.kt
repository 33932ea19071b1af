package com.pelratec.experts.forecast.features.purchase.cart

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells the MVP library how to create the cart presenter and assign it to the fragment's presenter
 * field.
 */
class `CartFragment$$PresentersBinder` : PresenterBinder<CartFragment>() {

    override fun getPresenterFields(): List<PresenterField<CartFragment>> =
        ArrayList<PresenterField<CartFragment>>(1).apply { add(presenterBinder()) }

    inner class presenterBinder :
        PresenterField<CartFragment>("presenter", null, CartPresenter::class.java) {

        override fun bind(fragment: CartFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CartPresenter
        }

        override fun providePresenter(fragment: CartFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
