/*
 * Fills a bonus-card view for the user's UserBonusCardStatus: the icon, the status text, and the
 * card name with its discount, and makes the club button open a web page. Callers pass the view
 * that contains cardIcon, cardDetails, cardName and clubButton; each method looks up its own
 * children, so the methods can be called in any order. Most strings come from the application
 * context read when the helper is created, but bindCardStatusText uses the view's context.
 */
package com.pelratec.experts.forecast.features.user.bonus

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.model.UserBonusCardStatus
import com.rey.material.widget.Button

class UserBonusHelper {

    private val context: Context = PredictionLeagueApp.sAppContext

    fun setCardIconAsync(iconId: Int, view: View) {
        // Posting defers the change to the view's message queue, so it runs later on the UI
        // thread, after work already queued.
        view.post {
            val iconView = view.findViewById<ImageView>(R.id.cardIcon)

            iconView.setImageResource(iconId)
        }
    }

    fun bindCardStatusText(status: UserBonusCardStatus, view: View, nextPurchase: Long?) {

        val infoView = view.findViewById<TextView>(R.id.cardDetails)

        // GOLD has fixed text; every other status formats nextPurchase into the template, so a
        // null nextPurchase prints as "null".
        val infoStringFormat = when (status) {
            UserBonusCardStatus.GOLD -> view.context.getString(R.string.purchases_cart_card_details_gold)

            else -> String.format(
                view.context.getString(R.string.purchases_cart_card_details_others),
                nextPurchase
            )
        }

        infoView.text = infoStringFormat
    }

    /**
     * @param status статус текущей карты (None, Bronze, Silver, Gold)
     * @param discount текущая скидка для статуса
     */
    fun bindCardDiscount(status: UserBonusCardStatus, discount: Int?, view: View) {
        when (status) {

            // Formats three arguments: status name, discount label, and discount with a percent
            // sign, e.g. 15 gives "15%" and null gives "null%".
            UserBonusCardStatus.GOLD, UserBonusCardStatus.SILVER, UserBonusCardStatus.BRONZE -> {
                view.findViewById<TextView>(R.id.cardName).text = String.format(
                    status.valueId?.let {
                        context.getString(it)
                    } ?: "",
                    context.getString(R.string.purchases_cart_card_discount),
                    "$discount%"
                )
            }
            UserBonusCardStatus.NONE -> {
                view.findViewById<TextView>(R.id.cardName).text =
                    context.getString(R.string.purchases_cart_card_name_none)
            }
        }

        val sendClubBtn = view.findViewById<Button>(R.id.clubButton)
        // Setting the listener replaces the previous one, so binding the same view repeatedly
        // leaves a single listener.
        sendClubBtn.setOnClickListener {
            ApplicationNavigator.openUrl(context, "https://bonus-club.example/club?layout=empty")
        }
    }
}
