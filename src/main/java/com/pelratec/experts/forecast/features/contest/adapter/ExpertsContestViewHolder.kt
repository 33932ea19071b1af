/*
 * Fills one contest-list row from a User: avatar, name, pro mark, daily income percentage,
 * optional prize, rating place, shared stats and an action area for friend or cart. bind runs for
 * each row and sets each view's visibility in both branches of every check, so a recycled row does
 * not keep the previous user's state. Clicks go through small private handlers to the
 * IExpertClickListener. The friend handlers first flip item.friend on the model, so a later bind
 * of the same User shows the opposite button.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.bindUserStats
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.formatWithMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.user.experts.adapter.IExpertClickListener
import com.pelratec.experts.forecast.model.User

import kotlinx.android.synthetic.main.li_contest_expert.view.*

class ExpertsContestViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateLayout(R.layout.li_contest_expert)) {

    fun bind(item: User, cb: IExpertClickListener) {
        with(itemView) {
            // The avatar field is appended directly to a fixed base address with no separator
            // added between them.
            top_user_avatar.loadImage("https://sports-app.example${item.avatar}")
            top_user_avatar.setOnClickListener { onAvatarClick(cb, item, it) }
            loginTv.text = item.username
            if (item.profi) proMark.show() else proMark.hide()
            // A missing incomePerDay falls back to 0, so null and 0 render the same text through
            // formatPercentage.
            rankTv?.text = (item.incomePerDay ?: 0).toString().formatPercentage()

            // The whole result layout is hidden when there is no prize, instead of showing an
            // empty amount.
            if (item.prize != null) {
                resultLayout.show()
                resultTv?.text =
                        item.prize.formatWithMark(ApplicationUtils.getCurrencySymbol(context), false)

            } else {
                resultLayout.hide()
            }

            // A null rank becomes 0, and any place of 0 or below counts as insufficient data. For
            // example, rank 7 shows "7" under the place label, while a null or 0 rank shows the
            // insufficient label.
            val place = item.rank ?: 0
            if (place > 0) {
                rankPlaceLabel?.text = context.getString(R.string.profile_rating_place)
                ratingInsufficient?.hide()
                ratingPlace?.text = item.rank.toString()
                ratingPlace?.show()

            } else {
                rankPlaceLabel?.text =
                        context.getString(R.string.profile_rating_insufficient)
                ratingInsufficient.show()
                ratingPlace.hide()
            }

            bindUserStats(item)

            // There are four outcomes: a friend shows remove, a non-friend kapper shows the cart
            // mark, any other non-friend shows add, and an unknown (null) friend state hides all
            // three.
            if (hasFriendState(item)) {
                if (item.friend == true) {
                    deleteFriendTv.show()
                    addFriendTv.hide()
                    kapperMark.makeInvisible()
                    deleteFriendTv.setOnClickListener { onRemoveFriend(item, cb, it) }

                } else {
                    if (item.kapper) {
                        deleteFriendTv.hide()
                        addFriendTv.hide()
                        kapperMark.show()
                        kapperMark.setOnClickListener { onKapperClick(cb, item, it) }

                    } else {
                        deleteFriendTv.hide()
                        addFriendTv.show()
                        kapperMark.hide()
                        addFriendTv.setOnClickListener { onAddFriend(item, cb, it) }
                    }
                }

            } else {
                deleteFriendTv.hide()
                addFriendTv.hide()
                kapperMark.hide()
            }
        }
    }

    private fun onAvatarClick(cb: IExpertClickListener, item: User, view: View) {
        cb.navigateToUser(item.id)
    }

    private fun onAddFriend(item: User, cb: IExpertClickListener, view: View) {
        // The model is changed before the callback so that a later rebind shows the remove button.
        // This row's buttons are not toggled here.
        item.friend = true
        cb.onAddFriendClick(item.id)
    }

    private fun onRemoveFriend(item: User, cb: IExpertClickListener, view: View) {
        item.friend = false
        cb.onRemoveFriendClick(item.id)
    }

    private fun onKapperClick(cb: IExpertClickListener, item: User, view: View) {
        // The kapper mark leads to the cart callback, not to a friend request.
        cb.onAddToCartClick(item.id)
    }

    // The friend buttons are shown only when the friend state is known
    private fun hasFriendState(item: User): Boolean {
        return item.friend != null
    }
}
