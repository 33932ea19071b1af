/*
 * RecyclerView adapter that lists user notifications with a title, a body and a remove button. A
 * click on the button reports the bound position to the OnRemoveBtnClickListener given at
 * construction. A null list shows as empty.
 */
package com.pelratec.experts.forecast.features.info.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.UserNotification

class NotificationAdapter(
    private val items : List<UserNotification>?,
    private val callback : OnRemoveBtnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(LayoutInflater.from(viewGroup.context).inflate(
            R.layout.li_user_notification,
            viewGroup,
            false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a null list getItemCount is 0, so binding is not expected; a null item leaves the
        // holder's views as they were.
        val item = items?.get(position)
        with(holder as NotificationViewHolder){
            item?.let { nf ->
                titleView?.text = nf.title
                bodyView?.text = nf.body
                removeButton?.setOnClickListener {
                    // The position is captured at bind time; the fragment rebuilds the adapter
                    // after each removal, so captured positions stay in step with the list.
                    callback.onRemoveClick(position)
                }
            }
        }
    }

    class NotificationViewHolder(
        itemView : View
    )  : RecyclerView.ViewHolder(itemView){
        var titleView: TextView? =
            itemView.findViewById<View>(R.id.idLowerV11) as TextView
        var bodyView: TextView? =
            itemView.findViewById<View>(R.id.idLowerV9) as TextView
        var removeButton: ImageButton? =
            itemView.findViewById<View>(R.id.idLowerV10) as ImageButton
    }
}
