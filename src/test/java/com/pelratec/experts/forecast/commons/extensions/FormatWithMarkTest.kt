/*
 * Pins formatWithMark's grouping, mark and sign rules with fixed examples.
 */
package com.pelratec.experts.forecast.commons.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

/** Money and counts shown across the app go through formatWithMark's digit grouping. */
class FormatWithMarkTest {

    @Test
    fun groupsThousandsFromTheRightWithMarkAndSign() {
        assertEquals("76 000 $", "76000".formatWithMark("$", addSign = false))
        // With the defaults, a positive number gains a trailing plus and no mark, while a negative
        // one keeps its minus and gets no plus.
        assertEquals("1 234 567+", "1234567".formatWithMark())
        assertEquals("-1 234", "-1234".formatWithMark())
        assertEquals("999", "999".formatWithMark(addSign = false))
    }
}
