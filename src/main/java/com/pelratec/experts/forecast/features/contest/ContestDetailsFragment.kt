/*
 * Shows one contest's details: the contest arrives as a parcelable argument, the toolbar title,
 * price and sponsor logo are filled from it at once, and the presenter is then asked for the rest.
 * The rules and prize list come back through showContestRules and showPrizeDistribution. Moxy
 * creates the presenter through providePresenter and binds it to ctstPresenter. The contest is
 * read in initViews and used in onViewCreated, so it must be set before the view is built.
 */
package com.pelratec.experts.forecast.features.contest

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.fromHtmlText
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.contest.adapter.ContestDetailsPresenter
import com.pelratec.experts.forecast.features.contest.adapter.PrizeDistributionAdapter
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestPrize
import com.pelratec.experts.forecast.model.ContestPrizeHeader

class ContestDetailsFragment : PresenterFragment(), ContestDetailsView {

    @InjectPresenter
    lateinit var ctstPresenter: ContestDetailsPresenter

    /**
     * Only assigned from the fragment argument in initViews; every later use reads this field.
     */
    lateinit var contest: Contest4Rating

    override fun initViews() {
        // The argument under this key must be present, because this is the only place contest is
        // assigned and the toolbar call below reads it straight away.
        arguments?.getParcelable<Contest4Rating>("com.pelratec.experts.forecast.features.ctst")?.let {
            contest = it
        }

        requireMainActivity().showContestDetailsToolbar(contest.name)
    }

    @ProvidePresenter
    fun providePresenter(): ContestDetailsPresenter {
        // The presenter instance comes from the dependency scope and gets its view set before Moxy
        // binds it.
        return openScope().getInstance(ContestDetailsPresenter::class.java).apply {
            view = this@ContestDetailsFragment
        }
    }

    override fun getBasePresenter(): BasePresenter<*> {
        return ctstPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_contest_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moxy can keep a presenter across view recreation, so the view is pointed again at the
        // current fragment before any call to it.
        ctstPresenter.view = this
        // Header fields are filled from the argument at once; rules and prizes only arrive after
        // getContestDetails below.
        showContestInfo(contest)
        requireView().findViewById<TextView>(R.id.details_return_btn).setOnClickListener { navigateBack(it) }
        ctstPresenter.getContestDetails(contest.id)
    }

    override fun showContestRules(rules: String?) {
        // The rules arrive as HTML, and this movement method makes links inside them clickable.
        requireView().findViewById<TextView>(R.id.details_rules).movementMethod = LinkMovementMethod.getInstance()
        // Null rules leave the text view empty, because let is skipped and null is assigned.
        requireView().findViewById<TextView>(R.id.details_rules)?.text = rules?.let { fromHtmlText(it) }
        // The expand button only gets its listener once the rules have arrived, so before that
        // tapping it does nothing.
        requireView().findViewById<TextView>(R.id.details_expand_btn).setOnClickListener { toggleRulesExpanded(it) }
    }

    /**
     * Rebuilds the list's layout manager and adapter on every call, so a replayed prize list
     * replaces the previous one.
     */
    override fun showPrizeDistribution(prizes: List<ContestPrize>?) {
        with(requireView().findViewById<RecyclerView>(R.id.details_prizes_list)) {
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this.context)
            this.clearOnScrollListeners()
            this.addItemDecoration(
                DividerItemDecoration(
                    this@ContestDetailsFragment.requireContext(),
                    (this.layoutManager as LinearLayoutManager).orientation
                )
            )
            // header row first, then the prizes
            this.adapter = prizes?.let {
                // Three prizes become four rows, with the header at index 0; a null list leaves
                // the adapter null and the list empty.
                val items = it.toMutableList<ViewType>()
                items.add(0, ContestPrizeHeader())
                return@let PrizeDistributionAdapter(items, this@ContestDetailsFragment.requireContext())
            }
            invalidate()
        }
    }

    private fun navigateBack(v: View) {
        // The clicked view is not used; going back is done through the fragment's navigation
        // controller.
        ApplicationNavigator.goBack(findNavController())
    }

    private fun showContestInfo(contest: Contest4Rating) {
        with(requireView()) {
            findViewById<TextView>(R.id.contest_price).text = contest.price.formatWithPrimaryMark(requireContext())
            // With no logo the image view is left as it is.
            contest.logo?.apply {
                findViewById<ImageView>(R.id.contest_sponsor_logo).loadImage("https://contests.example" + this)
            }
        }
    }

    private fun toggleRulesExpanded(view: View) {
        with(requireView()) {
            findViewById<TextView>(R.id.details_rules).apply {
                // Any limit below Int.MAX_VALUE counts as collapsed. With maxLines at 5 a tap
                // shows every line and switches the label to hide, and the next tap goes back to 5
                // lines and the read-all label.
                if (maxLines < Int.MAX_VALUE) {
                    maxLines = Int.MAX_VALUE
                    this@with.findViewById<TextView>(R.id.details_expand_btn).text = getString(R.string.tops_bets_hide_all)
                } else {
                    maxLines = 5
                    this@with.findViewById<TextView>(R.id.details_expand_btn).text = getString(R.string.tops_btn_read_all)
                }
            }
        }
    }
}
