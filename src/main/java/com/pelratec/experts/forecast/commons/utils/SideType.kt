/*
 * Two-constant enum in which HT carries index 0 and AT carries index 1.
 */
package com.pelratec.experts.forecast.commons.utils

enum class SideType(val index: Int) {
    HT(0), AT(1);
}
