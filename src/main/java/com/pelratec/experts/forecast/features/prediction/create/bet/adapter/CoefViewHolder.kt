/*
 * Binds one coefficient row of an expandable bet list and passes its clicks outward. bind fills
 * the title and mirrors the coefficient's selected flag onto the views. setValue then shows the
 * value, either in its own view or appended to the title. The click handlers hand the same
 * LineCoef to the adapter's OnBetBtnClickListener or to an OnBetSelectedListener. Every view
 * lookup is nullable, so parts missing from a layout are skipped.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.buildTwoColorText
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.BetGroupAdapter.OnBetBtnClickListener
import com.pelratec.experts.forecast.model.LineCoef
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class CoefViewHolder(itemView: View) : ChildViewHolder(itemView) {
    private val titleText: TextView? = itemView.findViewById(R.id.bet_title)
    private val valueText: TextView? = itemView.findViewById(R.id.bet_value)
    private val extraText: TextView? = itemView.findViewById(R.id.bet_extra)
    private val containerLayout: LinearLayout? = itemView.findViewById(R.id.coef)

    private fun onBetClickHandler(listener: OnBetBtnClickListener?, item: LineCoef, view: View){
        listener?.onBetSelect(item)
    }

    private fun onBetTextClickHandler(listener: OnBetBtnClickListener?, item: LineCoef, btn: TextView, view: View){
        listener?.onBetBtnClick(item, btn)
    }

    private fun onSelectionToggleHandler(item: LineCoef, listener: OnBetSelectedListener?, position: Int, view: View){
        // The flag is flipped before the listener runs, so onBetSelected gets the item already in
        // its new state; a second tap flips it back.
        item.selected = !item.selected
        listener?.onBetSelected(item, position)
    }

    fun bindButtons(item: LineCoef, listener: OnBetBtnClickListener?){
        // Both handlers are attached only when the value view exists, and the extra view's handler
        // passes the value view as the button argument.
        this.valueText?.let {
            it.setOnClickListener { view -> this.onBetClickHandler(listener, item, view) }
            this.extraText?.setOnClickListener { view -> this.onBetTextClickHandler(listener, item, it, view) }
        }
    }

    fun bindSelectable(item: LineCoef, listener: OnBetSelectedListener?, flatPosition: Int){
        this.titleText?.let {
            it.setOnClickListener { view -> this.onSelectionToggleHandler(item, listener, flatPosition, view) }
        }
    }

    fun setValue(value: String?, selected: Boolean){
            this.valueText?.text = value
        // Without a separate value view the value is appended to the title in its own color
        if(valueText == null && value != null ) {
            // The current title text is reused, so bind must run before each call or the value is
            // appended again. Example: title "Total", value "1.85", not selected gives "Total" in
            // colorDetailsBlue (white when selected) followed by " 1.85" in colorBrightGreen.
            this.titleText?.text =
                this.titleText?.context?.resources?.let {
                    buildTwoColorText(
                        this.titleText?.text.toString(),
                        if(selected) R.color.white else R.color.colorDetailsBlue,
                        " ${value}",
                        R.color.colorBrightGreen,
                        it
                    )
                }
        }
    }
    fun bind(bet: LineCoef) {
        // A null or empty extra adds nothing; otherwise it is put through the
        // common_data_in_parentheses format.
        val extra = if (bet.extra.isNullOrEmpty()) "" else
            String.format(
                PredictionLeagueApp.sAppContext.getString(R.string.common_data_in_parentheses),
                bet.extra
            )
        // A yes value of 1 appends bets_yes, any other non-null value bets_no, and null nothing;
        // title "Win" with yes 0 and no extra becomes "Win" plus the bets_no text.
        val typeBet = bet.yes?.let {
            if (it == 1)
                PredictionLeagueApp.sAppContext.getString(R.string.bets_yes)
            else
                PredictionLeagueApp.sAppContext.getString(R.string.bets_no)
        } ?: ""
        this.titleText?.text = "${bet.title}${typeBet}${extra}"
        this.titleText?.isSelected = bet.selected
        this.containerLayout?.isSelected = bet.selected

    }
}
