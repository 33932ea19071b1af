/*
 * Binds a nullable list of bet statistics into li_bet rows, one row per entry. onCreateViewHolder
 * inflates a row and wraps it in TopsStatViewHolder. onBindViewHolder fills in the bet type,
 * coefficient, chance and plus-prefixed total. It then posts a task that draws a share bar whose
 * width comes from the entry's betsPs fraction. computeBarWidth and getViewHeight supply that
 * bar's pixel size.
 */
package com.pelratec.experts.forecast.features.event.details.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.addImageOverlay
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.extensions.withPlusPrefix
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.BetStatistic

class EventBetAdapter(private val bets: List<BetStatistic>?, private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows, so onBindViewHolder is only called for positions inside a
     * non-null list, which lets the cast below succeed.
     */
    override fun getItemCount() = bets?.size ?: 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = bets?.get(position) as BetStatistic
        holder as TopsStatViewHolder
        holder.betTypeView?.text = item.betType
        holder.coefView?.text = item.coef
        // With a chance, the value is shown as a percentage and its icon is visible. Without one,
        // a dash is shown and the icon is removed from the layout.
        item.chance?.let {
            holder.chanceView?.text = it.toString().formatPercentage()
            holder.chanceIcon?.visibility = View.VISIBLE
        } ?: run {
            holder.chanceView?.text = "-"
            holder.chanceIcon?.visibility = View.GONE
        }
        holder.betsTotalView?.text = item.betsTotal.toString().withPlusPrefix()
        // The icon resource is chosen from the chance even when the chance is null and the icon is
        // hidden.
        holder.chanceIcon?.setImageResource(ApplicationUtils.getChanceIconRes(item.chance))

        // Draw the bet share bar once the bar view has been laid out
        holder.barImage?.post {
            // Posting defers this until after layout, when the bar image has its measured width. A
            // freshly bound row may not be measured yet at bind time.
            letIfAllNonNull2(holder.barImage, holder.barLayout) { pg, ct ->
                pg.addImageOverlay(computeBarWidth(pg.width, item), getViewHeight(holder), ct, R.drawable.border_bright_green)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.li_bet, viewGroup, false)

        return TopsStatViewHolder(v)
    }

    class TopsStatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val betTypeView: TextView? = itemView.findViewById<View>(R.id.tv_detail_bet_type) as TextView
        val coefView: TextView? = itemView.findViewById<View>(R.id.tv_detail_bet_coef) as TextView
        val chanceView: TextView? = itemView.findViewById<View>(R.id.tv_detail_bet_chance) as TextView
        val betsTotalView: TextView? = itemView.findViewById<View>(R.id.tv_detail_bet_total) as TextView
        val chanceIcon: ImageView? = itemView.findViewById<View>(R.id.iv_detail_bet_chance) as ImageView
        val barImage: ImageView? = itemView.findViewById<View>(R.id.view_chances_bar) as ImageView
        val barLayout: ConstraintLayout? = itemView.findViewById<View>(R.id.cl_bet_bar_layout) as ConstraintLayout
    }

    /**
     * Scales the bar's full width by the bet share. For example, width 400 and betsPs 0.25 give
     * 100, and a missing share gives 0. toInt truncates, so 0.3 of 333 (99.9) becomes 99.
     */
    private fun computeBarWidth(width: Int?, item: BetStatistic): Int {
        if (width == null) return 0
        return (width * (item.betsPs ?: 0f)).toInt()
    }

    /**
     * Uses the height from the bar's layout params, falling back to 0 when there are none.
     */
    private fun getViewHeight(holder: TopsStatViewHolder) = holder.barImage?.layoutParams?.height ?: 0
}
