/*
 * Lets Moxy fill the fragment's presenter field. The single binder names the field "presenter" and
 * creates the presenter through the fragment's providePresenter. It then assigns the presenter
 * back with a cast. getPresenterFields builds a new one-item list on each call.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.friend

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class PredictionFriendFragmentPresentersBinder : PresenterBinder<PredictionFriendFragment>() {

    inner class presenterBinder : PresenterField<PredictionFriendFragment>("presenter", null, PredictionFriendPresenter::class.java) {
        override fun bind(delegated: PredictionFriendFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as PredictionFriendPresenter
        }

        override fun providePresenter(delegated: PredictionFriendFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<PredictionFriendFragment>>? {
        return mutableListOf<PresenterField<PredictionFriendFragment>>().apply { add(presenterBinder()) }
    }
}
