/*
 * Screen that lists the user's stored notifications and removes them one at a time. Dependencies
 * are injected in onAttach, which comes before onActivityCreated, where the stack is first read
 * from PreferencesHelper and shown. Each removal deletes by position in preferences, rereads the
 * whole stack and replaces the adapter, so positions index the current list. An empty list reveals
 * the no-notifications text.
 */
package com.pelratec.experts.forecast.features.info.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.ui.RxBaseFragment
import com.pelratec.experts.forecast.model.UserNotification
import javax.inject.Inject
import kotlinx.android.synthetic.main.fr_user_notification.*

class NotificationFragment : RxBaseFragment(), OnRemoveBtnClickListener{

    @Inject
    lateinit var preferencesHelper : PreferencesHelper

    // The list is set up on first access with an empty adapter; showNotifications then swaps in a
    // new adapter each time.
    private val notifList by viewLazy {
        rvNotifications.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            clearOnScrollListeners()
            val list = emptyList<UserNotification>()
            adapter = createAdapter(list)
        }
    }

    private fun createAdapter(list : List<UserNotification>) : NotificationAdapter =
        NotificationAdapter(list, this)

    private fun showNotifications(items : List<UserNotification>){
        notifList.adapter = createAdapter(items)
        notifList.invalidate()
        // For example, removing the only notification leaves items empty, so the empty text is
        // shown.
        if(items.isEmpty()){
            showEmptyState()
        }
    }

    private fun showEmptyState(){
        tvNoNotifications.visibility = View.VISIBLE

    }


    override fun onRemoveClick(pos : Int) {
        preferencesHelper.removeNotification(pos)
        // A missing stack is treated as an empty list, which shows the empty state.
        val items = preferencesHelper.notificationStack?.items ?: emptyList()
        showNotifications(items)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val items = preferencesHelper.notificationStack?.items ?: emptyList()
        showNotifications(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        openApplicationScope().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_user_notification,
            container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
