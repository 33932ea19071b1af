/*
 * Names the possible outcomes of a game from one side's view.
 */
package com.pelratec.experts.forecast.model

enum class GameResultForSide {
    WIN, LOSE, DRAW
}
