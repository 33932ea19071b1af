/*
 * Day offsets relative to today: negative values are past days and positive values are future
 * days.
 */
package com.pelratec.experts.forecast.model

enum class CBDays(val num: Int) {
    TODAY(0),
    YESTERDAY(-1),
    TWO_DAYS_AGO(-2),
    TOMORROW(1),
    ONE_DAY_TO_GO(2),
    TWO_DAYS_TO_GO(3);
}
