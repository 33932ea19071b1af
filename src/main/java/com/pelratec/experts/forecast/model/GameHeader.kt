/*
 * Groups a list of past games under a titled header for an expandable list.
 */
package com.pelratec.experts.forecast.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class GameHeader(val name: String?, val logo: String?,
                 games: List<LastGameDetails>): ExpandableGroup<LastGameDetails>(name, games)
