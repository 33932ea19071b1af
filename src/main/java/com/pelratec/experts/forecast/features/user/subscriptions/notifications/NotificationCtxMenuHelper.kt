/*
 * Shows a dropdown popup with four notification switches for one UserSubscription: email,
 * telegram, telegram live and push. Each toggle is sent through NotificatorImpl. show builds the
 * popup from the subscription's current flags and then stores that subscription in ss. A toggle
 * runs the request on the io scheduler and observes on the main thread. When the result is true,
 * it writes the new flag into ss, so the model object of the last shown menu follows the switch.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.SwitchCompat
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.user.subscriptions.notifications.impl.NotificatorImpl
import com.pelratec.experts.forecast.features.user.subscriptions.notifications.impl.SubsSource
import com.pelratec.experts.forecast.model.UserSubscription
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationCtxMenuHelper(private val context: Context) {

    /**
     * Created once per helper and used for every toggle of every menu it shows.
     */
    private val notificator: NotificatorImpl
    // subscription whose options the last shown menu edits
    lateinit var ss: UserSubscription

    init {
        notificator = NotificatorImpl()
    }

    private fun showMenu(anchorView: View, friend: UserSubscription) {
        val popup = PopupWindow(context)
        val layoutInflater = anchorView.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the popup's WRAP_CONTENT width and height size it.
        val layout = layoutInflater.inflate(R.layout.v_notification_option, null)
        val email = layout.findViewById<SwitchCompat>(R.id.v_notify_sb_email)
        val telegram = layout.findViewById<SwitchCompat>(R.id.v_notify_sb_telegram)
        val telegramLive = layout.findViewById<SwitchCompat>(R.id.v_notify_sb_telegram_live)
        val push = layout.findViewById<SwitchCompat>(R.id.v_notify_sb_push)
        popup.isFocusable = true
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.contentView = layout
        popup.setBackgroundDrawable(null)
        popup.showAsDropDown(anchorView)
        // Each switch gets its own source and the subscription id, which the request carries.
        bindEmailSwitch(email, friend.receive_email, friend.id)
        bindTelegramSwitch(telegram, friend.receive_telegram, friend.id)
        bindTelegramLiveSwitch(telegramLive, friend.receive_telegram_live, friend.id)
        bindPushSwitch(push, friend.receive_push, friend.id)
    }

    private fun bindEmailSwitch(switch: SwitchCompat, state: Boolean, id: Long) {
        bindSwitch(switch, state, id, SubsSource.EMAIL)
    }

    private fun bindTelegramSwitch(switch: SwitchCompat, state: Boolean, id: Long) {
        bindSwitch(switch, state, id, SubsSource.TELEGRAM)
    }

    private fun bindTelegramLiveSwitch(switch: SwitchCompat, state: Boolean, id: Long) {
        bindSwitch(switch, state, id, SubsSource.TELEGRAM_LIVE)
    }

    private fun bindPushSwitch(switch: SwitchCompat, state: Boolean, id: Long) {
        bindSwitch(switch, state, id, SubsSource.PUSH)
    }

    /**
     * A false result, or any source outside the four listed, leaves ss unchanged.
     */
    private fun setNotificationOption(state: Boolean, source: SubsSource, id: Long) {
        notificator.setNotificationOption(state, source, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it as Boolean) {
                         when (source) {
                            SubsSource.EMAIL -> ss.receive_email = state
                            SubsSource.TELEGRAM -> ss.receive_telegram = state
                            SubsSource.TELEGRAM_LIVE -> ss.receive_telegram_live = state
                            SubsSource.PUSH -> ss.receive_push = state
                            else -> {}//Do nothing
                        }
                    }
                }
    }

    private fun bindSwitch(switch: SwitchCompat, state: Boolean, id: Long, source: SubsSource) {
        // The checked state is set before the listener is attached, so filling in the current
        // value sends no request.
        switch.isChecked = state
        switch.setOnCheckedChangeListener { _, isChecked ->
            setNotificationOption(isChecked, source, id)
        }
    }

    fun show(anchor: View, subscription: UserSubscription) {
        showMenu(anchor, subscription)
        // Set after the menu is built. Listeners only fire on later toggles, so ss is in place
        // before any result writes to it.
        this.ss = subscription
    }
}
