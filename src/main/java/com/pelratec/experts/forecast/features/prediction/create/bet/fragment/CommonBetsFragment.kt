/*
 * Base fragment that shows the bet coefficients of the selected event, either as a live list or as
 * a prematch list. The presenter delivers coefficients through showCoefList, which passes them to
 * a subclass's showLiveCoefs or showPrematchCoefs. Subclasses build the rows with
 * buildViewTypeList and createCoefAdapter. In live mode, showLoading also starts a fixed-rate
 * timer that reloads the bets every 20 seconds. That timer lives in the companion object and is
 * cancelled in onPause and onDetach.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.refresh.RefreshablePresenterFragment
import com.pelratec.experts.forecast.features.prediction.create.bet.BetsInLinePresenter
import com.pelratec.experts.forecast.features.prediction.create.bet.CoefsInLineView
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.BetBtnListener
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefInLiveAdapter
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefViewType
import com.pelratec.experts.forecast.model.BetGroup
import com.pelratec.experts.forecast.model.BetGroupName
import com.pelratec.experts.forecast.model.CoefCoefItem
import com.pelratec.experts.forecast.model.CoefNameItem
import com.pelratec.experts.forecast.model.LineCoef
import java.util.Timer
import java.util.TimerTask

abstract class CommonBetsFragment : RefreshablePresenterFragment(), CoefsInLineView {

    @InjectPresenter
    lateinit var presenter: BetsInLinePresenter

    /**
     * 20 seconds, used as both the first delay and the period, so the first automatic reload comes
     * 20 s after the timer starts.
     */
    private val refreshIntervalMs = 20000L


    /**
     * The field is nulled as well as cancelled because a cancelled java.util.Timer rejects new
     * tasks, and startRefreshTimer only creates a new Timer when the field is null.
     */
    private fun cancelTimer() {
        pageRefreshTimer?.cancel()
        pageRefreshTimer?.purge()
        pageRefreshTimer = null
    }

    /**
     * Read fresh on every access, so showLoading and hideLoading each follow the presenter's
     * current selection.
     */
    protected open val isLiveMode: Boolean
        get() = presenter.isSelectedItemChecked()

    abstract fun showLiveCoefs(coefs: List<LineCoef>)

    abstract fun showPrematchCoefs(coefs: List<LineCoef>)

    @ProvidePresenter
    fun providePresenter(): BetsInLinePresenter {
        // The presenter comes from the DI scope; onViewCreated sets view again so it points at the
        // current fragment instance.
        val presenter = getOrOpenScope().getInstance(BetsInLinePresenter::class.java)
        presenter.view = this
        return presenter
    }

    protected open fun createRefreshTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not the main thread.
                presenter.loadBetsForSelectedItem()
            }
        }
    }

    // Returns false and shows the reason when the bet can't be made
    protected open fun validateBet(eventId: Long? = null): Boolean {
        // An event the presenter does not hold triggers a reload and passes at once, skipping the
        // group and limit checks.
        if (!presenter.containsEvent(eventId)) {
            presenter.loadBetsForSelectedItem()
            return true
        }
        // The group check comes first, so a cart that is both mixed and full shows the lines
        // message, not the limit message.
        if (!presenter.allItemsShareGroup()) {
            showToast(getString(R.string.add_frcst_makeforecast_err_lines))
            return false
        }
        if (!presenter.canAddItem()) {
            showToast(getString(R.string.add_frcst_makeforecast_err_limit))
            return false
        }
        return true
    }

    protected override fun getBasePresenter(): BasePresenter<*> = presenter

    protected fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    protected fun createCoefAdapter(items: List<CoefViewType>): CoefInLiveAdapter {
        // Every cell click is routed to processCoefBtnClick, which is empty here and is overridden
        // by subclasses.
        val listener: BetBtnListener = object : BetBtnListener {
            override fun onBetClick(item: LineCoef, position: Int) {
                processCoefBtnClick(item, position)
            }
        }

        return CoefInLiveAdapter(items, listener)
    }

    override fun showLoading() {
        view?.findViewById<ImageView>(R.id.ivRefresh).show()
        if (isLiveMode) {
            view?.findViewById<RecyclerView>(R.id.rvLiveCoefs).makeInvisible()
            // Each load in live mode reaches this call, but startRefreshTimer does nothing while a
            // timer exists, so repeated loads do not stack timers.
            startRefreshTimer()
        } else view?.findViewById<RecyclerView>(R.id.rvPrematchCoefs).makeInvisible()
    }

    override fun hideLoading() {
        view?.findViewById<ImageView>(R.id.ivRefresh).hide()
        (if (isLiveMode) view?.findViewById<RecyclerView>(R.id.rvLiveCoefs)
        else view?.findViewById<RecyclerView>(R.id.rvPrematchCoefs)).show()
    }

    override fun showError(errorMessage: String?) {}

    override fun goToCart() {}

    override fun processAddToCartBtnClick(coef: LineCoef, textView: TextView) {

    }

    override fun processCoefBtnClick(coef: LineCoef, position: Int) {}

    override fun markSelectedBet(coef: LineCoef, position: Int) {}

    override fun showCoefList(coefs: List<LineCoef>) {
        // Calls the presenter directly rather than isLiveMode, so a subclass override of
        // isLiveMode does not change this choice.
        if (presenter.isSelectedItemChecked()) showLiveCoefs(coefs)
        else showPrematchCoefs(coefs)
    }


    private fun resolveGroupName(entry: MutableMap.MutableEntry<Int, ArrayList<LineCoef>>): String? {
        val groupTitle = BetGroupName.getBetGroupName(entry.key, PredictionLeagueApp.sAppContext)
        return groupTitle
    }

    protected fun buildBetGroups(coefs: List<LineCoef>): MutableList<BetGroup> {
        // LinkedHashMap keeps groups in order of first appearance; coefs in groups 3, 1, 3 give
        // group 3 with two coefs, then group 1 with one.
        val grouped: MutableMap<Int, ArrayList<LineCoef>> = LinkedHashMap()

        for (line in coefs) {
            var group = grouped[line.group]
            if (null == group) {
                group = arrayListOf()
                grouped[line.group] = group
            }
            group.add(line)
        }

        val groups = mutableListOf<BetGroup>()
        for (entry in grouped.entries) {
            // A null title is passed to BetGroup as it is.
            val groupTitle = BetGroupName.getBetGroupName(entry.key, PredictionLeagueApp.sAppContext)
            groups.add(BetGroup(groupTitle, entry.value))
        }
        return groups
    }

    /**
     * Flattens coefs into adapter rows: a header row per group followed by one cell per coef, in
     * the same grouping order as buildBetGroups.
     */
    protected fun buildViewTypeList(coefs: List<LineCoef>, selectedBet: Pair<LineCoef?, Int>? = null): List<CoefViewType> {
        val grouped: MutableMap<Int, ArrayList<LineCoef>> = LinkedHashMap()

        for (line in coefs) {
            var group = grouped[line.group]
            if (null == group) {
                group = arrayListOf()
                grouped[line.group] = group
            }
            group.add(line)
        }

        val items = mutableListOf<CoefViewType>()
        for (entry in grouped.entries) {
            val groupTitle = resolveGroupName(entry)
            // A group with no resolvable name gets no header, so its cells follow the previous
            // group's cells directly.
            if (groupTitle != null) items.add(CoefNameItem(groupTitle))
            entry.value.forEach { coef ->
                val selected = selectedBet?.let { it.first != null && coef.id == it.first?.id }
                if (selected == true) {
                    coef.selected = true
                    // Copies the freshly loaded coefficient onto the held selection, so a live
                    // reload updates the value the user picked.
                    selectedBet?.first?.coef = coef.coef
                }

                // The length picks the cell size: a 2-character title such as "1X" gets a small
                // cell, and a 10-character title such as "Total over" gets a big one.
                val type = if (coef.title.length > 5) {
                    CoefViewType.CoefItemType.COEF_CELL_BIG
                } else {
                    CoefViewType.CoefItemType.COEF_CELL_SMALL
                }
                items.add(CoefCoefItem(coef, type))
            }
        }
        return items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-attaches this instance, because a restored presenter may still reference an earlier
        // view.
        presenter.view = this
        setupCloseListener()
    }

    protected open fun setupCloseListener() {
        // Despite the variable name, this is the refresh icon; tapping it reloads the bets.
        val closeButton = view?.findViewById<ImageView>(R.id.ivRefresh)
        closeButton?.setOnClickListener {
            presenter.loadBetsForSelectedItem()
        }
    }


    override fun onDetach() {
        // The timer is shared by all instances, so this stops it no matter which instance started
        // it.
        cancelTimer()
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        cancelTimer()
        super.onPause()
    }

    protected open fun startRefreshTimer() {
        // A running timer is left untouched; only the first call after a cancel schedules a new
        // task.
        if (pageRefreshTimer == null) {
            val task = createRefreshTask()
            pageRefreshTimer = Timer().apply {
                scheduleAtFixedRate(task, refreshIntervalMs, refreshIntervalMs)
            }
        }
    }

    companion object {
        // Shared by all instances, so only one refresh timer runs at a time
        private var pageRefreshTimer: Timer? = null


        fun getTimer(): Timer? {
            return pageRefreshTimer
        }
    }
}
