/*
 * Shows a user's friends and subscriptions as a RecyclerView list where each row can be opened,
 * added as a friend or removed. retrievalPresenter is asked for the list in onViewCreated, after
 * both presenters are given this fragment as their view; showFriends, showEmptyView, hideEmptyView
 * and showError render what comes back. Row clicks return through the listener interfaces this
 * fragment implements: profile clicks navigate with ApplicationNavigator, while add and remove
 * clicks go to updatePresenter and park a success block in a field until the matching
 * onFriend...Successfully call runs it.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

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
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdateView
import com.pelratec.experts.forecast.features.user.subscriptions.UserFriendsAndSsPresenter
import com.pelratec.experts.forecast.model.UserSubscription

class FriendsAndSsFragment : PresenterFragment(), UserFriendsListView, UserFriendsUpdateView, OnFriendListUpdateListener, OnKapperClickListener {

    companion object {

        fun newInstance(): FriendsAndSsFragment = FriendsAndSsFragment()
    }

    @InjectPresenter
    lateinit var retrievalPresenter: UserFriendsAndSsPresenter

    @InjectPresenter
    lateinit var updatePresenter: UserFriendsUpdatePresenter

    private var position: Int? = null

    /**
     * Success blocks for the latest add and remove request; they start as no-ops and each new
     * request replaces the stored one.
     */
    private var removeFriendFunc: () -> Unit = {}
    private var addFriendFunc: () -> Unit = {}

    override fun initViews() {

    }

    override fun getBasePresenter(): BasePresenter<*> = retrievalPresenter

    /**
     * Moxy calls these through the presenters binder; each builds its presenter from the
     * fragment's scope and sets view on it before returning it.
     */
    @ProvidePresenter
    fun createRetrievalPresenter(): UserFriendsAndSsPresenter = getOrOpenScope().getInstance(UserFriendsAndSsPresenter::class.java)
            .apply { view = this@FriendsAndSsFragment }

    @ProvidePresenter
    fun createUpdatePresenter(): UserFriendsUpdatePresenter = getOrOpenScope().getInstance(UserFriendsUpdatePresenter::class.java)
            .apply { view = this@FriendsAndSsFragment }

    /**
     * Navigates without the attachment check used in onFriendListItemClick.
     */
    override fun onKapperClick(userId: Long?) {
        ApplicationNavigator.navigateToUserPage(findNavController(), userId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getOrOpenScope().inject(this)

        // Null only when no arguments bundle is set; Bundle.getInt yields 0 if the bundle lacks
        // this key.
        position = arguments?.getInt("com.pelratec.experts.forecast.features.user.friends.pos")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_user_friends, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Reassigned here so presenters that were created for an earlier instance of this fragment
        // point at the current one.
        retrievalPresenter.view = this
        updatePresenter.view = this

        retrievalPresenter.loadUserFriends()

        with(requireView().findViewById<RecyclerView>(R.id.rvUserFriends)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            clearOnScrollListeners()
        }
    }

    /**
     * errorMessage is not used; the Snackbar always shows the generic app_err_fatal text, anchored
     * to the list.
     */
    override fun showError(errorMessage: String?) {
        Snackbar.make(requireView().findViewById(R.id.rvUserFriends),
            getString(R.string.app_err_fatal),
            Snackbar.LENGTH_LONG).show()
    }

    override fun showFriends(data: List<UserSubscription>) {
        with(requireView().findViewById<RecyclerView>(R.id.rvUserFriends)) {
            if (this != null) {
                // A new adapter is built for every delivered list, so rows are rebuilt from data
                // instead of updated in place.
                adapter = createAdapter(requireContext(), data)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvUserFriends).invalidate()
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.tvUserFriendsEmpty).visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.tvUserFriendsEmpty).visibility = View.GONE
    }

    private fun createAdapter(
        context: Context,
        data: List<UserSubscription>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // The same fragment fills both trailing arguments, so every row callback lands back here.
        return UserFriendsAdapter(context, data, this@FriendsAndSsFragment, this@FriendsAndSsFragment)
    }

    /**
     * Runs whatever block the latest onFriendRemoveRequested stored, which updates that row's
     * buttons; with no prior request it does nothing.
     */
    override fun onFriendRemovedSuccessfully() {
        removeFriendFunc()
    }

    /**
     * The callback is stored after the presenter call, and it runs only from
     * onFriendRemovedSuccessfully.
     */
    override fun onFriendRemoveRequested(friendId: Long, doOnSuccess: () -> Unit) {
        updatePresenter.removeFriend(friendId)
        removeFriendFunc = doOnSuccess
    }

    /**
     * Counterpart for additions, running the block stored by onFriendAddRequested.
     */
    override fun onFriendAddedSuccessfully() {
        addFriendFunc()
    }

    /**
     * The callback is stored here and runs only from onFriendAddedSuccessfully.
     */
    override fun onFriendAddRequested(friendId: Long, doOnSuccess: () -> Unit) {
        updatePresenter.addFriend(friendId)
        addFriendFunc = doOnSuccess
    }

    override fun onFriendListItemClick(userId: Long?) {
        // Skips navigation when the fragment is detached, since context is then null and
        // findNavController needs an attached fragment.
        if (context != null) {
            ApplicationNavigator.navigateToUserPage(findNavController(), userId)
        }
    }


}
