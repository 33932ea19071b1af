/*
 * Lists top bets. Each TopBet fills an li_hs_event row with its chance icon and percentage,
 * coefficient and bet type, plus the event's sport, tournament, both sides' logos and names, and
 * the count of further bets. Rows for live events show the live block and start its pulsator.
 * Other rows show the pre-match block with a formatted date and the hour. getEventId lets a caller
 * map a tapped position back to its event.
 */
package com.pelratec.experts.forecast.features.home.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.TopBet
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class EventsHomeAdapter(
        private val items: List<TopBet>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int =
            items.size

    /**
     * Reads items[pos], so a position outside 0 until itemCount throws IndexOutOfBoundsException.
     */
    fun getEventId(
            pos: Int
    ) = items[pos].event.id

    /**
     * The cast holds because onCreateViewHolder only creates ExpertsHomeVH.
     */
    override fun onBindViewHolder(
            vh: RecyclerView.ViewHolder,
            pos: Int
    ) {
        val bet = items[pos]
        (vh as ExpertsHomeVH).bind(bet)
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.li_hs_event, viewGroup, false)

        return ExpertsHomeVH(view)
    }

    class ExpertsHomeVH(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private var sportLogo: ImageView? = itemView.findViewById(R.id.sport_logo)
        private var sportName: TextView? = itemView.findViewById(R.id.sport_name)
        private var championship: TextView? = itemView.findViewById(R.id.tournament)
        private var side1Logo: ImageView? = itemView.findViewById(R.id.side1_logo)
        private var side2Logo: ImageView? = itemView.findViewById(R.id.side2_logo)
        private var side1Name: TextView? = itemView.findViewById(R.id.side1_name)
        private var side2Name: TextView? = itemView.findViewById(R.id.side2_name)
        private var dateText: TextView? = itemView.findViewById(R.id.match_date)
        private var timeText: TextView? = itemView.findViewById(R.id.txt_time)
        private var betTypeText: TextView? = itemView.findViewById(R.id.bet_type_text)
        private var coefText: TextView? = itemView.findViewById(R.id.coefficient_text)
        private var betsCountText: TextView? = itemView.findViewById(R.id.more_bets_count_text)
        private var chancesText: TextView? = itemView.findViewById(R.id.chances_text)
        private var chancesIcon: ImageView? = itemView.findViewById(R.id.chances_icon)
        private var arrowIcon: ImageView? = itemView.findViewById(R.id.arrow)
        private var preMatchBlock: LinearLayout? = itemView.findViewById(R.id.pre_match_block)
        private var liveBlock: LinearLayout? = itemView.findViewById(R.id.live_block)
        private var pulsator: PulsatorLayout? = itemView.findViewById(R.id.pulsator)

        fun bind(bet: TopBet) {
            chancesIcon?.setImageResource(ApplicationUtils.getChanceIconRes(bet.chances))
            coefText?.text = bet.coef
            betTypeText?.text = bet.betType
            chancesText?.text = bet.chances.toString().formatPercentage()

            val event = bet.event
            // A null sportLogoId leaves the image as it was, so a recycled row can keep another
            // sport's logo.
            event.sportLogoId?.apply { sportLogo?.setImageResource(toInt()) }
            sportName?.text = event.sportName
            championship?.text = event.championship
            side1Logo?.loadImage("https://media.example" + event.sideLogo1, true)
            side2Logo?.loadImage("https://media.example" + event.sideLogo2, true)
            side1Name?.text = event.sideName1
            side2Name?.text = event.sideName2
            // For bets = 12 this gives "+12". String.format gets no arguments here, so the built
            // string passes through unchanged.
            betsCountText?.text = String.format("+" + event.bets)
            arrowIcon?.hide()

            if (event.live) {
                // show and makeInvisible are called without ?. on nullable views, so these
                // extensions take nullable receivers.
                liveBlock.show()
                preMatchBlock.makeInvisible()
                // The pulsator is started only on the live branch; the non-live branch does not
                // touch it.
                pulsator?.start()
            } else {
                liveBlock.makeInvisible()
                preMatchBlock.show()
                // formatDateTime receives the date and the time joined into one value.
                dateText?.text =
                        ApplicationUtils.formatDateTime(
                                itemView.context,
                                event.date + event.time
                                          )
                // Keeps the text before the first colon, so "18:30" gives "18". A time without a
                // colon makes indexOf return -1, and substring then throws
                // StringIndexOutOfBoundsException. A null time sets the text to null.
                timeText?.text = event.time?.substring(
                        0, event.time.indexOf(":")
                                                     )
            }
        }
    }
}
