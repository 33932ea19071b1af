/*
 * Renders one monthly statistics card per MonthResult in stats, each with a line chart, win and
 * loss bars and numeric totals. onBindViewHolder runs three steps on the same holder. bindChart
 * builds the chart from the month's chart map, bindWinsLosses sizes the bars and sets their
 * labels, and bindStats fills ROI, match count and bank values. Every view is looked up as
 * nullable, so a step skips any view the layout lacks.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.getScreenWidth
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.MonthResult

class UserChartAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Read by the bind steps, createLineData and setBarWeight; as a lateinit, reading it before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var stats = listOf<MonthResult>()

    inner class UserChartViewHolder(itemView: View) : ViewHolder(itemView) {
        val winBar: LinearLayout? = itemView.findViewById(R.id.profile_wins_bar)
        val winLabel: TextView? = itemView.findViewById(R.id.profile_wins_lbl)
        val lossBar: LinearLayout? = itemView.findViewById(R.id.profile_loss_bar)
        val lossLabel: TextView? = itemView.findViewById(R.id.profile_loss_lbl)
        val roiView: TextView? = itemView.findViewById(R.id.profile_roi_value)
        val totalView: TextView? = itemView.findViewById(R.id.profile_matches_total_value)
        val startBankView: TextView? = itemView.findViewById(R.id.profile_start_bank_value)
        private val extraView: TextView? = itemView.findViewById(R.id.profile_in_game_lbl)
        val endBankView: TextView? = itemView.findViewById(R.id.profile_end_bank_value)
        val inGameView: TextView? = itemView.findViewById(R.id.profile_in_game_value)
        val chart2: LineChart? = itemView.findViewById(R.id.line_chart_2)
    }

    private fun bindStats(monthStat: MonthResult?, holder: UserChartViewHolder) {
        monthStat?.let {

            holder.roiView?.let {
                // ROI is rounded with Math.rint, which sends halves to the even neighbour: 12.5
                // becomes 12.0 and 13.5 becomes 14.0. The result is then formatted into data_val
                // with a percent sign argument.
                it.text = String.format(
                    context.getString(R.string.data_val),
                    Math.rint(monthStat.roi.toDouble()).toFloat(),
                    "%"
                )
            }

            holder.totalView?.let {
                // The match total is the sum of all results, e.g. 7 wins, 2 losses and 1 draw give
                // 10.
                it.text = (monthStat.win + monthStat.lose + monthStat.draw).toString()
            }

            holder.startBankView?.let {
                // Bank values are truncated toward zero by toInt before formatWithMark, so 1500.9
                // is passed on as "1500".
                it.text = monthStat.startBank.toInt().toString().formatWithMark(addSign = false)
            }

            holder.endBankView?.let {
                it.text = monthStat.endBank.toInt().toString().formatWithMark(addSign = false)
            }

            holder.inGameView?.let {
                it.text = monthStat.inGame.toInt().toString().formatWithMark(addSign = false)
            }
        }
    }

    private fun bindChart(chartValues: Map<Int, Float>?, holder: UserChartViewHolder) {

        // Each map entry becomes one point, with the key as x and the value as y, in the map's
        // iteration order. For example, {1=4.5, 2=-1.0} gives (1, 4.5) and (2, -1.0). A null map
        // yields an empty list, not null.
        val watchedEntries = ArrayList(chartValues?.map {
            Entry(it.key.toFloat(), it.value)
        }.orEmpty())

        holder.chart2?.let {
            it.xAxis.setDrawGridLines(true)
            it.xAxis.position = XAxis.XAxisPosition.BOTTOM
            it.xAxis.textSize = 14f

            it.axisLeft.setDrawGridLines(false)
            it.axisRight.setDrawGridLines(false)
            it.axisLeft.setDrawAxisLine(false)
            it.axisRight.setDrawAxisLine(false)

            it.legend.isEnabled = false
            it.setDrawGridBackground(false)

            it.description.isEnabled = false

            // Starts a 2000 ms animation on both axes before the data is attached.
            it.animateXY(2000, 2000)
            it.data = createLineData(watchedEntries)
            // -(14 + 36) evaluates to -50f, a negative extra offset below the chart; invalidate
            // then redraws it with the new data.
            it.extraBottomOffset = -(14 + 36).toFloat()
            it.invalidate()
        }
    }

    private fun bindWinsLosses(monthStat: MonthResult?, holder: UserChartViewHolder) {
        monthStat?.let {
            // display wins statistic
            val winRate =
                ApplicationUtils.getWinsPercent(
                    monthStat.win, monthStat.lose, monthStat.draw
                )
            val lossRate =
                ApplicationUtils.getLossesPercent(
                    monthStat.win, monthStat.lose, monthStat.draw
                )
            setBarWeight(holder.winBar, winRate)
            setBarWeight(holder.lossBar, lossRate)

            // A label is set only above 5 percent, e.g. 6 sets it and 5 does not. When skipped,
            // the label keeps any text from an earlier bind of this recycled row.
            if (winRate > 5) {
                holder.winLabel?.let {
                    it.text =

                        String.format(
                            context.getString(R.string.profile_wins_lbl),
                            monthStat.win
                        )
                }
            }
            if (lossRate > 5) {
                holder.lossLabel?.let {
                    it.text =
                        String.format(context.getString(R.string.profile_loss_lbl), monthStat.lose)
                }
            }
        }
    }

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        val holder = p0 as UserChartViewHolder
        // The chart is bound first, then the bars and labels, then the numeric stats; each step
        // reads the same MonthResult at this position.
        bindChart(stats[p1].chart, holder)
        bindWinsLosses(stats[p1], holder)
        bindStats(stats[p1], holder)
    }

    /**
     * Builds a single left-axis data set with no value labels and straight segments. One colour is
     * used for the line, dots, holes, highlight and fill, and a fillAlpha of 20 out of 255 keeps
     * the fill faint.
     */
    private fun createLineData(entries: ArrayList<Entry>): LineData {
        val dataSet = LineDataSet(entries, "")
        val lineColor = getColorCompat(R.color.chart_line_color, context)

        dataSet.axisDependency = YAxis.AxisDependency.LEFT
        dataSet.setDrawValues(false)
        dataSet.mode = LineDataSet.Mode.LINEAR // LINEAR CUBIC_BEZIER
        dataSet.color = lineColor
        dataSet.setCircleColor(lineColor)
        dataSet.circleRadius = 5f
        dataSet.setDrawCircleHole(true)
        dataSet.setDrawFilled(true)
        dataSet.fillColor = lineColor
        dataSet.lineWidth = 2f
        dataSet.highLightColor = lineColor
        dataSet.fillAlpha = 20
        dataSet.circleHoleColor = lineColor
        dataSet.circleHoleRadius = 3f
        dataSet.setDrawHorizontalHighlightIndicator(false)

        return LineData(dataSet)
    }

    override fun getItemCount(): Int {
        return stats.count()
    }

    /**
     * The view's layout params end up as MATCH_PARENT params with weight 100 - value, e.g. a value
     * of 30 gives weight 70.
     */
    private fun setBarWeight(view: View?, value: Int) {
        val layoutParam = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, (100 - value).toFloat())
        view?.layoutParams?.let {
            it.width = getScreenWidth(context) * value / 100
        }
        view?.layoutParams = layoutParam
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.fr_user_profile_stat_child, p0, false)
        return UserChartViewHolder(view)
    }
}
