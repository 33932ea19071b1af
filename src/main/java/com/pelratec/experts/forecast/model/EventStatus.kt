/*
 * Lists the three phases an event can be in.
 */
package com.pelratec.experts.forecast.model

enum class EventStatus {
    NOT_STARTED, IN_PROGRESS, FINISHED
}
