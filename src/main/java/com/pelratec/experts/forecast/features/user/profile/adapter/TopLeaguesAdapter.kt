/*
 * Lists leagues as rows of li_top_league, each showing the league title and its win and loss
 * counts. The title can carry a suffix built from the league's extra value. onBindViewHolder reads
 * the league at the position and builds that suffix through buildSubtitle, using the row's own
 * context.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.League

class TopLeaguesAdapter(data: List<League>) : RecyclerView.Adapter<ViewHolder>() {

    private val leagues: List<League> = data

    inner class TopLeagueVH(itemView: View) : ViewHolder(itemView){
        val titleView: TextView = itemView.findViewById(R.id.top_league_title)
        val winsView: TextView = itemView.findViewById(R.id.top_league_wins)
        val loseView: TextView = itemView.findViewById(R.id.top_league_lose)
    }

    override fun getItemCount(): Int = leagues.size

    /**
     * Returns an empty string when extra is null, so the title is shown alone. Otherwise extra is
     * formatted into the common_data_in_parentheses string resource.
     */
    private fun buildSubtitle(item: League, ctx: Context): String {
        var data = ""
        if (null != item.extra) {
            val temp = ctx.getString(R.string.common_data_in_parentheses)
            data = String.format(temp, item.extra)
        }
        return data
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val model = leagues[i]
        val view = holder as TopLeagueVH
        val ctx = view.itemView.context

        view.winsView.text = model.wins.toString()
        view.loseView.text = model.lose.toString()
        // The suffix is appended with no separator, so any spacing must come from the string
        // resource.
        view.titleView.text = model.title + buildSubtitle(model, ctx)
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val v = LayoutInflater.from(p0.context).inflate(R.layout.li_top_league, p0, false)
        return TopLeagueVH(v)
    }

}
