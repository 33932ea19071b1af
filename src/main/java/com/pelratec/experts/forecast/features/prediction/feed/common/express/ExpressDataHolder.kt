/*
 * Child row holder for an expandable list that shows one express bet's logo, info text,
 * coefficient and sides. Each setter writes to its view only when that view exists in the layout,
 * so an id missing from the layout is skipped without error.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.express

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class ExpressDataHolder(itemView: View, private val context: Context) : ChildViewHolder(itemView) {

  private val logoView: ImageView? = itemView.findViewById(R.id.leftLogoIV)
  private val infoView: TextView? = itemView.findViewById(R.id.sportNameAndEventNameTV)
  private val coefView: TextView? = itemView.findViewById(R.id.expressCoefTV)
  private val sidesView: TextView? = itemView.findViewById(R.id.sidesTV)

  fun setInfo(info: String?) {
    infoView?.text = info
  }

  fun setCoef(coef: Float?) {
    coefView?.text = coef?.toString()
  }

  fun setLogoClickListener(listener: (View) -> Unit) {
    logoView?.setOnClickListener { view ->
      listener.invoke(view)
    }
  }

  fun setSides(side1: String?, side2: String?) {
    // With both sides set this reads as, for example, Team A — Team B.
    sidesView?.text = "${side1?.let { "$it — " }}$side2"
  }
}
