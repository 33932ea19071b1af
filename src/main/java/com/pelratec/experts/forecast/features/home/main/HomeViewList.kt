/*
 * Lists four kinds of home content, in declaration order.
 */
package com.pelratec.experts.forecast.features.home.main

enum class HomeViewList {
    STORIES, EXPERTS, CONTESTS, EVENTS
}
