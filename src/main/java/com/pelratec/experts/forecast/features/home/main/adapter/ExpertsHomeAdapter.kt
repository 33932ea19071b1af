/*
 * Lists experts. Each User fills an li_hs_expert row with a username, avatar, country flag and
 * rounded bank, shown in grey when negative and green otherwise. getUserId maps a position back to
 * that user's id for a caller.
 */
package com.pelratec.experts.forecast.features.home.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithSecondaryMark
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.model.User
import kotlin.math.roundToInt

class ExpertsHomeAdapter(
        private val users: List<User>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int =
            users.size

    /**
     * Reads users[pos], so an out-of-range position throws.
     */
    fun getUserId(
            pos: Int
    ) = users[pos].id

    override fun onBindViewHolder(
            vh: RecyclerView.ViewHolder,
            pos: Int
    ) {
        val user = users[pos]
        (vh as ExpertsHomeVH).bind(user)
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.li_hs_expert, viewGroup, false)

        return ExpertsHomeVH(view)
    }

    class ExpertsHomeVH(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private var usernameText: TextView? = itemView.findViewById(R.id.username)
        private var avatarImage: ImageView? = itemView.findViewById(R.id.avatar)
        private var countryFlag: ImageView? = itemView.findViewById(R.id.flag)
        private var bankText: TextView? = itemView.findViewById(R.id.bank_text)

        /**
         * These Context extension properties resolve the color on each access, which is why bind
         * runs inside with(itemView.context).
         */
        private val Context.greyColor
            get() = getColorCompat(
                    color = R.color.colorGreyAlto,
                    ctx = this
                                  )

        private val Context.greenColor
            get() = getColorCompat(
                    color = R.color.colorBrightGreen,
                    ctx = this
                                  )

        /**
         * Null counts as not negative: null gives false, -3 gives true and 0 gives false.
         */
        private fun Int?.isNegative() = this?.let { it < 0 } ?: false

        fun bind(user: User): Unit =
                with(itemView.context) {
                    usernameText?.text = user.username
                    avatarImage?.loadImage("https://media.example" + user.avatar)
                    // roundToInt rounds before the sign test, so 1234.6 gives 1235 in green and
                    // -0.4 gives 0, also in green. Ties round up, so -2.5 gives -2. A NaN bank
                    // throws IllegalArgumentException. A null bank empties the text and colors it
                    // green.
                    user.bank?.roundToInt().apply {
                        bankText?.text = this?.toString()?.let { it.formatWithSecondaryMark(this@with, true) }
                        bankText?.setTextColor(if (this.isNegative()) greyColor else greenColor)
                    }
                    // countryId is used directly as a drawable resource id. When it is null, the
                    // flag keeps its previous image.
                    user.countryId?.apply { countryFlag?.setImageResource(this)
                    }
                }
    }
}
