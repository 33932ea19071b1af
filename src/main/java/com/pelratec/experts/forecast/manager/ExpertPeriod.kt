/*
 * Periods for expert data, each carrying an integer time value.
 */
package com.pelratec.experts.forecast.manager

enum class ExpertPeriod(val time: Int) {
    PROFI(100),

    ONE_MONTH(1),
    THREE_MONTH(3),

    ALL(0)
}
