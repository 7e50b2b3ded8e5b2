/*
 * Converts Unix timestamps and millisecond durations into localized dates, "ago" labels and hour
 * or minute labels, and compares them with the current clock. getSimpleDateFormat builds every
 * formatter from a string-resource pattern through the app context. getDate, isToday,
 * isTimestampEqual and getFeatureNonActivableString all rely on it. Second-based inputs are
 * multiplied by 1000, while isToday and getFeatureNonActivableString take milliseconds and divide
 * down first.
 */
package com.zenneto.helper

import android.content.Context
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.Period
import org.joda.time.PeriodType

object TimestampHelper {

    /* Get current locale */
    fun getCurrentLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }

    /* Simple date forma adaptative to current locale */
    fun getSimpleDateFormat(dateFormat: Int, isUTC: Boolean = false): SimpleDateFormat {
        val context = AumApp.getContext()
        // With isUTC, the default locale is paired with the UTC zone. Otherwise the context's
        // first locale is used with the default time zone.
        return SimpleDateFormat(context.getString(dateFormat),
                if (isUTC) Locale.getDefault() else getCurrentLocale(context))
                .apply {
                    if (isUTC) timeZone = TimeZone.getTimeZone("UTC")
                }
    }

    /* Simple date format from Web Timestamp */
    fun getDateFormatFromApi(dateString: String): Date? {
        // Locale.ENGLISH keeps day and month names parseable whatever the device language. An
        // unparseable string makes parse throw rather than return null.
        return SimpleDateFormat(AumApp.getContext().getString(R.string.timestamp_last_modified_http_header),
                Locale.ENGLISH).parse(dateString)
    }

    /* Timestamp Date to string */
    fun getDate(unixTime: Long, dateFormat: Int, isUTC: Boolean = false): String? {
        // Input is in seconds. Any failure, such as an unknown resource id or a bad pattern,
        // yields null.
        return try {
            val date = Date(unixTime * 1000L)
            getSimpleDateFormat(dateFormat, isUTC).format(date)
        }
        catch (e: Exception) {
            null
        }
    }

    /* Unix timestamp to ago period */
    fun getAgo(timestamp: Long): String {
        val period = Period(timestamp * 1000L,
                System.currentTimeMillis(),
                PeriodType.yearMonthDayTime())
        val years = period.years
        val months = period.months
        // Days are not reduced by the weeks, so 10 days gives weeks 1 and shows "1 week". The days
        // branch is reached only below 7 days.
        val weeks = period.days / 7
        val days = period.days
        val hours = period.hours
        val minutes = period.minutes

        // The largest non-zero unit wins. Under a minute, or a future timestamp, falls through to
        // one minute.
        return if (years > 0)
            "$years " + AumApp.getQuantityString(R.plurals.year, years)
        else if (months > 0)
            "$months " + AumApp.getQuantityString(R.plurals.month, months)
        else if (weeks > 0)
            "$weeks " + AumApp.getQuantityString(R.plurals.week, weeks)
        else if (days > 0)
            "$days " + AumApp.getQuantityString(R.plurals.day, days)
        else if (hours > 0)
            "$hours " + AumApp.getQuantityString(R.plurals.hour, hours)
        else if (minutes > 0)
            "$minutes " + AumApp.getQuantityString(R.plurals.minute, minutes)
        else
            "1 " + AumApp.getQuantityString(R.plurals.minute, 1)
    }

    /* Timestamp comparison */
    fun isTimestampEqual(dateFormat: Int, unixTimeDate1: Long, unixTimeDate2: Long? = null): Boolean {
        return try {

            /* Formatters */
            val formatter: DateFormat = getSimpleDateFormat(dateFormat)

            /* Dates */
            val date1 = Date(unixTimeDate1 * 1000L)
            // Without a second timestamp, the current time is used. Equality follows the pattern's
            // granularity: with a day pattern, any two times on the same day match.
            val date2 = Date(unixTimeDate2?.times(1000L) ?: System.currentTimeMillis())

            /* Comparison */
            formatter.format(date1) == formatter.format(date2)
        }
        catch (e: Exception) {
            false
        }
    }

    /* Check timestamp is expired */
    fun isTimestampExpired(timestamp: Long?, ttl: Long): Boolean {

        // A null timestamp counts as 0, so it is expired whenever the clock in milliseconds
        // exceeds ttl.
        return System.currentTimeMillis() - (timestamp ?: 0L) > ttl
    }

    /* Check timestamp is today */
    fun isToday(unixTimeDate1: Long): Boolean {

        // Milliseconds are divided to seconds because getDate multiplies back. Both sides are
        // formatted with the day pattern and compared as strings.
        return  getDate(System.currentTimeMillis() / 1000L, R.string.timestamp_day_format) ==
                getDate(unixTimeDate1 / 1000L, R.string.timestamp_day_format)
    }

    /* Function to get Feature non-activable from Ttl */
    fun getFeatureNonActivableString(ttl: Long, nextAt: Long, ttlBaseString: Int): String {
        // Order matters: today is tested after the not-today branch, so the final tomorrow text
        // covers a non-today nextAt with ttl at most 172800000.
        return when {
            ttl <= 0L ->
                AumApp.getString(R.string.error)
            !isToday(nextAt) && ttl > 172800000L ->
                AumApp.getString(ttlBaseString, AumApp.getString(R.string.ttl_other_day, getDate(nextAt / 1000L, R.string.timestamp_day_format)))
            isToday(nextAt) ->
                AumApp.getString(ttlBaseString, AumApp.getString(R.string.ttl_today, getDate(nextAt / 1000L, R.string.timestamp_hour_format)))
            else ->
                AumApp.getString(ttlBaseString, AumApp.getString(R.string.ttl_tomorrow))
        }
    }

    /* Int milliseconds to Minutes:Seconds */
    fun getMinutesAndSeconds(milliseconds: Int): String {
        // Example: 65000 ms gives 65 s, then 1 minute and 5 s, shown as "1:05".
        var seconds = milliseconds.toLong() / 1000L
        val minutes = seconds / 60L
        seconds %= 60L

        return "$minutes:${if (seconds < 10L) "0" else ""}$seconds"
    }

    /* Secondes Long TTL to Minutes or Hour String */
    fun getHourOrMinutesFromSecondTtl(ttl: Long?): String {
        return getHourOrMinutesFromMilliSecondTtl(ttl?.times(1000L))
    }

    /* Milliseconds Long TTL to Minutes or Hour String */
    fun getHourOrMinutesFromMilliSecondTtl(ttl: Long?): String {
        if (ttl != null) {

            /* Convert in minutes */
            val ttlMinutes = ttl / 60000L

            return when {
                (ttlMinutes % 60) == 0L -> "${(ttlMinutes / 60).toInt()} ${AumApp.getQuantityString(R.plurals.hour, (ttlMinutes / 60).toInt())}"
                else -> "$ttlMinutes ${AumApp.getQuantityString(R.plurals.minute, ttlMinutes.toInt())}"
            }
        }
        else {
            return ""
        }
    }
}
