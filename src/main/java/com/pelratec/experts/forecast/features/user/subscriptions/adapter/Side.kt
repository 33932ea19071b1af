/*
 * Chooses which horizontal ends of a bar segment get rounded corners.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

enum class Side {
    LEFT,
    RIGHT,
    BOTH,
    NONE
}
