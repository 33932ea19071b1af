/*
 * Buckets a day count into one of six ranges covering 1 to 25.
 */
package com.pelratec.experts.forecast.commons.helper

enum class InstallDays(val range: IntRange) {
    ONE(1..1),
    TWO(2..4),
    FIVE(5..9),
    TEN(10..14),
    FIFTEEN(15..19),
    TWENTY(20..25);

    companion object {
        fun forDays(days: Int): InstallDays {
            // first() throws for counts outside 1..25, such as 0 or 26.
            return values().first {days in it.range }
        }
    }

}
