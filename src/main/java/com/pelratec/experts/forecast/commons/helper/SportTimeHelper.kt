package com.pelratec.experts.forecast.commons.helper

import android.content.Context
import com.pelratec.experts.forecast.R
import java.util.Locale

class SportTimeHelper(context: Context) {

    /**
     * Keyed by the localized sport name, so the keys depend on the context locale at construction.
     * Each pair is read as (first, second), and getTimeFactor divides by their product. Example:
     * football 2 * 45 = 90.
     */
    private val pairsByName: MutableMap<String, Pair<Int, Int>> = mutableMapOf()

    init {
        pairsByName[context.getString(R.string.sports_football)] = Pair(2, 45)
        pairsByName[context.getString(R.string.sports_baseball)] = Pair(9, 0)
        pairsByName[context.getString(R.string.sports_basketball)] = Pair(4, 10)
        pairsByName[context.getString(R.string.sports_boks)] = Pair(12, 3)
        pairsByName[context.getString(R.string.sports_criket)] = Pair(2, 0)
        pairsByName[context.getString(R.string.sports_hockey)] = Pair(3, 20)
        pairsByName[context.getString(R.string.sports_handball)] = Pair(2, 60)
        pairsByName[context.getString(R.string.sports_hockey_ball)] = Pair(2, 45)
        pairsByName[context.getString(R.string.sports_regby)] = Pair(2, 40)
        pairsByName[context.getString(R.string.sports_kerling)] = Pair(10, 0)
        pairsByName[context.getString(R.string.sports_tennis)] = Pair(3, 40)
        pairsByName[context.getString(R.string.sports_us_football)] = Pair(4, 15)
        pairsByName[context.getString(R.string.sports_waterpolo)] = Pair(4, 5)
    }

    /**
     * Looks only at the final character. A single digit 0-9 is returned as-is, for example "... 3"
     * gives 3. Anything else gives 1, and a null input also gives 1 because it becomes the text
     * "null". An empty non-null string also gives 1, since it becomes "null" as well.
     */
    private fun parseTimeValue(time: String?): Int {
        val lastValue = time?.lastOrNull().toString()
        val pattern = Regex(pattern = "-?\\d+(\\.\\d+)?")

        return if (pattern.matches(input = lastValue)) {
            lastValue.toInt()
        } else {
            1
        }
    }

    /**
     * Returns elapsed time as a fraction of the sport's total, taken as first * second. Example:
     * football with timePassed 45 gives 45 / 90 = 0.5, and 90 gives 1.0. The result is not capped,
     * so overtime can exceed 1.0. Zero elapsed time, a null name or an unknown sport all yield
     * 0.5.
     */
    fun getTimeFactor(name: String?, timePassed: Int, comments: String?): Double {
        // Both sides are lowercased with the default locale and trimmed, so the match ignores case
        // and surrounding spaces but not any other spelling difference.
        val sportName = name?.lowercase(Locale.getDefault())?.trim()
        parseTimeValue(comments)

        if (timePassed == 0) {
            return 0.5
        }

        for (item in pairsByName) {
            val key = item.key
            val value = item.value
            if (key.lowercase(Locale.getDefault()).trim() == sportName) {
                // The product is computed in Int and the division in Double, so the result keeps
                // its fraction. A pair with a zero element has no total, so it yields 0.5.
                val total = value.first.times(value.second)
                if (total == 0) {
                    return 0.5
                }
                return timePassed.toDouble().div(total)
            }
        }
        return 0.5
    }
}
