/*
 * Binds a fixed list of bets to express-bet rows in a RecyclerView. onCreateViewHolder inflates
 * each row and wraps it in ExpressVH, which looks up its views once. onBindViewHolder then fills
 * those views from the bet's event and sends row taps to the IExpressListener. The paid flag is
 * fixed at construction and decides how the coefficient is shown on every row.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.express

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.fromEpochMillis
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.Bet
import java.time.format.DateTimeFormatter

/**
 * data is read by position and is not changed here, so the row count stays equal to its size.
 */
class ExpressAdapter(private val data: List<Bet>,
                     private val paid: Boolean,
                     private val listener: IExpressListener)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int = data.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val betEvent = data[position]
    // The cast holds because onCreateViewHolder creates only ExpressVH, whatever the view type.
    val viewHolder = holder as ExpressVH

    viewHolder.itemView.setOnClickListener {
      listener.onEventClick(betEvent.event.id)
    }

    viewHolder.championshipView?.text = betEvent.event.championship
    viewHolder.side1NameView?.text = betEvent.event.sideName1
    viewHolder.side2NameView?.text = betEvent.event.sideName2
    // Logo fields hold paths that are appended to a fixed host to form the image address.
    viewHolder.side1LogoView?.loadImage("https://forecast-api.example${betEvent.event.sideLogo1}")
    viewHolder.side2LogoView?.loadImage("https://forecast-api.example${betEvent.event.sideLogo2}")
    val dateTime = fromEpochMillis(betEvent.event.dateTimeMs)
    // The pattern gives the day, the full month name in the default locale and 24-hour time, for
    // example 05 March 14:30.
    viewHolder.dateTimeView?.text = dateTime.format(DateTimeFormatter.ofPattern("dd MMMM HH:mm"))

    // The coefficient is set only when coefView exists, because its context supplies the colour
    // and the string resource.
    val context: Context? = viewHolder.coefView?.context
    context?.let {
      viewHolder.coefView?.apply {
        text = if (paid) {
          setTextColor(getColorCompat(R.color.colorBrightBlue, context))
          betEvent.coef
        } else {
          // Unpaid rows show the bet type and coefficient through the single_bet_info template;
          // paid rows show the bare coefficient in bright blue.
          context.getString(R.string.single_bet_info).format(betEvent.type, betEvent.coef)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.li_express, parent, false)
    return ExpressVH(v)
  }

  class ExpressVH(view: View) : RecyclerView.ViewHolder(view) {
    val championshipView: TextView? = view.findViewById(R.id.championshipNameTV)
    val dateTimeView: TextView? = view.findViewById(R.id.matchDateTimeTV)
    val side1NameView: TextView? = view.findViewById(R.id.teamOneTV)
    val side2NameView: TextView? = view.findViewById(R.id.teamTwoTV)
    val side1LogoView: ImageView? = view.findViewById(R.id.teamOneIV)
    val side2LogoView: ImageView? = view.findViewById(R.id.teamTwoIV)
    val coefView: TextView? = view.findViewById(R.id.coefTV)
  }
}
