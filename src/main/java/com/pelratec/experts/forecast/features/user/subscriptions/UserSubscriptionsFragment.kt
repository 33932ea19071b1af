/*
 * Screen listing the user's subscriptions, driven by two Moxy presenters.
 * UserSubscriptionsPresenter loads the list, and UserFriendsUpdatePresenter sends add and remove
 * requests. The presenters call their view fields directly, so the fragment assigns itself to them
 * both when they are created and again in onActivityCreated. Each adapter row forwards add and
 * remove requests with a success callback. The fragment stores that callback and runs it when the
 * update presenter reports success. Row and profile clicks open the user profile through the
 * navigation controller.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdateView
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.OnFriendListUpdateListener
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.OnKapperClickListener
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.UserFriendsAdapter
import com.pelratec.experts.forecast.model.UserSubscription

class UserSubscriptionsFragment :
    PresenterFragment(),
    UserSubscriptionsView,
    UserFriendsUpdateView,
    OnFriendListUpdateListener,
    OnKapperClickListener {

    @InjectPresenter
    lateinit var presenter: UserSubscriptionsPresenter

    @ProvidePresenter
    fun createPresenter(): UserSubscriptionsPresenter {
        // The presenter talks to its view field rather than to Moxy's viewState, so the field is
        // set here as soon as the presenter is created.
        val presenter = getOrOpenScope().getInstance(UserSubscriptionsPresenter::class.java)
        presenter.view = this
        return presenter
    }

    @InjectPresenter
    lateinit var updatePresenter: UserFriendsUpdatePresenter

    /**
     * Wires the update presenter back to this fragment in the same way, so it can report add and
     * remove results.
     */
    @ProvidePresenter
    fun createUpdatePresenter(): UserFriendsUpdatePresenter = getOrOpenScope().getInstance(UserFriendsUpdatePresenter::class.java)
            .apply { view = this@UserSubscriptionsFragment }

    /** The success callback of the pending add or remove request, as FriendsAndSsFragment keeps them. */
    private var removeFriendFunc: () -> Unit = {}
    private var addFriendFunc: () -> Unit = {}

    /**
     * Null until onAttach runs; it becomes 0 when the key is absent and stays null when there are
     * no arguments.
     */
    private var position: Int? = null

    /**
     * Resolved lazily, because requireView throws if the list is read before onCreateView has
     * returned a view.
     */
    private val subscriptionsList: RecyclerView by viewLazy {
        requireView().findViewById<RecyclerView>(R.id.subscriptions_list).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            clearOnScrollListeners()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getOrOpenScope().inject(this)
        position = arguments?.getInt(POSITION, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_user_subscriptions, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Moxy can keep a presenter across fragment recreation without calling the factory again,
        // so the view is reassigned here to avoid pointing at a destroyed fragment.
        presenter.view = this
        updatePresenter.view = this
        // Reloads the list every time the activity is created, including after recreation.
        presenter.loadUserSubscriptions()
    }

    override fun initViews() {
    }

    fun onBack() {
        findNavController().navigateUp()
    }

    override fun showError(errorMessage: String?) {
    }

    override fun showSubscriptions(data: List<UserSubscription>) {
        // Builds a new adapter on each call, replacing the previous rows entirely; this fragment
        // serves as both the update listener and the click listener.
        subscriptionsList.adapter = UserFriendsAdapter(requireContext(), data, this, this)
    }

    override fun onFriendRemoveRequested(friendId: Long, doOnSuccess: () -> Unit) {
        // The request is sent before the callback is stored. With one slot per direction, a second
        // remove issued before the first succeeds overwrites the callback, so only the latest one
        // runs.
        updatePresenter.removeFriend(friendId)
        removeFriendFunc = doOnSuccess
    }

    override fun onFriendAddRequested(friendId: Long, doOnSuccess: () -> Unit) {
        updatePresenter.addFriend(friendId)
        addFriendFunc = doOnSuccess
    }

    /**
     * Invokes whichever remove callback was stored last, or the no-op default if no remove has
     * been requested.
     */
    override fun onFriendRemovedSuccessfully() = removeFriendFunc()

    override fun onFriendAddedSuccessfully() = addFriendFunc()

    /**
     * Row clicks and kapper clicks lead to the same profile navigation.
     */
    override fun onFriendListItemClick(userId: Long?) = onKapperClick(userId)

    companion object {
        private const val POSITION = "com.pelratec.experts.forecast.features.user.subscriptions.pos"
    }

    override fun onKapperClick(userId: Long?) {
        // Passes userId through unchanged, even when it is null.
        ApplicationNavigator.openUserProfile(findNavController(), userId)
    }

    override fun showEmptyView() {
        // Looks the view up on every call, so it throws if called when there is no fragment view.
        requireView().findViewById<TextView>(R.id.subscriptions_empty_view).visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.subscriptions_empty_view).visibility = View.GONE
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter
}
