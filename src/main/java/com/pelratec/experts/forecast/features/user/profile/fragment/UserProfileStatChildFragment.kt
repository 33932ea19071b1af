/*
 * Shows one month of a user's betting statistics: a line chart, a win/loss/draw bar, money
 * figures, a bets-by-sport list, and optional average-stats and top-leagues sections. newInstance
 * packs the MonthResult, username, AvgDataBets and TopDataBets into the fragment arguments under
 * fixed string keys. onActivityCreated reads them back under the same keys and runs the bind
 * methods in turn. Chart points come from the month's chart map via toEntries and fastAdded30, and
 * findMinValue sets the left axis floor. When the average or top data is absent, its container is
 * hidden instead of bound.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.appendApplicationMark
import com.pelratec.experts.forecast.commons.extensions.formatFloat
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.setWeightPercent
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.user.profile.adapter.BetsBySportsAdapter
import com.pelratec.experts.forecast.features.user.profile.adapter.TopLeaguesAdapter
import com.pelratec.experts.forecast.model.AvgDataBets
import com.pelratec.experts.forecast.model.BetsBySports
import com.pelratec.experts.forecast.model.League
import com.pelratec.experts.forecast.model.MonthResult
import com.pelratec.experts.forecast.model.TopDataBets
import kotlinx.android.synthetic.main.fr_user_profile_stat_child.*
import java.util.ArrayList
import kotlin.math.floor

class UserProfileStatChildFragment : RxBaseFragment() {
  /**
   * Assigned only in onActivityCreated, so reading it before that point throws.
   */
  private lateinit var data: MonthResult
  /**
   * Stays null when the arguments carry no average data, and then the average section is hidden.
   */
  private var avgDataBets: AvgDataBets? = null
  private var topDataBets: TopDataBets? = null
  private var username: String? = null

  /**
   * A null or empty list leaves the RecyclerView untouched, with no layout manager, divider or
   * adapter. Otherwise the divider follows the manager's orientation, which is vertical by
   * default.
   */
  private fun bindBetsBySports(data: List<BetsBySports>?) {
    if (!data.isNullOrEmpty()) {
      user_profile_bets_by_sports.apply {
        setHasFixedSize(true)
        LinearLayoutManager(context).let { manager ->
          layoutManager = manager
          // Drops any scroll listeners already on the list before the adapter is set.
          clearOnScrollListeners()
          ApplicationUtils.addDivider(this, manager.orientation)
          setBetsBySportsAdapter(data)
        }
      }
    }
  }

  /**
   * Most target views are null-checked, but user_profile_profit is accessed directly. A null
   * MonthResult skips all binding.
   */
  private fun bindMonthStat(monthStat: MonthResult?) {
    if (monthStat != null) {
      user_profile_roi?.apply {
        // ROI is floored, not rounded: 12.7 becomes 12 and -3.2 becomes -4.
        text = String.format(
          PredictionLeagueApp.sAppContext.getString(R.string.data_val),
          floor(monthStat.roi).toInt(),
          "%"
        )
      }
      user_profile_bets_count?.apply {
        // The bet count is the sum of wins, losses and draws, for example 5 + 3 + 2 = 10.
        text = (monthStat.win + monthStat.lose + monthStat.draw).toString()
      }
      user_profile_start_bank?.let {
        // The bank amounts are truncated to whole numbers before the application mark is appended.
        it.text = monthStat.startBank.toInt()
          .toString()
          .appendApplicationMark(requireContext())
      }
      user_profile_end_bank?.let {
        it.text = monthStat.endBank.toInt()
          .toString()
          .appendApplicationMark(requireContext())
      }
      // Profit is truncated to an integer, then given an explicit sign and a percent format.
      user_profile_profit.text =
        monthStat.profitPs?.toInt().toString().formatWithMark(addSign = true).formatPercentage()

      user_profile_in_game?.let {
        it.text = monthStat.inGame.toInt().toString().appendApplicationMark(requireContext())
      }
      user_profile_min_drawdown?.apply {
        // A missing drawdown is shown as 0.
        text = String.format(getString(R.string.data_val), monthStat.minDrawDown ?: 0, "%")
      }
      user_profile_max_drawdown?.apply {
        text = String.format(
          getString(R.string.data_val),
          monthStat.maxDrawDown ?: 0,
          "%"
        )
      }
    }
  }

  /**
   * Same setup as bindBetsBySports, but without a divider. A null or empty list leaves the view
   * untouched.
   */
  private fun bindTopLeagues(data: List<League>?) {
    if (!data.isNullOrEmpty()) {
      top_leagues_list.apply {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        clearOnScrollListeners()
        setTopLeaguesAdapter(data)
      }
    }
  }

  /**
   * The axis minimum is set after setData, so findMinValue works on the same entries that are
   * drawn. The right axis is pinned at 0, and invalidate forces a redraw with the new settings.
   */
  private fun bindChart(chartValues: Map<Int, Float>?) {
    val data = chartValues.toEntries()
    profile_chart?.apply {
      xAxis.apply {
        setDrawGridLines(true)
        setPosition(XAxis.XAxisPosition.BOTTOM)
        setTextSize(12f)
      }
      this.axisLeft.apply {
        setDrawGridLines(false)
        setDrawAxisLine(false)
      }
      this.axisRight.apply {
        setDrawGridLines(false)
        setDrawAxisLine(false)
      }
      legend.setEnabled(false)

      setDrawGridBackground(false)
      description.setEnabled(false)
      animateXY(2000, 2000)
      setData(createLineData(data))
      axisLeft.setAxisMinimum(findMinValue(data))
      axisRight.setAxisMinimum(0f)
      setScaleEnabled(true)
      setMarker(ChartValMarker(activity, R.layout.v_chart_marker))
      invalidate()
    }
  }

  /**
   * Returns the lowest y, capped at 0. Values 5, -12 and 8 give -12, values 5 and 8 give 0, and an
   * empty list gives 0. The left axis therefore starts at zero unless some point is negative.
   */
  private fun findMinValue(entries: ArrayList<Entry>): Float = (entries.minByOrNull { it.y }?.y ?: 0f)
    .let {
      if (it >= 0f) 0f else it
    }

  // Adds a point at x = 30 carrying the first entry's value.
  @Suppress("MagicNumber")
  private fun ArrayList<Entry>.fastAdded30(): ArrayList<Entry> =
    this.let {
      // The receiver is copied, so the caller's list is not changed. The extra point is added only
      // when the first entry lies before x = 30. For example, (1, 10) and (2, 15) gain (30, 10).
      val newList = ArrayList(it)
      if (it.isNotEmpty() && it.first().x < 30f) {
        newList.add(
          Entry(
            30f,
            it.first().y
          )
        )
      }
      newList
    }

  /**
   * The three bar segments get weights from ApplicationUtils, computed from the same win, lose and
   * draw counts.
   */
  private fun bindWinLossDraw(monthStat: MonthResult?) {
    if (monthStat != null) {
      val winValue = monthStat.win
      val winWeight = ApplicationUtils.getWinsPercent(
        winValue,
        monthStat.lose,
        monthStat.draw
      )

      val loseValue = monthStat.lose
      val loseWeight = ApplicationUtils.getLossesPercent(
        winValue,
        monthStat.lose,
        monthStat.draw
      )

      val drawValue = monthStat.draw
      val drawWeight = ApplicationUtils.getDrawsPercent(
        winValue,
        monthStat.lose,
        monthStat.draw
      )

      user_profile_wins.let {
        it.setWeightPercent(winWeight)
      }
      user_profile_loss.let {
        it.setWeightPercent(loseWeight)
      }
      user_profile_draws.let {
        it.setWeightPercent(drawWeight)
      }

      // A label's text is set only when its segment has a positive weight. A zero segment keeps
      // whatever text the layout gives it.
      if (winWeight > 0) {
        user_profile_wins_label?.apply {
          text = String.format(PredictionLeagueApp.sAppContext.getString(R.string.profile_wins_lbl), winValue)
        }
      }

      if (loseWeight > 0) {
        user_profile_loss_label?.apply {
          text = String.format(PredictionLeagueApp.sAppContext.getString(R.string.profile_loss_lbl), loseValue)
        }
      }

      if (drawWeight > 0) {
        user_profile_draws_label?.apply {
          text = String.format(PredictionLeagueApp.sAppContext.getString(R.string.profile_draw_lbl), drawValue)
        }
      }
    }
  }

  @SuppressWarnings("MagicNumber")
  private fun createLineData(entries: ArrayList<Entry>): LineData {
    val dataSet = LineDataSet(entries, "")
    val color = getColorCompat(R.color.chart_line_color, context)
    dataSet.apply {
      setAxisDependency(YAxis.AxisDependency.LEFT)
      setDrawValues(false)
      setMode(LineDataSet.Mode.LINEAR)
      setColor(color)
      setCircleColor(color)
      setCircleRadius(5f)
      setDrawCircleHole(true)
      setDrawFilled(true)
      setFillColor(color)
      setLineWidth(2f)
      setHighLightColor(color)
      setFillAlpha(20)
      setCircleHoleColor(color)
      setCircleHoleRadius(3f)
      setDrawHorizontalHighlightIndicator(false)
    }
    return LineData(dataSet)
  }

  /**
   * Text values are filled first. The average tab starts selected and the total tab deselected.
   * Which group is visible at start is left to the layout until a tab is clicked.
   */
  private fun bindAvgData(data: AvgDataBets) {
    total_stats_tab.apply {
      PredictionLeagueApp.sAppContext.apply {
        // formatFloat is called with sAppContext as the receiver. A null field sets the text to
        // null, which shows as empty.
        avg_proc_value.text = data.avgProc?.let { formatFloat(it) }?.formatPercentage()
        avg_sum_bet_value.text = data.avgSumBet?.let { formatFloat(it) }?.appendApplicationMark(requireContext())
        total_bets_value.text = data.totalBets?.let { formatFloat(it) }
        wins_value.text = data.wins?.let { formatFloat(it) }
        loses_value.text = data.loses?.let { formatFloat(it) }
        draws_value.text = data.draws?.let { formatFloat(it) }
        avg_time_value.text = data.avgTime
      }
      // Inside this nested apply, isSelected refers to avg_stats_tab, the innermost receiver.
      avg_stats_tab.apply {
        isSelected = true
        total_stats_tab.isSelected = false
        setOnClickListener {
          isSelected = true
          total_stats_tab.isSelected = false
          setAvgStatsVisible(true)
          setTotalStatsVisible(false)
        }
      }
      // This listener is in the total_stats_tab scope, so its isSelected selects the total tab.
      total_stats_tab.setOnClickListener {
        isSelected = true
        avg_stats_tab.isSelected = false
        setAvgStatsVisible(false)
        setTotalStatsVisible(true)
      }
    }
  }

  /**
   * The leagues tab starts selected and the list is first filled from the topDataBets field.
   * Clicking either tab swaps the title and the adapter. If the chosen list is null, the current
   * adapter stays in place.
   */
  private fun bindTopData(dataBets: TopDataBets, avgDataBets: AvgDataBets?) {
    top_leagues_tab.apply {
      isSelected = true
      bindTopLeagues(topDataBets?.leagues5)
      avg_bets_per_week.text = String.format(getString(R.string.profile_avg_bets_per_week, avgDataBets?.avgBetsPerWeek))
      setOnClickListener {
        isSelected = true
        top_markets_tab.isSelected = false
        top_list_title.text = this@UserProfileStatChildFragment.getString(R.string.profile_championship_lbl)
        dataBets.leagues5?.let { this@UserProfileStatChildFragment.setTopLeaguesAdapter(it) }
      }
    }
    top_markets_tab.setOnClickListener {
      top_markets_tab.isSelected = true
      top_leagues_tab.isSelected = false
      top_list_title.text = this@UserProfileStatChildFragment.getString(R.string.profile_line_lbl)
      dataBets.markets5?.let { this@UserProfileStatChildFragment.setTopLeaguesAdapter(it) }
    }
  }

  @Suppress("MagicNumber")
  private fun Map<Int, Float>?.toEntries(): ArrayList<Entry> =
    arrayListOf<Entry>().apply {
      this@toEntries?.forEach { add(Entry(it.key.toFloat(), it.value)) }
    }.fastAdded30()

  /**
   * Shows or hides the label and value views of the average group together.
   */
  private fun setAvgStatsVisible(visible: Boolean) {
    if (visible) {
      avg_proc_label.show()
      avg_proc_value.show()
      avg_sum_bet_label.show()
      avg_sum_bet_value.show()
    } else {
      avg_proc_label.hide()
      avg_proc_value.hide()
      avg_sum_bet_label.hide()
      avg_sum_bet_value.hide()
    }
  }

  /**
   * Shows or hides the label and value views of the total group together.
   */
  private fun setTotalStatsVisible(visible: Boolean) {
    if (visible) {
      total_bets_label.show()
      total_bets_value.show()
      loses_label.show()
      loses_value.show()
      wins_label.show()
      wins_value.show()
      draws_label.show()
      draws_value.show()
    } else {
      total_bets_label.hide()
      total_bets_value.hide()
      wins_label.hide()
      wins_value.hide()
      loses_label.hide()
      loses_value.hide()
      draws_label.hide()
      draws_value.hide()
    }
  }

  /**
   * A new adapter is created on each call and replaces the previous one.
   */
  private fun setBetsBySportsAdapter(data: List<BetsBySports>) {
    BetsBySportsAdapter(data).apply {
      user_profile_bets_by_sports?.adapter = this
      user_profile_bets_by_sports?.invalidate()
    }
  }

  private fun setTopLeaguesAdapter(data: List<League>) {
    TopLeaguesAdapter(data).apply {
      top_leagues_list?.adapter = this
      top_leagues_list?.invalidate()
    }
  }

  /**
   * The keys here must match those written in newInstance. The MonthResult is required, and the
   * non-null cast throws if it is missing.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    data = arguments
        ?.getParcelable<MonthResult>("com.pelratec.sport.forecast.features.account.profile.stats") as MonthResult
    username = arguments?.getString("com.pelratec.sport.forecast.features.account.profile.uname")
    avgDataBets = arguments?.getParcelable("com.pelratec.sport.forecast.features.account.profile.avg.data")
    topDataBets =
        arguments?.getParcelable("com.pelratec.sport.forecast.features.account.profile.top.leagues.data")

    bindChart(data.chart)
    bindWinLossDraw(data)
    bindMonthStat(data)
    bindBetsBySports(data.betsBySports)
    // bindAvgData returns Unit, so the elvis branch hides the container only when avgDataBets is
    // null. The same holds for topDataBets on the next line.
    avgDataBets?.let { bindAvgData(it) } ?: avg_stats_container.hide()
    topDataBets?.let { bindTopData(it, avgDataBets) } ?: top_data_container.hide()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    openApplicationScope().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The view is not attached here, because the fragment manager adds it to the container.
    return inflater.inflate(R.layout.fr_user_profile_stat_child, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * Null average or top data is stored as null and read back as null, which hides those
     * sections. A freshly created fragment has no arguments, so a new Bundle is used.
     */
    fun newInstance(
      data: MonthResult,
      username: String?,
      avgDataBets: AvgDataBets?,
      topLeaguesData: TopDataBets?
    ): UserProfileStatChildFragment {
      return UserProfileStatChildFragment().apply {
        arguments = (arguments ?: Bundle()).apply {
          putParcelable(
            "com.pelratec.sport.forecast.features.account.profile.stats",
            data
          )
          putParcelable(
            "com.pelratec.sport.forecast.features.account.profile.avg.data",
            avgDataBets
          )
          putParcelable(
            "com.pelratec.sport.forecast.features.account.profile.top.leagues.data",
            topLeaguesData
          )
          putString(
            "com.pelratec.sport.forecast.features.account.profile.uname",
            username
          )
        }
      }
    }
  }
}
