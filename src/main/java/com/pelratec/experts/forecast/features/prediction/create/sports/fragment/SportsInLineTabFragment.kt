/*
 * Lists the sports available in a line for the coupon step and forwards taps to a
 * SportsInLinePresenter. The presenter comes from a DI scope, loads the sports when the activity
 * is created, and calls back showSportsInLine, the empty-view toggles, showError or
 * goToChampionshipSelection. That last call goes to the enclosing SportsInLineStepFragment, which
 * advances the stepper. The list adapter is built in onAttach, so it exists before the lazily
 * configured RecyclerView first reads it.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.adapter.CommonListAdapter
import com.pelratec.experts.forecast.commons.ui.listener.RecyclerItemClickListener
import com.pelratec.experts.forecast.features.prediction.create.sports.SportsInLinePresenter
import com.pelratec.experts.forecast.features.prediction.create.sports.SportsInLineView
import com.pelratec.experts.forecast.features.prediction.create.sports.adapter.SportsInLineDelegateAdapter
import com.pelratec.experts.forecast.model.LineSport
import kotlinx.android.synthetic.main.fr_select_sport_tab.*

class SportsInLineTabFragment : PresenterFragment(), SportsInLineView {

    // Created in onAttach, which runs before any view callback, so the sportsList setup can safely
    // read it.
    private lateinit var sportsAdapter: CommonListAdapter

    @InjectPresenter
    lateinit var presenter: SportsInLinePresenter

    // The RecyclerView is configured once, on first access through viewLazy. Setting the layout
    // manager, adapter and click listener inside this block means callers only touch sportsList,
    // never sportsRecyclerView.
    private val sportsList: RecyclerView by viewLazy {
        sportsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = sportsAdapter
            clearOnScrollListeners()
            addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Only the adapter position is passed on; the presenter maps it to a sport and
                    // decides whether to call goToChampionshipSelection.
                    presenter.selectSport(position)
                }
            }))
        }
    }

    // The presenter is taken from the DI scope rather than constructed here, and its view is set
    // at once so callbacks have a target.
    @ProvidePresenter
    fun buildPresenter(): SportsInLinePresenter =
        getOrOpenScope().getInstance(SportsInLinePresenter::class.java).also {
            it.view = this@SportsInLineTabFragment
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fr_select_sport_tab, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sportsAdapter = createAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is assigned again after the presenter is injected, so the presenter points at
        // this fragment instance even if it was provided earlier.
        presenter.view = this
        getOrOpenScope().inject(this)
    }

    override fun initViews() {
        clearMainActivityState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the load; the results come back asynchronously through the SportsInLineView
        // callbacks below.
        presenter.getSportsInLine()
    }

    override fun showSportsInLine(sports: List<LineSport>) {
        (sportsList.adapter as CommonListAdapter).replaceItems(sports, false)
    }

    override fun showEmptyView() {
        emptyText.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        emptyText.visibility = View.GONE
    }

    // The errorMessage argument is not shown; the Snackbar always uses the generic fatal-error
    // string, anchored to the list.
    override fun showError(errorMessage: String?) {
        Snackbar.make(sportsList, getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The cast holds because the pager adapter is built with the step fragment's
    // childFragmentManager, so this tab's parentFragment is that step.
    override fun goToChampionshipSelection() {
        (parentFragment as SportsInLineStepFragment).proceedToNext()
    }

    private fun createAdapter() = CommonListAdapter(SportsInLineDelegateAdapter())

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    companion object {
        fun newInstance() = SportsInLineTabFragment()
    }
}
