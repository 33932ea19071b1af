/*
 * Binds one subscription row in a RecyclerView: avatar, name, dates, bets, bank, length, profi
 * badge, friend buttons and a three-part win, lose and draw bar. Views are looked up once when the
 * holder is built, and the adapter calls the bind and set methods each time it binds the row. Each
 * bar segment's visibility, width, text and corner rounding depend on all three counts, so that
 * wins sit left, losses in the middle and draws right, with only the outer ends rounded. The
 * friend buttons change visibility only inside the listener's success callback.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatDateTimeString
import com.pelratec.experts.forecast.commons.extensions.formatPercentage
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.setWidthPercent
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.extensions.withPlusPrefix
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.user.subscriptions.notifications.NotificationCtxMenuHelper
import com.pelratec.experts.forecast.model.UserSubscription

class SubscriptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every view is nullable, so binding calls quietly skip any view the inflated layout does not
     * have.
     */
    private val avatar: ImageView? = itemView.findViewById(R.id.avatar)
    private val username: TextView? = itemView.findViewById(R.id.username)
    val dates: TextView? = itemView.findViewById(R.id.dates)
    private val bets: TextView? = itemView.findViewById(R.id.bets)

    private val drawsLabel: TextView? = itemView.findViewById(R.id.draws_label)
    private val drawsIcon: TextView? = itemView.findViewById(R.id.draws_icon)
    private val drawsValue: TextView? = itemView.findViewById(R.id.draws_value)
    private val winLabel: TextView? = itemView.findViewById(R.id.win_label)
    private val winIcon: TextView? = itemView.findViewById(R.id.win_icon)
    private val winValue: TextView? = itemView.findViewById(R.id.win_value)
    private val loseLabel: TextView? = itemView.findViewById(R.id.lose_label)
    private val loseIcon: TextView? = itemView.findViewById(R.id.lose_icon)
    private val loseValue: TextView? = itemView.findViewById(R.id.loss_value)

    val menuButton: ImageView? = itemView.findViewById(R.id.menu_button)

    private val profiBadge: TextView? = itemView.findViewById(R.id.profi_badge)
    val length: TextView? = itemView.findViewById(R.id.length)
    private val bank: TextView? = itemView.findViewById(R.id.bank)

    val layout: ConstraintLayout? = itemView.findViewById(R.id.layout)

    val friendButtonPrimary: TextView? = itemView.findViewById(R.id.friend_btn_primary)
    val friendButtonSecondary: TextView? = itemView.findViewById(R.id.friend_btn_secondary)

    /**
     * Returns both the rounded number, which drives the text colour, and the display string.
     */
    private fun formatBank(bankRaw: Double?): Pair<Int, String> {

        // The raw value is divided by 100 and rounded, with null treated as 0; for example 1234.0
        // gives 12.34, which rounds to 12, and -560.0 gives -5.6, which rounds to -6.
        val bankRounded = kotlin.math.round(bankRaw?.div(100)?:0.0).toInt()

        // Zero and positive values get a plus prefix, so 0 is shown as "+0"; negative values
        // already carry their minus sign.
        val bankStr = bankRounded.toString().let {
            if (bankRounded >= 0) it.withPlusPrefix()
            else it
        }.formatPercentage()

        return Pair(bankRounded, bankStr)
    }

    private fun formatDays(daysStr: String?, ctx: Context): String {

        // A null string counts as 0 days; a string that is not an integer makes toInt throw
        // NumberFormatException.
        val daysNumber = daysStr?.toInt() ?: 0

        return if (daysNumber > 30) {

            // Anything over 30 days is shown as whole months at 30 days each; for example 50 days
            // is 1.67, which rounds to 2 months, while exactly 30 is still shown as 30 days.
            val months = kotlin.math.round(daysNumber / 30f).toInt()
            String.format(ctx.getString(R.string.sale_pocket_month_str), months)

        } else {
            String.format(ctx.getString(R.string.sale_pocket_days_str), daysNumber)
        }
    }

    /**
     * Builds a solid rectangle in the given colour resource, with 15 px radii only on the
     * requested ends.
     */
    private fun createRoundedBackground(color: Int, roundSide: Side, ctx: Context): Drawable {
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(getColorCompat(color, ctx))
        }

        // radii as x/y pairs: top-left, top-right, bottom-right, bottom-left
        backgroundDrawable.cornerRadii = when(roundSide) {
            // LEFT rounds the top-left and bottom-left corners and RIGHT rounds the two right
            // corners.
            Side.LEFT -> {
                floatArrayOf(15f, 15f, 0f, 0f, 0f, 0f, 15f, 15f)
            }
            Side.RIGHT -> {
                floatArrayOf(0f, 0f, 15f, 15f, 15f, 15f, 0f, 0f)
            }
            Side.BOTH -> {
                floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
            }
            Side.NONE -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }

        return backgroundDrawable
    }

    /**
     * The menu opens on the menu button itself and receives this row's subscription.
     */
    fun setMenuClickListener(menuHelper: NotificationCtxMenuHelper, userSubscription: UserSubscription) {

        menuButton?.let { anchor ->
            anchor.setOnClickListener {
                menuHelper.show(anchor, userSubscription)
            }
        }
    }


    /**
     * Wires the add and remove buttons; views change only when the listener calls the success
     * lambda, so a failed request leaves the row as it was.
     */
    fun setFriendListUpdateBtns(
        menuHelper: NotificationCtxMenuHelper,
        subs: UserSubscription,
        callbackUpdate: OnFriendListUpdateListener
    ) {

        // After a successful add, the add button is made invisible but keeps its space, the remove
        // button and menu appear, and the menu click is attached then, since it may not have been
        // set during binding.
        friendButtonPrimary?.setOnClickListener {
            callbackUpdate.onFriendAddRequested(subs.id) {
                friendButtonPrimary?.makeInvisible()
                friendButtonSecondary?.show()
                menuButton?.show()

                setMenuClickListener(menuHelper, subs)
            }
        }

        // After a successful remove, the add state returns and the menu button is made invisible;
        // its click listener stays attached.
        friendButtonSecondary?.setOnClickListener {
            callbackUpdate.onFriendRemoveRequested(subs.id) {
                friendButtonPrimary?.show()
                friendButtonSecondary?.makeInvisible()
                menuButton?.makeInvisible()
            }
        }
    }

    fun bindAvatar(subs: UserSubscription, callback: OnKapperClickListener) {

        // Uses the subscription's own avatar path on the server when ApplicationUtils accepts it,
        // and otherwise the server's default no-image picture.
        val avatarPath = if (ApplicationUtils.hasAvatar(subs.avatar)) {

            "https://tipster-server.example${subs.avatar}"

        } else {
            "https://tipster-server.example/images/avatar/no_image.jpg"
        }


        avatar?.loadImage(avatarPath)

        // Reports the subscription id, not a position, so the click stays right after the list
        // reorders.
        avatar?.setOnClickListener {
            callback.onKapperClick(subs.id)
        }

    }

    fun setBank(bankRaw: Double?) {

        val (bankRounded, bankStr) = formatBank(bankRaw)

        bank?.text = bankStr
        // Only a rounded value above zero gets the positive colour, so "+0" is shown in the
        // negative colour.
        bank?.context?.let {
            bank?.setTextColor(
                if (bankRounded > 0)
                    ApplicationUtils.getPositiveColor(it.resources)
                else
                    ApplicationUtils.getNegativeColor(it.resources)

            )
        }
    }

    fun setBets(bets: Int?) {
        this.bets?.text = bets.toString()
    }

    /**
     * Shows the start date as given and formats the end date with the yyyy-MM-dd pattern.
     */
    fun setSubscriptionsDates(dateFrom: String?, dateTo: String?) {

        letIfAllNonNull2(dateFrom, dateTo) { from, to ->
            dates?.visibility = View.VISIBLE
            dates?.text = "$from - ${formatDateTimeString(to, "yyyy-MM-dd")}" //TODO локализовать
        }

        // When dateFrom is present but dateTo is null, neither branch runs and the view keeps its
        // earlier visibility and text.
        if (dateFrom == null) {
            dates?.visibility = View.GONE
        }
    }

    /**
     * Draws form the right-hand segment, so it is rounded on the right when wins or losses exist,
     * and on both ends when it is the only segment.
     */
    fun setDraws(win: Int, lose: Int, draws: Int) {

        if (draws > 0) {

            val roundedSide = when {
                win > 0 || lose > 0 -> Side.RIGHT
                else -> Side.BOTH
            }
            drawsIcon?.show()
            drawsValue?.show()
            drawsLabel?.show()
            drawsLabel?.text = draws.toString()

            drawsValue?.let { drawsValue ->
                val drawsPercent = ApplicationUtils.getDrawsPercent(win, lose, draws)
                drawsValue.background = drawsLabel?.context?.let {
                    createRoundedBackground(R.color.colorBrightBlue,
                        roundedSide,
                        it)
                }

                drawsValue.text = drawsPercent.toString().formatPercentage()
                // The segment width is a share of the whole row layout's current width.
                layout?.let { drawsValue.setWidthPercent(drawsPercent, it.width) }
            }
        }
        else {
            // The views are hidden here and shown again when a later count is positive.
            drawsIcon.hide()
            drawsValue.hide()
            drawsLabel.hide()
        }
    }

    /**
     * Text is set only when both the view's context and the length are present; otherwise the
     * previous text stays.
     */
    fun setSubscriptionsLength(length: String?) {

        this.length.let {
            letIfAllNonNull2(it?.context, length) { ctx, subscriptionLength ->
                this.length?.text = String.format(ctx.getString(R.string.subscriptions_pocket),
                    formatDays(subscriptionLength, ctx))
            }
        }
    }

    /**
     * Losses are the middle segment: with wins and draws both present it has square ends, with no
     * wins it is rounded on the left, and otherwise it is rounded on the right; for example 3
     * wins, 2 losses and 1 draw give NONE.
     */
    fun setLose(win: Int, lose: Int, draws: Int) {

        if (lose > 0) {

            val roundedSide = when {
                win > 0 && draws > 0 -> Side.NONE
                win == 0 -> Side.LEFT
                else -> Side.RIGHT
            }

            loseIcon?.show()
            loseValue?.show()
            loseLabel?.show()
            loseLabel?.text = lose.toString()

            loseValue?.let { loseValue ->
                val losePercent = ApplicationUtils.getLossesPercent(win, lose, draws)
                loseValue.background = loseLabel?.context?.let {
                    createRoundedBackground(R.color.colorDetailsPink,
                        roundedSide,
                        it)
                }
                layout?.let { loseValue.setWidthPercent(losePercent, it.width) }
                loseValue.text = losePercent.toString().formatPercentage()
            }
        }
        else {
            // Hiding on zero clears a segment left over from an earlier binding of this recycled
            // holder.
            loseIcon.hide()
            loseValue.hide()
            loseLabel.hide()
        }
    }

    fun setProfiVisible(isProfi: Boolean) {
        // GONE removes the badge's space, not just its drawing.
        this.profiBadge?.visibility = if (isProfi) View.VISIBLE else View.GONE
    }

    fun setUsername(username: String?) {
        this.username?.text = username
    }

    /**
     * Wins are the left-hand segment, rounded only on the left when losses or draws follow it, and
     * on both ends when it is the only segment.
     */
    fun setWin(win: Int, lose: Int, draws: Int) {

        if (win > 0) {

            val roundedSide = when {
                lose > 0 || draws > 0 -> Side.LEFT
                else -> Side.BOTH
            }

            winIcon?.show()
            winValue?.show()
            winLabel?.show()
            winLabel?.text = win.toString()

            winValue?.let { winValue ->
                val winPercent = ApplicationUtils.getWinsPercent(win, lose, draws)
                winValue.background = winLabel?.context?.let {
                    createRoundedBackground(R.color.colorBrightGreen,
                        roundedSide,
                        it)
                }
                winValue.text = winPercent.toString().formatPercentage()
                layout?.let { winValue.setWidthPercent(winPercent, it.width) }
            }
        }
        else {
            // As with losses, a zero count hides all three win views so a reused row shows no old
            // segment.
            winIcon.hide()
            winValue.hide()
            winLabel.hide()
        }
    }
}
