/*
 * Shows the full details of one event, identified by an id read from the fragment arguments. The
 * id is handed to the presenter, which calls back into showLoading, hideLoading,
 * showFullEventDetails or showError. Dependencies are injected in onAttach, and onViewCreated then
 * prepares the bets list and requests the data. showFullEventDetails picks sections by whether the
 * event has finished: an upcoming event gets chance bars and bet sums, and a finished one gets
 * win, loss and draw bars. It also fills a collapsible bet-statistics list, a prediction text with
 * read-more, each side's last games and the head-to-head record. Bars are drawn inside View.post
 * so they use measured widths.
 */
package com.pelratec.experts.forecast.features.event.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.addImageOverlay
import com.pelratec.experts.forecast.commons.extensions.appendApplicationMark
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.fromHtmlText
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.setMarginsCompat
import com.pelratec.experts.forecast.commons.extensions.setWidthPercent
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.refresh.RefreshOwner
import com.pelratec.experts.forecast.commons.mvp.refresh.Refreshable
import com.pelratec.experts.forecast.commons.mvp.refresh.RefreshablePresenterFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.event.details.adapter.EventBetAdapter
import com.pelratec.experts.forecast.features.event.details.adapter.GameAdapter
import com.pelratec.experts.forecast.features.event.details.adapter.GameGroupAdapter
import com.pelratec.experts.forecast.features.event.details.helper.EventDetailsExtension
import com.pelratec.experts.forecast.model.BetStatistic
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.GameHeader
import com.pelratec.experts.forecast.model.LastGameDetails
import com.rey.material.widget.Button
import javax.inject.Inject

/**
 * Acts as its own refresh owner: pull-to-refresh calls refreshData, and the loading callbacks
 * drive the refresh indicator.
 */
class EventDetailsFragment : RefreshablePresenterFragment(), EventDetailsView, Refreshable {
    /**
     * Hands the presenter to the base class so it can manage the presenter's lifecycle.
     */
    override fun getBasePresenter(): BasePresenter<*> = presenter

    @Suppress("DEPRECATION")
    @InjectPresenter
    lateinit var presenter: EventDetailsPresenter

    /**
     * The presenter library calls this to build the presenter. The instance comes from the
     * dependency scope, and the view is attached at once so callbacks have a target.
     */
    @ProvidePresenter
    fun createPresenter(): EventDetailsPresenter {
        val pres = getOrOpenScope().getInstance(EventDetailsPresenter::class.java)
        pres.view = this
        return pres
    }

    override fun initViews() {
        clearMainActivityState()
    }

