/*
 * Maps integer state codes to states and decides whether a code still counts as current.
 */
package com.pelratec.experts.forecast.model

enum class EndedState(val intValue: Int) {
    LIVE(0),
    IN_LINE(1),
    FINISHED(2),
    VERIFIED(3);

    companion object {
        fun fromIntValue(intValue: Int?) : EndedState? {
            var endedState : EndedState? = null
            EndedState.values().forEach {
                if (intValue != null && it.intValue == intValue) {
                    endedState = it
                }
            }
            return endedState
        }

        /**
         * Only LIVE and IN_LINE count as current, so a code of 2, null, or an unknown code such as
         * 7 all return true.
         */
        fun outdated(intValue: Int?) : Boolean {
            val endedState = EndedState.fromIntValue(intValue)
            return !(endedState == EndedState.LIVE || endedState == EndedState.IN_LINE)
        }
    }
}
