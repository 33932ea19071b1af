/*
 * Registers the profile fragment's two presenter fields with the MVP library. For each field, the
 * library gets a presenter from one of the fragment's create methods and writes it back through
 * bind.
 */
package com.pelratec.experts.forecast.features.user.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter

/**
 * Tells the MVP library how to create the profile and friends presenters and assign them to the
 * fragment's fields, in declaration order.
 */
class `UserProfileFragment$$PresentersBinder` : PresenterBinder<UserProfileFragment>() {

    /**
     * The capacity of 2 matches the two entries. The profile presenter is listed before the
     * friends presenter and is handled first.
     */
    override fun getPresenterFields(): List<PresenterField<UserProfileFragment>> =
        ArrayList<PresenterField<UserProfileFragment>>(2).apply {
            add(profilePresenterBinder())
            add(friendPresenterBinder())
        }

    inner class profilePresenterBinder :
        PresenterField<UserProfileFragment>("profilePresenter", null, UserProfilePresenter::class.java) {

        override fun bind(fragment: UserProfileFragment, presenter: MvpPresenter<*>) {
            // The cast depends on UserProfilePresenter being the class given to this
            // PresenterField. Any other presenter type would throw ClassCastException.
            fragment.profilePresenter = presenter as UserProfilePresenter
        }

        /**
         * Construction is delegated to createProfilePresenter, so the fragment controls where the
         * presenter comes from.
         */
        override fun providePresenter(fragment: UserProfileFragment): MvpPresenter<*> = fragment.createProfilePresenter()
    }

    inner class friendPresenterBinder :
        PresenterField<UserProfileFragment>("friendPresenter", null, UserFriendsUpdatePresenter::class.java) {

        override fun bind(fragment: UserProfileFragment, presenter: MvpPresenter<*>) {
            // Likewise, the cast expects a UserFriendsUpdatePresenter, matching the class declared
            // for this field.
            fragment.friendPresenter = presenter as UserFriendsUpdatePresenter
        }

        /**
         * The friends presenter is created by the fragment's createFriendPresenter and not by this
         * binder.
         */
        override fun providePresenter(fragment: UserProfileFragment): MvpPresenter<*> = fragment.createFriendPresenter()
    }
}
