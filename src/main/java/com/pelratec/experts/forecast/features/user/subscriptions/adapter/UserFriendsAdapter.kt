/*
 * Binds a nullable list of UserSubscription rows into two kinds of RecyclerView holders, friend
 * rows and subscription rows. getItemViewType takes each item's own view type, onCreateViewHolder
 * turns it into a holder class, and onBindViewHolder picks the bind method by that holder class.
 * So the type an item reports decides both its layout and its binder. Both binders share one
 * NotificationCtxMenuHelper, created once from the constructor context, for the notification menu
 * and the friend list update buttons.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.features.user.subscriptions.notifications.NotificationCtxMenuHelper
import com.pelratec.experts.forecast.model.UserSubscription

class UserFriendsAdapter(ctx: Context,
                         private val subscriptions: List<UserSubscription>?,
                         private val updateListener: OnFriendListUpdateListener,
                         private val kapperListener: OnKapperClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One helper serves every row, and it remembers the subscription of the menu shown last.
     */
    private val ctxMenuHelper: NotificationCtxMenuHelper

    init {
        ctxMenuHelper = NotificationCtxMenuHelper(ctx)
    }

    override fun getItemViewType(position: Int): Int {
        // When the chain yields null, as with a null list, the default view type from
        // RecyclerView.Adapter is used.
        return subscriptions?.get(position)?.getViewType() ?: super.getItemViewType(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        openApplicationScope().inject(this)
        val inflater = LayoutInflater.from(viewGroup.context)
        // view type 2 is a friend item, everything else a subscription item
        if (viewType == 2) {
            val view = inflater.inflate(R.layout.li_user_friend_item, viewGroup, false)
            return FriendsViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.li_user_subscriptions_item, viewGroup, false)
            return SubscriptionsViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is created or bound.
        return subscriptions?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userSubs = subscriptions?.get(position)
        if (holder is FriendsViewHolder) {
            userSubs?.let { bindFriend(holder, it, userSubs) }
        } else {
            // The cast holds because onCreateViewHolder builds a SubscriptionsViewHolder for every
            // view type other than the friend one.
            val subsHolder = holder as SubscriptionsViewHolder
            userSubs?.let { bindSubscription(subsHolder, it, userSubs) }
        }
    }

    /**
     * onBindViewHolder passes the same object as subs and as item.
     */
    private fun bindFriend(holder: FriendsViewHolder, subs: UserSubscription, item: UserSubscription) {
        holder.bindAvatar(subs, updateListener)
        holder.setUsername(subs.username)
        holder.setProfi(subs.profi)
        // Income is rounded up to a whole number for the bank, e.g. 12.3 gives 13 and -2.5 gives
        // -2.
        holder.bindBank(Math.ceil(subs.income.toDouble()).toInt())
        holder.setFriendListUpdateBtns(ctxMenuHelper, subs, updateListener)
        holder.bindMenu(ctxMenuHelper, item)
    }

    private fun bindSubscription(holder: SubscriptionsViewHolder, subscription: UserSubscription, item: UserSubscription) {
        holder.bindAvatar(subscription, kapperListener)
        holder.setUsername(subscription.username)
        holder.setSubscriptionsDates(subscription.date_from, subscription.date_to)
        holder.setProfiVisible(subscription.profi)
        holder.setSubscriptionsLength(subscription.length)
        // Missing counts count as zero, so win 3, lose null and draw 1 give 4 bets.
        val bets = (subscription.win ?: 0) + (subscription.lose ?: 0) +
                (subscription.draw ?: 0)
        holder.setBets(bets)
        holder.setBank(subscription.income.toDouble())
        holder.setFriendListUpdateBtns(ctxMenuHelper, subscription, updateListener)
        val data = listOf(subscription.win ?: 0, subscription.lose ?: 0,
                subscription.draw ?: 0)
        val win = data.get(0)
        val lose = data.get(1)
        val draw = data.get(2)
        // The stats layout is hidden only when all three counts are zero or missing.
        if (win == 0 && lose == 0 && draw == 0) {
            holder.layout.hide()
        } else {
            holder.layout.show()
        }
        holder.setWin(win, lose, draw)
        holder.setLose(win, lose, draw)
        holder.setDraws(win, lose, draw)
        holder.setMenuClickListener(ctxMenuHelper, item)
    }

}