    /**
     * Stays null until onAttach, so showLoading and hideLoading called before then do nothing.
     */
    private var refreshOwner: RefreshOwner? = null
    /**
     * A refresh reloads the same event id that onViewCreated read.
     */
    override fun refreshData() { loadEvent() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The assignment compiles only because the base fragment is itself a RefreshOwner, so the
        // refresh indicator is driven through this fragment.
        refreshOwner = this
        // Injection happens here, before any view callback, so detailsExtension and
        // preferencesHelper are set before onViewCreated and onDestroy read them.
        getOrOpenScope().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_event_details_overview, container, false)
    }

    override fun onDestroy() {
        // Cancels the extension's countdown before teardown so it stops ticking once the fragment
        // is destroyed; a null timer is skipped.
        detailsExtension.countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-binds the presenter to this instance because the view hierarchy is rebuilt each time
        // this runs.
        presenter.view = this

        // The card is looked up in the activity's hierarchy, not in this fragment's view.
        detailsExtension.v = requireActivity().findViewById(R.id.event_details_card)
        // The key must match the one newInstance writes. Without arguments the id stays null and
        // loadEvent requests nothing.
        eventUid = arguments?.getLong("com.pelratec.sport.forecast.features.fr_events_in_top.udi")
        // The list gets its layout manager before loadEvent, so an adapter set by a later result
        // has one to use.
        setupGamesList()
        loadEvent()
    }

    private var eventUid: Long? = null

    private fun loadEvent() {
        // Does nothing while no id is known.
        eventUid?.let { presenter.getEventDetails(it) }
    }

    private fun setupGamesList() {
        // Runs only while the fragment is attached to an activity.
        activity?.let { _ ->
            requireView().findViewById<RecyclerView>(R.id.tops_bets_list).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this.context)
                // Drops scroll listeners left from earlier setups so they don't pile up.
                this.clearOnScrollListeners()
            }
        }
    }

    /**
     * The list is looked up and configured only on first access for each view, which must happen
     * after the view exists because requireView throws before onCreateView. Change animations are
     * turned off so that expanding or collapsing a group does not cross-fade the item.
     */
    private val gamesExpandableListLazy = viewLazy {
        val listGrp = requireView().findViewById<RecyclerView>(R.id.over_games_expandable_list)
        listGrp.apply {
            // The group list changes size as groups expand and collapse, so the fixed-size
            // shortcut is turned off.
            setHasFixedSize(false)
            // Turning off nested scrolling lets the outer scroll container handle scrolling
            // instead of the embedded list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * The first read of this property runs the lazy setup above.
     */
    private val gamesExpandableList by gamesExpandableListLazy

    private val mutualGamesListLazy = viewLazy {
        val listMutual = requireView().findViewById<RecyclerView>(R.id.over_mutual_games_list)
        listMutual.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context)
        }
    }

    /**
     * Like gamesExpandableList, this is set up on first access through its lazy delegate.
     */
    private val mutualGamesList by mutualGamesListLazy

    @Inject
    lateinit var detailsExtension: EventDetailsExtension

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    override fun showFullEventDetails(data: Event) {
        // Only an unfinished event gets an action button; it switches the parent container to its
        // add tab.
        if (data.isNotFinished) {
            requireView().findViewById<AppCompatButton>(R.id.details_action_btn).setOnClickListener { navigateToParent() }

            showChances(data)
        } else {
            showOverallStatistic(data)
            requireView().findViewById<AppCompatButton>(R.id.details_action_btn).hide()
        }

        // The list first shows at most three statistic entries; with none, its label is hidden.
        if (!data.statistic.isNullOrEmpty()) {
            showAllStatistic(data)
        } else {
            requireView().findViewById<TextView>(R.id.tops_bets_lbl).hide()
        }

        showPrediction(data)
        showLastGames(data)
        showMutualGames(data)
        // The toggle is wired even when there are no statistics.
        requireView().findViewById<Button>(R.id.tops_bets_view_all_btn).setOnClickListener { view -> onShowAllClick(data, view) }
    }

    private fun showChances(data: Event) {
        requireView().findViewById<ConstraintLayout>(R.id.finished_stat_layout).hide()
        requireView().findViewById<TextView>(R.id.finished_stat_lbl).hide()
        // Shows sideName2 in the first chance slot's name view. setChanceViews below may overwrite
        // this text with the first chance entry's key.
        requireView().findViewById<TextView>(R.id.chance_side1_name)?.text = data.sideName2

        // The chances map is turned into key/value pairs in iteration order: entry 0 fills side 1,
        // entry 1 fills side 2 and entry 2 fills the draw slot. getOrNull yields null for missing
        // entries, so setChanceViews hides slots beyond the map's size.
        data.chances?.toList()?.let {
            setChanceViews(it.getOrNull(0)?.second?.chance,
                    it.getOrNull(0)?.second?.chanceStr,
                    it.getOrNull(0)?.first,
                    requireView().findViewById(R.id.chance_side1_name),
                    requireView().findViewById(R.id.chance_side1_percent),
                    requireView().findViewById(R.id.chance_side1_chart),
                    R.color.colorBrightBlue)

            setChanceViews(it.getOrNull(1)?.second?.chance,
                    it.getOrNull(1)?.second?.chanceStr,
                    it.getOrNull(1)?.first,
                    requireView().findViewById(R.id.chance_side2_name),
                    requireView().findViewById(R.id.chance_side2_percent),
                    requireView().findViewById(R.id.chance_side2_chart),
                    R.color.colorBrightGreen)

            setChanceViews(it.getOrNull(2)?.second?.chance,
                    it.getOrNull(2)?.second?.chanceStr,
                    it.getOrNull(2)?.first,
                    requireView().findViewById(R.id.chance_draw_name),
                    requireView().findViewById(R.id.chance_draw_percent),
                    requireView().findViewById(R.id.chance_draw_chart),
                    R.color.gray)
        } ?: run {
            // With no chances map, all three slots are hidden and the overall-stat label's margins
            // are zeroed so it moves up into the empty space.
            hideChanceViews(requireView().findViewById(R.id.chance_side2_name), requireView().findViewById(R.id.chance_side2_percent), requireView().findViewById(R.id.chance_side2_chart))
            hideChanceViews(requireView().findViewById(R.id.chance_side1_name), requireView().findViewById(R.id.chance_side1_percent), requireView().findViewById(R.id.chance_side1_chart))
            hideChanceViews(requireView().findViewById(R.id.chance_draw_name), requireView().findViewById(R.id.chance_draw_percent), requireView().findViewById(R.id.chance_draw_chart))
            setMarginsCompat(requireView().findViewById<TextView>(R.id.over_all_stat_lbl), 0, 0, 0, 0)
        }

        data.overallStat.let { stat ->
            requireView().findViewById<TextView>(R.id.over_all_sum_bets).text = stat?.sumBetsBegin?.appendApplicationMark(requireContext())
            requireView().findViewById<TextView>(R.id.over_all_avg_sum).text = stat?.avgSum?.appendApplicationMark(requireContext())
            requireView().findViewById<TextView>(R.id.over_all_avg_percent).text = getString(R.string.tops_avg_percent_lbl).format(stat?.avgProc)
        }

        // Totals betsTotal over every statistic entry, not only the three shown; entries with 12
        // and 8 bets give "20".
        requireView().findViewById<TextView>(R.id.over_all_bets_total).text = data.statistic?.fold(0, { acc, bett -> acc + bett.betsTotal }).toString()
    }

    private fun showOverallStatistic(data: Event) {
        // A finished event has no chances section, so it and its label are hidden.
        requireView().findViewById<ConstraintLayout>(R.id.chances_layout).hide()
        requireView().findViewById<TextView>(R.id.chances_lbl).hide()

        data.overallStat?.let { stat ->
            requireView().findViewById<TextView>(R.id.finished_sum_wins).text = stat.sumWins.toString().appendApplicationMark(requireContext())
            requireView().findViewById<TextView>(R.id.finished_sum_lose).text = stat.sumLose.toString().appendApplicationMark(requireContext())

            // Posting defers drawing until after layout, when the chart's width has been measured;
            // before that the width would be 0.
            requireView().findViewById<ImageView>(R.id.finished_wins_chart)?.post {
                letIfAllNonNull2(view?.findViewById<ImageView>(R.id.finished_wins_chart), view?.findViewById<ConstraintLayout>(R.id.finished_stat_layout)) { drawImageView, redImageView2 ->
                    val greenPercent = ApplicationUtils.getWinsPercent(stat.win, stat.lose, stat.draw)
                    requireView().findViewById<TextView>(R.id.finished_wins_percent).text = greenPercent.toString().formatPercentage()
                    // The overlay width is that share of the chart width; at 300 px and 40 percent
                    // it is 120 px.
                    drawImageView.addImageOverlay(barWidth(drawImageView.width, greenPercent), measureHeight(drawImageView), redImageView2, R.color.colorBrightGreen)
                }
            }

            requireView().findViewById<ImageView>(R.id.finished_lose_chart)?.post {
                letIfAllNonNull2(view?.findViewById<ImageView>(R.id.finished_lose_chart), view?.findViewById<ConstraintLayout>(R.id.finished_stat_layout)) { drawImageView, redImageView2 ->
                    val greenPercent = ApplicationUtils.getLossesPercent(stat.win, stat.lose, stat.draw)
                    requireView().findViewById<TextView>(R.id.finished_lose_percent).text = greenPercent.toString().formatPercentage()
                    drawImageView.addImageOverlay(barWidth(drawImageView.width, greenPercent), measureHeight(drawImageView), redImageView2, R.color.colorDetailsPink)
                }
            }

            requireView().findViewById<ImageView>(R.id.finished_draw_chart)?.post {
                letIfAllNonNull2(view?.findViewById<ImageView>(R.id.finished_draw_chart), view?.findViewById<ConstraintLayout>(R.id.finished_stat_layout)) { drawImageView, redImageView2 ->
                    val greenPercent = ApplicationUtils.getDrawsPercent(stat.win, stat.lose, stat.draw)
                    requireView().findViewById<TextView>(R.id.finished_draw_percent).text = greenPercent.toString().formatPercentage()
                    drawImageView.addImageOverlay(barWidth(drawImageView.width, greenPercent), measureHeight(drawImageView), redImageView2, R.color.colorBrightBlue)
                }
            }
        }
    }

    private fun barWidth(width: Int?, chance: Int?): Int {
        // Treats chance as a percent of width, with a null width or chance counted as zero: width
        // 250 and chance 30 give 250 × 0.3 = 75. The float result is truncated by toInt.
        val barWidth = (width ?: 0) * (chance?.let { it / 100f } ?: 0f)
        return barWidth.toInt()
    }

    private fun measureHeight(v: ImageView): Int {
        // Returns 0 when the view has no layout params. Otherwise it returns the declared height,
        // which is a negative constant for match_parent or wrap_content rather than a pixel size.
        val param = (v.layoutParams ?: return 0)
        return param.height
    }

    private fun showTopsStatistic(data: Event) {
        // Shows every statistic entry, with no three-item cap.
        data.statistic?.let { statItems ->
            setTopsList(statItems)
        }
    }

    private fun onShowAllClick(data: Event, view: View) {
        // If the list shows fewer items than the full statistic, it expands to all and offers
        // "hide"; otherwise it shrinks back to three and offers "view all". With 5 entries, the
        // first click goes from 3 to 5 items and the second from 5 to 3.
        @StringRes val newBtnTitleRestId: Int = if ((requireView().findViewById<RecyclerView>(R.id.tops_bets_list).adapter?.itemCount ?: 0) != (data.statistic?.size ?: 0)) {
            showTopsStatistic(data)
            R.string.tops_bets_hide_all
        } else {
            showAllStatistic(data)
            R.string.tops_bets_view_all
        }
        requireView().findViewById<Button>(R.id.tops_bets_view_all_btn).text = getString(newBtnTitleRestId)
    }

    /**
     * Shows at most the first three entries. The view-all button is revealed only when there are
     * three or more, so with 2 entries the button stays as it was.
     */
    private fun showAllStatistic(data: Event) {
        data.statistic?.let { statItems ->
            val maxItems: Int = if (statItems.size < 3) statItems.size else {
                3.also { requireView().findViewById<Button>(R.id.tops_bets_view_all_btn).show() }
            }
            setTopsList(statItems.subList(0, maxItems))
        }
    }

    private fun setTopsList(topsStatItemsList: List<BetStatistic>) {
        val adapter = createBetAdapter(topsStatItemsList)

        requireView().findViewById<RecyclerView>(R.id.tops_bets_list)?.apply {
            // Each call installs a new adapter, replacing the list contents entirely.
            this.adapter = adapter
        }?.invalidate()
    }

    private fun showPrediction(data: Event) {
        // A null prediction and a null or empty body both hide the whole prediction block.
        if (data.ourPrediction?.body.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.prediction_title).hide()
            requireView().findViewById<TextView>(R.id.prediction_text).hide()
            requireView().findViewById<Button>(R.id.prediction_read_all_btn).hide()
        } else {
            // The title string is formatted with the two side names, first side first.
            requireView().findViewById<TextView>(R.id.prediction_title).text = getString(R.string.app_kush_prediction).format(data.sideName1, data.sideName2)
            val seoText = data.ourPrediction?.body.orEmpty()
            // The prediction piece is cut out of the raw body first, then links are stripped, and
            // only then is the result parsed as HTML for display.
            val parsedPrediction = stripLinks(seoText.extractPredictionText())
            requireView().findViewById<TextView>(R.id.prediction_text).text = fromHtmlText(parsedPrediction)
            requireView().findViewById<Button>(R.id.prediction_read_all_btn).show()
            // The read-more button is shown only when there is prediction text to expand.
            requireView().findViewById<Button>(R.id.prediction_read_all_btn).setOnClickListener { view -> onReadMoreClick(view) }
        }
    }

    private fun onReadMoreClick(view: View) {
        val desc = requireView().findViewById<TextView>(R.id.prediction_text)
        // Any line limit below Integer.MAX_VALUE counts as collapsed, so a click expands the text
        // fully; the next click collapses it to 5 lines.
        if (desc.maxLines < Integer.MAX_VALUE) {
            requireView().findViewById<Button>(R.id.prediction_read_all_btn).text = getString(R.string.tops_bets_hide_all)
            val infinity = Integer.MAX_VALUE
            desc.maxLines = infinity
        } else {
            requireView().findViewById<Button>(R.id.prediction_read_all_btn).text = getString(R.string.tops_btn_read_all)
            desc.maxLines = 5
        }
    }

    private fun showMutualGames(data: Event) {
        // Without mutual games the section is hidden; the percentages below divide by the game
        // count, so they are computed only when it is above zero.
        if (data.lastGamesMutual.isNullOrEmpty()) {
            hideMutualGames()
        } else {
            // Each game falls into exactly one of the three counts, so they always add up to
            // overall.
            val side1wins = countSide1Wins(data.lastGamesMutual)
            val side2wins = countSide2Wins(data.lastGamesMutual)
            val draws = countDraws(data.lastGamesMutual)
            val overall = data.lastGamesMutual.size

            // Integer division truncates: 2 wins, 1 loss and no draw out of 3 games give 66, 33
            // and 0, which total 99 rather than 100.
            val side1winsPercent = percentOf(side1wins, overall)
            val side2winsPercent = percentOf(side2wins, overall)
            val drawsPercent = percentOf(draws, overall)

            setWinsViews(side1wins, side1winsPercent,
                    requireView().findViewById(R.id.over_games_side1_wins_num),
                    requireView().findViewById(R.id.over_games_side1_wins),
                    requireView().findViewById(R.id.over_games_side1_wins_num_lbl))

            setWinsViews(side2wins, side2winsPercent,
                    requireView().findViewById(R.id.over_games_side2_wins_num),
                    requireView().findViewById(R.id.over_games_side2_wins),
                    requireView().findViewById(R.id.over_games_side2_wins_num_lbl))

            setWinsViews(draws, drawsPercent,
                    requireView().findViewById(R.id.over_games_draw_num),
                    requireView().findViewById(R.id.over_games_draw),
                    requireView().findViewById(R.id.over_games_draw_num_lbl))

            // Logo fields hold paths that are appended to a fixed host prefix before loading.
            requireView().findViewById<ImageView>(R.id.over_side1_logo)
                    .loadImage("https://media-host.example" + data.sideLogo1)

            requireView().findViewById<ImageView>(R.id.over_side2_logo)
                    .loadImage("https://media-host.example" + data.sideLogo2)

            requireView().findViewById<TextView>(R.id.over_side1_name).text = data.sideName1
            requireView().findViewById<TextView>(R.id.over_side2_name).text = data.sideName2

            // Reading mutualGamesList here runs its lazy setup on first use.
            mutualGamesList.adapter = GameAdapter(data.lastGamesMutual)
            mutualGamesList.invalidate()
        }
    }

    private fun setWinsViews(wins: Int, winsPercent: Int, viewNum: TextView, viewPs: TextView, viewLbl: View) {
        // A zero count hides that slot's number, percentage and label instead of drawing an empty
        // bar.
        if (wins > 0) {
            viewNum.text = wins.toString()
            viewPs.text = winsPercent.toString().formatPercentage()
            // Sizes the percentage view relative to the width of over_games_layout.
            viewPs.setWidthPercent(winsPercent, requireView().findViewById<ConstraintLayout>(R.id.over_games_layout).width)
        } else {
            viewLbl.hide()
            viewNum.hide()
            viewPs.hide()
        }
    }

    /**
     * A zero total throws ArithmeticException; the only caller passes the size of a non-empty
     * list.
     */
    private fun percentOf(score: Int, total: Int) = (100 * score) / total

    /**
     * Only the score comparison matters; 2–1 counts as a side 1 win.
     */
    private fun countSide1Wins(games: List<LastGameDetails>) = games.count { s -> s.side1Score > s.side2Score }

    private fun countSide2Wins(games: List<LastGameDetails>) = games.count { s -> s.side1Score < s.side2Score }

    private fun countDraws(games: List<LastGameDetails>) = games.count { s -> s.side1Score == s.side2Score }

    private fun hideMutualGames() {
        requireView().findViewById<TextView>(R.id.mutual_games_lbl).hide()
        requireView().findViewById<ConstraintLayout>(R.id.mutual_games_layout).hide()
    }

    private fun showLastGames(data: Event) {
        // The last-games section hides its label only when both sides are empty. Side 1 is added
        // only when it has games; side 2 is added only if it is non-null, and it may be empty.
        if (data.lastGamesSide1.isNullOrEmpty() && data.lastGamesSide2.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.last_games_lbl).hide()
        } else {
            val headersList = arrayListOf<GameHeader>()
            if (!data.lastGamesSide1.isNullOrEmpty()) {
                headersList.add(GameHeader(data.sideName1, data.sideLogo1, data.lastGamesSide1))
            }
            data.lastGamesSide2?.let {
                headersList.add(GameHeader(data.sideName2, data.sideLogo2, data.lastGamesSide2))
            }

            // The first access runs the list's lazy setup; a new group adapter is built on each
            // call.
            gamesExpandableList.adapter = GameGroupAdapter(headersList)
            gamesExpandableList.invalidate()
        }
    }

    /**
     * The pattern is lazy, so each link from "<a" to its nearest "</a>" is removed and text between
     * separate links is kept. Because "." does not match a line break, links on different lines are
     * left alone.
     */
    private fun stripLinks(seoText: String) = seoText.replace(Regex("<a.*?</a>"), "")

    // Takes the part after the first regex match, or the whole text if nothing matched
    private fun String.extractPredictionText(): String {
        // If the pattern matches two or more times, only the piece between the first and second
        // match is kept, not the rest of the text.
        return split(Regex(getString(R.string.app_kush_prediction_regex))).let {
            return@let if (it.count() >= 2) it[1] else this
        }
    }

    /**
     * Requires the parent fragment to be an EventDetailsContainerFragment; the unchecked cast
     * throws if it is anything else.
     */
    private fun navigateToParent() {
        (parentFragment as EventDetailsContainerFragment).showAddTab()
    }

    private fun createBetAdapter(topsStatItems: List<BetStatistic>) = EventBetAdapter(topsStatItems, requireContext())

    /**
     * Each view may be null and is skipped if so.
     */
    private fun hideChanceViews(viewName: TextView?, viewChance: TextView?, viewChart: ImageView?) {
        viewName?.let { it.hide() }
        viewChance?.let { it.hide() }
        viewChart?.let { it.hide() }
    }

    private fun setChanceViews(sideChance: Int?,
                               sideChanceStr: String?,
                               sideName: String?,
                               viewName: TextView?,
                               viewChance: TextView?,
                               viewChart: ImageView?,
                               @ColorRes progressColor: Int) {
        // A missing or zero chance hides the slot's name, percentage and chart, so a 0 % outcome
        // gets no empty bar.
        if (sideChance == null || sideChance == 0) {
            viewName?.let { it.hide() }
            viewChance?.let { it.hide() }
            viewChart?.let { it.hide() }
        } else {
            // A null name leaves the view's current text in place.
            sideName?.let { viewName?.text = it }
            viewChance?.text = sideChanceStr
            // Drawing is posted so the chart width has been measured when barWidth reads it.
            viewChart?.post {
                drawChance(viewChart, sideChance, progressColor)
            }
        }
    }

    private fun drawChance(view: ImageView, sideChance: Int?, progressColor: Int) {
        // this.view is the fragment's root, used to find chances_layout; the bar length is the
        // chart width scaled by the chance percent, in the given color.
        letIfAllNonNull2(view, this.view?.findViewById<ConstraintLayout>(R.id.chances_layout)) { drawImageView, redImageView2 ->
            drawImageView.addImageOverlay(barWidth(drawImageView.width, sideChance), measureHeight(drawImageView), redImageView2, progressColor)
        }
    }

    override fun showError(errorMessage: String?) {
        // Shows the generic fatal-error string for a long duration, anchored to
        // snackbar_container.
        Snackbar.make(requireView().findViewById<View>(R.id.snackbar_container), getString(R.string.app_err_fatal), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Forwards to the refresh owner; before onAttach the owner is null and nothing happens.
     */
    override fun hideLoading() { refreshOwner?.setRefreshing(false) }

    override fun showLoading() { refreshOwner?.setRefreshing(true) }

    companion object {
        /**
         * Builds the fragment with the event id stored under the key onViewCreated reads.
         */
        fun newInstance(eventUid: Long, fromAddScreen: Boolean = false): EventDetailsFragment {
            return EventDetailsFragment().apply {
                // A newly created fragment has no arguments, so a fresh Bundle is used.
                arguments = (arguments ?: Bundle()).apply {
                    putLong("com.pelratec.sport.forecast.features.fr_events_in_top.udi", eventUid)
                }
            }
        }
    }
}
