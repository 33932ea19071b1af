/*
 * Fills one row of the friends list from a UserSubscription: avatar, username, profiBadge, a bank
 * figure coloured by whether it is positive, and add, remove and menu buttons. Callers invoke the
 * bind and set methods one by one; the click listeners they attach pass the row's subscription to
 * a NotificationCtxMenuHelper or an OnFriendListUpdateListener. Add and remove clicks give the
 * listener a success block that swaps which buttons show, so the row changes only once the
 * listener runs that block.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.user.subscriptions.notifications.NotificationCtxMenuHelper
import com.pelratec.experts.forecast.model.UserSubscription

class FriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once in init and stays null if the row layout has no matching id, so
     * every use below goes through a safe call.
     */
    private var avatarView: ImageView? = null
    private var usernameView: TextView? = null
    var menuButton: ImageView? = null
        private set
    private var profiBadge: TextView? = null
    private var bankView: TextView? = null
    var addButton: TextView? = null
        private set
    var removeButton: TextView? = null
        private set

    init {
        avatarView = itemView.findViewById(R.id.sppRankingFriendsListItemImg)
        usernameView = itemView.findViewById(R.id.sppRankingFriendsListItemName)
        menuButton = itemView.findViewById(R.id.sppRankingFriendsListItemMenu)
        profiBadge = itemView.findViewById(R.id.sppRankingFriendListItemProfiBadge)
        bankView = itemView.findViewById(R.id.sppRankingFriendsListItemTc)
        addButton = itemView.findViewById(R.id.sppRankingFriendsListItemAddFriendBtn)
        removeButton = itemView.findViewById(R.id.sppRankingFriendsListItemRemoveFriendBtnNew)
    }

    fun bindMenu(menuHelper: NotificationCtxMenuHelper, userFriend: UserSubscription ) {

        // The !! cannot fail here: the listener is attached only when menuButton is non-null, and
        // it is assigned nowhere but init.
        menuButton?.setOnClickListener { onMenuClick(menuHelper, menuButton!!, userFriend, it) }
    }

    fun bindAvatar(subs: UserSubscription, callback: OnFriendListUpdateListener) {
        // subs.avatar is appended to the host with no separator added; when
        // ApplicationUtils.hasAvatar rejects it, a fixed placeholder image path is used.
        val avatar =
            if (ApplicationUtils.hasAvatar(subs.avatar)) "https://app-host.example${subs.avatar}" else "https://app-host.example/images/avatar/no_image.jpg"

        avatarView?.let { it.loadImage(avatar) }
        avatarView?.setOnClickListener { onProfileClick(callback, subs, it) }
    }

    fun setFriendListUpdateBtns(menuHelper: NotificationCtxMenuHelper, subs: UserSubscription, callbackUpdate: OnFriendListUpdateListener) {
        // A view keeps one click listener, so rebinding a recycled holder replaces these listeners
        // and the subscription they captured.
        addButton?.setOnClickListener { onAddClick(callbackUpdate, subs, this, menuHelper, it) }
        removeButton?.setOnClickListener { onRemoveClick(callbackUpdate, subs, this,  it) }
    }

    fun setProfi(isProfi: Boolean) {
        if (isProfi) profiBadge?.show() else profiBadge?.hide()
    }

    fun setUsername(username: String) {
        usernameView?.text = username
    }

    fun bindBank(bankRaw: Int?) {
        // The colour test uses the value divided by 100 while the text is built from the raw
        // value: 250 shows 250 in the positive colour, 50 becomes 0 and takes the negative colour,
        // and null also counts as 0.
        val bank = bankRaw?.bankRaw() ?: 0
        // Without a bankView there is no context for formatting or colours, so neither text nor
        // colour is set.
        val context = bankView?.context ?: return

        bankView?.text = bankRaw.toString().formatWithPrimaryMark(context)

        if (bank > 0) {

            bankView?.setTextColor(ApplicationUtils.getPositiveColor(context.resources))
        } else {

            bankView?.setTextColor(ApplicationUtils.getNegativeColor(context.resources))
        }
    }

    /**
     * Kotlin integer division truncates toward zero, so -150 gives -1 and -99 gives 0.
     */
    private fun Int?.bankRaw(): Int = if (this != null) {

        val bank = this / 100
        bank
    } else {

        0
    }

    private fun onMenuClick(
        menuHelper: NotificationCtxMenuHelper,
        anchor: ImageView,
        userFriend: UserSubscription,
        v: View
    ) {
        menuHelper.show(anchor, userFriend)
    }

    private fun onProfileClick(callback: OnFriendListUpdateListener, subs: UserSubscription, view: View) {
        callback.onFriendListItemClick(subs.id)
    }

    private fun onAddClick(callbackUpdate: OnFriendListUpdateListener,
                           subs: UserSubscription,
                           holder: FriendsViewHolder,
                           menuHelper: NotificationCtxMenuHelper,
                           view: View) {
        // subs.id must be non-null or the !! throws; the block runs only when the listener invokes
        // it after a successful add, then shows remove and menu and rebinds the menu so it targets
        // this subscription.
        callbackUpdate.onFriendAddRequested(subs.id!!) {
            addButton?.makeInvisible()
            removeButton?.show()
            menuButton?.show()
            holder.bindMenu(menuHelper, subs)
        }
    }

    private fun onRemoveClick(callbackUpdate: OnFriendListUpdateListener,
                              subs: UserSubscription,
                              holder: FriendsViewHolder,
                              view: View) {
        // On a confirmed removal the add button returns and remove and menu are made invisible;
        // the menu listener stays attached.
        callbackUpdate.onFriendRemoveRequested(subs.id!!) {
            addButton?.show()
            removeButton?.makeInvisible()
            menuButton?.makeInvisible()
        }
    }
}
