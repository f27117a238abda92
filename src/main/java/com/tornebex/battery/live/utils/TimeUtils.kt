package com.tornebex.battery.live.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Get [Calendar] by time in the millisecond
 *
 * @param timeInMillis The [Calendar] time in millisecond
 *
 * @return The instance of [Calendar]
 */
private fun toCalendar(timeInMillis: Long): Calendar {
    // Fields follow the device's current default zone, so the same millis can give different
    // values after a zone change.
    return Calendar.getInstance(TimeZone.getDefault())
        .apply {
            this.time = Date(timeInMillis)
            set(Calendar.MILLISECOND, 0)
        }
}

/**
 * Get day of month by time in millisecond
 *
 * @param timeInMillis The [Calendar] time in millisecond
 *
 * @return 1 ~ 31
 */
fun getDayOfMonth(timeInMillis: Long): Int {
    return toCalendar(timeInMillis).get(Calendar.DAY_OF_MONTH)
}

/**
 * Get hour of day by time in millisecond
 *
 * @param timeInMillis The time in millisecond
 *
 * @return 0 ~ 23
 */
fun getHourOfDay(timeInMillis: Long): Int {
    // HOUR_OF_DAY is the 24-hour field, so 3 PM gives 15.
    return toCalendar(timeInMillis).get(Calendar.HOUR_OF_DAY)
}

/**
 * Get minute of hour by time in millisecond
 *
 * @param timeInMillis The time in millisecond
 *
 * @return 0 ~ 59
 */
fun getMinuteOfHour(timeInMillis: Long): Int {
    return toCalendar(timeInMillis).get(Calendar.MINUTE)
}

/**
 * Get month of year by time in millisecond
 *
 * @param timeInMillis The time in millisecond
 *
 * @return 1 ~ 12
 */
fun getMonthOfYear(timeInMillis: Long): Int {
    // Calendar.MONTH is zero-based (January is 0), so adding 1 gives 1 to 12.
    return toCalendar(timeInMillis).get(Calendar.MONTH) + 1
}

/**
 * Get second of minute by time in millisecond
 *
 * @param timeInMillis The time in millisecond
 *
 * @return 0 ~ 59
 */
fun getSecondOfMinute(timeInMillis: Long): Int {
    return toCalendar(timeInMillis).get(Calendar.SECOND)
}

/**
 * Get day of week by time in millisecond
 *
 * @param timeInMillis The time in millisecond
 *
 * @return 0 ~ 6
 */
fun getDayOfWeek(timeInMillis: Long): Int {
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives 0 for Sunday
    // through 6 for Saturday.
    return toCalendar(timeInMillis).get(Calendar.DAY_OF_WEEK) - 1
}
