/*
 * Checks formatNumber under the German locale, where a comma separates decimals and a dot groups
 * thousands. The saved default locale is restored in finally, so later tests keep their own.
 */
package com.tornebex.common.ext

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class NumberExtTest {

    @Test
    fun trimmingFollowsTheLocalesDecimalSeparator() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // 31.20 trims its trailing zero at the comma and keeps the symbol: "31,2℃".
            assertEquals("31,2℃", 31.20.formatNumber(symbol = "℃", isTrimZero = true))
            // 1000.0 with no decimals and grouping gives "1.000". Trimming must leave the zeros
            // after the grouping dot alone.
            assertEquals("1.000", 1000.0.formatNumber(decimalCount = 0, isThousand = true, isTrimZero = true))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
