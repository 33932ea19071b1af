/*
 * Tells Moxy how to fill the two @InjectPresenter properties of FriendsAndSsFragment.
 * getPresenterFields returns one PresenterField for each, retrieval first. For each field Moxy
 * gets an instance through providePresenter, which defers to the fragment's @ProvidePresenter
 * method, and then stores it in the property with bind.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter
import com.pelratec.experts.forecast.features.user.subscriptions.UserFriendsAndSsPresenter

class `FriendsAndSsFragment$$PresentersBinder` : PresenterBinder<FriendsAndSsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<FriendsAndSsFragment>> {
        val presenters = mutableListOf<PresenterField<FriendsAndSsFragment>>()

        presenters.add(retrievalPresenterBinder())
        presenters.add(updatePresenterBinder())

        return presenters
    }

    /**
     * The tag string equals the name of the property that bind writes.
     */
    inner class retrievalPresenterBinder : PresenterField<FriendsAndSsFragment>(
            "retrievalPresenter",
            null,
            UserFriendsAndSsPresenter::class.java) {

        override fun bind(parent: FriendsAndSsFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast relies on Moxy passing the presenter that providePresenter built
            // for this field, a UserFriendsAndSsPresenter.
            parent.retrievalPresenter = presenter as UserFriendsAndSsPresenter
        }

        override fun providePresenter(fragment: FriendsAndSsFragment): MvpPresenter<*> {
            return fragment.createRetrievalPresenter()
        }
    }

    inner class updatePresenterBinder : PresenterField<FriendsAndSsFragment>(
            "updatePresenter",
            null,
            UserFriendsUpdatePresenter::class.java) {

        override fun bind(parent: FriendsAndSsFragment, presenter: MvpPresenter<*>) {
            parent.updatePresenter = presenter as UserFriendsUpdatePresenter
        }

        override fun providePresenter(fragment: FriendsAndSsFragment): MvpPresenter<*> {
            return fragment.createUpdatePresenter()
        }
    }
}
