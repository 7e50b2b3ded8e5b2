package com.zenneto.extension

import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * Business Class which contains methods to manage dates with JodaTime
 **/
object DateTimeExtension {

    /**
     * Seconds left until the aimed date. The hour and minute of this are reset before aiming, but
     * seconds and millis are kept, e.g. 14:37:25 with aimingHours 1 gives 01:00:25.
     */
    fun DateTime.getRemainingAimedDateTimeInSeconds(
        plusMonths: Int = 0,
        plusDays: Int = 0,
        aimingHours: Int = 0,
        aimingMinutes: Int = 0,
    ) = getRemainingTime(
        this.getAimingDateInMillis(plusMonths, plusDays, aimingHours, aimingMinutes)
    )

    /**
     * Get aiming date time in millis
     *
     * @param plusMonths months added simultaneously
     * @param aimingHours hour to aim DF: 1:00:00
     * @param aimingMinutes minutes to aim DF: 0:01:00
     *
     * @return aiming date time in millis
     **/
    fun DateTime.getAimingDateInMillis(
        plusMonths: Int = 0,
        plusDays: Int = 0,
        aimingHours: Int = 0,
        aimingMinutes: Int = 0,
    ): Long = this
        .plusMonths(plusMonths)
        .plusDays(plusDays)
        .minusMinutes(minuteOfHour)
        .minusHours(hourOfDay)
        .plusHours(aimingHours)
        .plusMinutes(aimingMinutes)
        .millis

    fun DateTime.futureMillisWithSecondsAdded(plusSeconds: Int): Long {
        return this.plusSeconds(plusSeconds).millis
    }
    /**
     * Never negative: a target at or before now gives 0.
     */
    fun getRemainingTime(aimingDateTime: Long): Int {
        return if (aimingDateTime > System.currentTimeMillis()) {
            TimeUnit.MILLISECONDS.toSeconds(aimingDateTime - System.currentTimeMillis())
                .toInt()
        } else 0
    }

    /**
     * Same as the extension, from the given date; millisecond sets the millisecond of the second
     * (kept as is by default).
     */
    @JvmName("aimingDateInMillisOf")
    fun getAimingDateInMillis(
        dateTime: DateTime,
        plusMonths: Int = 0,
        plusDays: Int = 0,
        aimingHours: Int = 0,
        aimingMinutes: Int = 0,
        millisecond: Int = dateTime.millisOfSecond,
    ): Long = dateTime.withMillisOfSecond(millisecond).getAimingDateInMillis(plusMonths, plusDays, aimingHours, aimingMinutes)

    @JvmName("futureMillisWithSecondsAddedOf")
    fun futureMillisWithSecondsAdded(dateTime: DateTime, plusSeconds: Int): Long = dateTime.futureMillisWithSecondsAdded(plusSeconds)
}
