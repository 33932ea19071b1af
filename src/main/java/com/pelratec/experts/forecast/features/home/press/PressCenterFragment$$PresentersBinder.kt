/*
 * Tells the MVP library how to fill PressCenterFragment's presenter field. A single PresenterField
 * named "presenter", with a null tag and PressPresenter as its class, creates the instance through
 * the fragment's own providePresenter() and then writes it back into target.presenter.
 */
package com.pelratec.experts.forecast.features.home.press

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PressCenterFragment$$PresentersBinder` : PresenterBinder<PressCenterFragment>() {
    override fun getPresenterFields(): List<PresenterField<PressCenterFragment>> {
        return mutableListOf<PresenterField<PressCenterFragment>>(
            presenterBinder()
        )
    }
    inner class presenterBinder : PresenterField<PressCenterFragment>("presenter", null, PressPresenter::class.java) {
        override fun bind(target: PressCenterFragment, presenter: MvpPresenter<*>) {
            target.presenter = (presenter as PressPresenter)
        }

        override fun providePresenter(target: PressCenterFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }
}
