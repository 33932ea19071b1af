/*
 * Shows the list of experts for one period and passes the user's actions to an ExpertsPresenter.
 * newInstance stores the period's time in the arguments, onAttach reads it back, and
 * createPresenter hands it to the presenter when the binder asks for one. On each resume the
 * presenter is pointed back at this fragment, and loadExperts either fetches users or shows the
 * ones the presenter already has. The presenter answers through showExperts, showEmptyView or
 * showError. Row clicks on friend and cart buttons go to the presenter, and its friend results
 * only redraw the current rows.
 */
package com.pelratec.experts.forecast.features.user.experts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.adapter.CommonListAdapter
import com.pelratec.experts.forecast.commons.ui.listener.InfiniteScrollListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.user.experts.adapter.ExpertsDelegateAdapter
import com.pelratec.experts.forecast.features.user.experts.adapter.IExpertClickListener
import com.pelratec.experts.forecast.manager.ExpertPeriod
import com.pelratec.experts.forecast.model.User

open class ExpertsListFragment : PresenterFragment(), ExpertsView, IExpertClickListener {

    /**
     * Built on first access for each view, after the view exists; scrolling near the end asks the
     * presenter for the next batch.
     */
    private val recycler by viewLazy {
        requireView().findViewById<RecyclerView>(R.id.id_baseRecyclerView2).apply {
            val linearLayoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = this@ExpertsListFragment.adapter
            addOnScrollListener(InfiniteScrollListener({
                presenter.getExpertsByTime()
            }, linearLayoutManager))
        }
    }
    /**
     * Null until something is shown. showExperts swaps in a new instance when told to clear the
     * list, and loadExperts reads null as nothing shown yet in this fragment.
     */
    private var adapter: CommonListAdapter? = null

    // Creates the adapter on first use
    private val requiredAdapter: CommonListAdapter
        get() {
            if (adapter == null) {
                adapter = createDelegateAdapter()
            }
            return adapter as CommonListAdapter
        }
    /**
     * Holds the period time as an int. It is 0 until onAttach runs and becomes null if the
     * fragment has no arguments bundle.
     */
    private var period: Int? = 0

    /**
     * Assigned by the presenters binder; reading it before then throws, so onResume and
     * loadExperts need binding to have happened first.
     */
    lateinit var presenter: ExpertsPresenter

    /**
     * Called by the binder's providePresenter. It passes whatever period holds at that moment, and
     * onAttach is what fills period from the arguments.
     */
    fun createPresenter(): ExpertsPresenter {
        val scope = getOrOpenScope()
        val presenter = scope.getInstance(ExpertsPresenter::class.java).apply {
            view = this@ExpertsListFragment
            setPeriod(period)
        }
        return presenter
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun initViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt gives 0 when the key is absent, and the safe call gives null when there is no
        // arguments bundle.
        this.period = arguments?.getInt(ExpertPeriod)
    }

    /**
     * Injection into this fragment happens only when the main activity's layout contains a
     * progressBar view; otherwise it is skipped.
     */
    override fun initScope() {
        val progressContainer = requireMainActivity().findViewById<ProgressBar>(R.id.progressBar)
        if (progressContainer != null) {
            scope?.inject(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Points the presenter at this instance on every resume, because a presenter can outlive a
        // fragment's view and must call back into the current one.
        presenter.view = this
        loadExperts()
    }

    protected open fun createDelegateAdapter(): CommonListAdapter {
        return CommonListAdapter(ExpertsDelegateAdapter(this))
    }

    /**
     * Loads only when the presenter holds no users, so returning to the page keeps the list it
     * already has; a fragment re-created over the kept presenter shows the users it holds.
     */
    open fun loadExperts() {
        if (presenter.users.isNullOrEmpty()) {
            presenter.getExpertsByTime()
        } else if (adapter == null) {
            showExperts(presenter.users, false, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fr_expert_list, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * When cleanList is true, a new adapter replaces the old one so the list holds only data. When
     * it is false, the batch is added after the rows already shown, and requiredAdapter creates an
     * adapter if none exists yet.
     */
    override fun showExperts(data: List<User>, isInfiniteList: Boolean, cleanList: Boolean) {
        hideLoadingOnUiThread()
        if (cleanList) {
            adapter = createDelegateAdapter()
            recycler.adapter = adapter
        }
        requiredAdapter.appendItems(data, isInfiniteList)
        recycler.invalidate()
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.id_emptyText2).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.id_baseRecyclerView2).visibility = View.GONE
    }

    /**
     * Unlike showEmptyView, these lookups search the whole activity rather than this fragment's
     * view. The safe calls do nothing when the fragment is detached or a view is not found.
     */
    override fun hideEmptyView() {
        activity?.findViewById<ViewPager>(R.id.viewPager)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.id_emptyText2)?.visibility = View.GONE
    }

    /**
     * errorMessage is not shown, because the snackbar always uses the app_err_fatal text; the
     * whole ViewPager is then hidden in favour of the empty text.
     */
    override fun showError(errorMessage: String?) {
        Snackbar.make(requireView().findViewById<RecyclerView>(R.id.id_baseRecyclerView2), getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG).show()
        activity?.findViewById<ViewPager>(R.id.viewPager)?.visibility = View.GONE
        activity?.findViewById<TextView>(R.id.id_emptyText2)?.visibility = View.VISIBLE
    }

    /**
     * Only redraws the current rows. When there is no adapter yet, the safe call skips it.
     */
    override fun onFriendRemovedSuccessfully() {
        adapter?.notifyDataSetChanged()
    }

    override fun onFriendAddedSuccessfully() {
        adapter?.notifyDataSetChanged()
    }

    override fun navigateToUser(userId: Long) {
        ApplicationNavigator.openUserProfile(findNavController(), userId)
    }

    override fun openUserCart() {
        ApplicationNavigator.openCart(findNavController())
    }

    override fun showUnableToOpenCartMsg() {
        Snackbar.make(requireMainActivity().findViewById<ConstraintLayout>(R.id.mainLayout), getString(R.string.app_err_cart), Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val ExpertPeriod = "com.pelratec.sport.forecast.features.forecast.champs.fragment.period"
        /**
         * Keeps any arguments already set and stores only the period's time int under
         * ExpertPeriod.
         */
        fun newInstance(period: ExpertPeriod): ExpertsListFragment {
            val fragment = ExpertsListFragment()
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putInt(ExpertPeriod, period.time) }
            return fragment
        }
    }

    /**
     * Row button clicks from ExpertsDelegateAdapter arrive here and are forwarded to the
     * presenter, keyed by user id.
     */
    override fun onRemoveFriendClick(userId: Long) {
        presenter.removeUserFromFriendList(userId)
    }

    override fun onAddFriendClick(userId: Long) {
        presenter.addUserToFriendList(userId)
    }

    override fun onAddToCartClick(userId: Long) {
        presenter.addItemToCart(userId)
    }
}
