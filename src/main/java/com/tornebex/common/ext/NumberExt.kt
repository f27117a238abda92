package com.tornebex.common.ext

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.formatNumber(
    decimalCount: Int = 2,
    symbol: String? = null,
    nanText: Any? = null,
    isThousand: Boolean = false,
    isFourCalcFive: Boolean = false,
    isTrimZero: Boolean = false
): String {
    val endStr = symbol ?: ""
    // NaN gives nanText, or "-" if none, plus the suffix.
    if (java.lang.Double.isNaN(this)) return (nanText ?: "-").toString() + endStr

    // Pattern is "0" plus one zero per decimal, e.g. 2 gives "0.00" and 0 gives "0".
    val pattern = buildString {
        append("0")
        for (i in 0 until decimalCount) {
            if (i == 0) append(".0") else append("0")
        }
    }
    val decimalFormat = DecimalFormat(pattern).apply {
        // DOWN truncates: 1.239 gives "1.23"; HALF_UP gives "1.24".
        roundingMode = if (isFourCalcFive) RoundingMode.HALF_UP else RoundingMode.DOWN
        if (isThousand) {
            isGroupingUsed = true
            groupingSize = 3
        }
    }
    var calcStr = decimalFormat.format(this)
    // Trailing zeros, then a bare point, are removed: "1.50" gives "1.5", "2.00" gives "2". The
    // point is the locale's decimal separator, so a grouping separator never counts as one.
    val point = decimalFormat.decimalFormatSymbols.decimalSeparator
    if (isTrimZero && calcStr.indexOf(point) > 0) {
        calcStr = calcStr.replace("0+?$".toRegex(), "")
        calcStr = calcStr.replace("[$point]$".toRegex(), "")
    }
    return calcStr + endStr
}
