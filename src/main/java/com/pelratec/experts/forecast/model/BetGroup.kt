/*
 * Wraps a named LineCoef list as an ExpandableGroup for expandable list display.
 */
package com.pelratec.experts.forecast.model

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class BetGroup(val name: String?, coefList: List<LineCoef>) :
    ExpandableGroup<LineCoef>(name, coefList)
