/*
 * Fills three Spinners with a hint entry followed by numbers for year, month and day, restores a
 * saved birthdate into them, and keeps the choice from falling after the day exactly 18 years
 * before today. init fills the lists, applies the stored value, then installs selection listeners.
 * Those listeners call checkMajorityLimits and, when it returns false, checkLeapYear; both rebuild
 * the month and day lists through setMonths and setDays. The three adapters, the listener and
 * today's date live in this singleton and are shared by every set of spinners passed in, and
 * getDate reads the selections back as year-month-day text.
 */
package com.zenneto.helper.dropdown

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.ui.base.dropdown.TextDropDownAdapter
import java.util.Calendar
import java.util.Locale

object BirthdateSpinnerHelper {

    /**
     * Days per month, indexed from 0 for January; February stays 28 here and is only widened to 29
     * by checkLeapYear.
     */
    val daysByMonth = listOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    /**
     * Read once when the object is first used, so today's day, month (0-based) and year stay fixed
     * for the rest of the process.
     */
    val calendar: Calendar = Calendar.getInstance()

    val todayDay: Int
    val todayMonth: Int
    val todayYear: Int
    val mDefaultMinimumYear: Int

    /**
     * Cached adapters, refilled in place by setDays, setMonths and setYears when the spinner
     * already has an adapter; one set serves every caller of this object.
     */
    var monthsSpinnerAdapter: TextDropDownAdapter? = null
    var daysSpinnerAdapter: TextDropDownAdapter? = null
    var yearsSpinnerAdapter: TextDropDownAdapter? = null

    var mListener: OnActionListener? = null

    init {
        todayDay    = calendar[Calendar.DAY_OF_MONTH]
        todayMonth  = calendar[Calendar.MONTH]
        todayYear   = calendar[Calendar.YEAR]

        // Latest year offered; with a current year Y the year list runs from Y-18 down to Y-99.
        mDefaultMinimumYear = todayYear - 18
    }


    fun init(dateYears: Spinner, dateMonths: Spinner, dateDays: Spinner, value: String?, listener: OnActionListener? = null) {
        this.mListener  = listener

        // Days start with 31 entries (January's length), so any saved day can be selected before
        // the month limits run.
        BirthdateSpinnerHelper.setMonths(dateMonths, 12)
        BirthdateSpinnerHelper.setDays(dateDays, daysByMonth[0])
        BirthdateSpinnerHelper.setYears(dateYears)

        // Initialize the spinner with the user's birthday
        try {
            val calendar = Calendar.getInstance()

            if (value != null && value.isNotEmpty()) {
                // parse throws on text that does not match the date_src pattern; the catch below
                // logs it and leaves every spinner on its hint.
                val date = TimestampHelper.getSimpleDateFormat(R.string.date_src).parse(value)

                calendar.time = date

                val age = todayYear - calendar[Calendar.YEAR]

                // Only ages up to 98 are applied, so the oldest listed year (Y-99) is never
                // restored here.
                if (age < 99) {
                    // Position 0 holds each hint, so day d sits at position d and the 0-based
                    // Calendar month needs +1. Years are listed newest first, so year X is at
                    // position mDefaultMinimumYear - X + 1; for example X = mDefaultMinimumYear -
                    // 4 lands at position 5.
                    dateDays.setSelection(calendar[Calendar.DAY_OF_MONTH])
                    dateMonths.setSelection(calendar[Calendar.MONTH] + 1)
                    dateYears.setSelection(mDefaultMinimumYear - calendar[Calendar.YEAR] + 1)
                }
            }
        } catch (e: Exception) {
            LogHelper.e(t = e)
        }

        // Listeners are attached only after the initial selections are set.
        setSpinnerListener(dateYears, dateMonths, dateDays)
    }


    fun setSpinnerListener(dateYears: Spinner, dateMonths: Spinner, dateDays: Spinner) {
        dateDays.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Mirrors the chosen text into the cached adapter before notifying the caller.
                daysSpinnerAdapter?.selectedItem = p0?.selectedItem as? String

                mListener?.onBirthdateModified()
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        dateMonths.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                monthsSpinnerAdapter?.selectedItem = p0?.selectedItem as? String

                // Hint selections skip the limit check. When checkMajorityLimits returns true,
                // days are already capped at today's day and the leap-year widening is skipped.
                if (p0?.selectedItem != AumApp.getString(R.string.dropdown_hint_month)
                    && !checkMajorityLimits(dateYears, dateMonths, dateDays)
                ) {
                    checkLeapYear(dateYears, dateMonths, dateDays)
                }

                mListener?.onBirthdateModified()
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        dateYears.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                yearsSpinnerAdapter?.selectedItem = p0?.selectedItem as? String

                if (p0?.selectedItem != AumApp.getString(R.string.dropdown_hint_year)
                    && !checkMajorityLimits(dateYears, dateMonths, dateDays)
                ) {
                    checkLeapYear(dateYears, dateMonths, dateDays)
                }

                mListener?.onBirthdateModified()
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    fun setDays(dateDays: Spinner, nbDays: Int) {
        val hintDay = AumApp.getString(R.string.dropdown_hint_day)

        val daysString = arrayListOf<String>()
        daysString.add(hintDay)
        daysString.addAll((1..nbDays).map {
            // Pads to two digits, so 7 becomes 07.
            java.lang.String.format(Locale.FRANCE, "%02d", it) }
        )

        // A new adapter is created when none is cached or the spinner has none; otherwise the
        // cached one is cleared and refilled.
        if (daysSpinnerAdapter == null || dateDays.adapter == null) {
            daysSpinnerAdapter = TextDropDownAdapter(daysString, hintDay, false)
            dateDays.adapter   = daysSpinnerAdapter
        } else {
            daysSpinnerAdapter?.clear()
            daysSpinnerAdapter?.addAll(daysString)
        }
    }

    fun setMonths(dateMonths: Spinner, nbMonths: Int) {
        val hintMonth = AumApp.getString(R.string.dropdown_hint_month)

        val monthsString = arrayListOf<String>()
        monthsString.add(hintMonth)
        monthsString.addAll((1..nbMonths).map {
            java.lang.String.format(Locale.FRANCE, "%02d", it) }
        )

        if (monthsSpinnerAdapter == null || dateMonths.adapter == null) {
            monthsSpinnerAdapter = TextDropDownAdapter(monthsString, hintMonth, false)
            dateMonths.adapter   = monthsSpinnerAdapter
        } else {
            monthsSpinnerAdapter?.clear()
            monthsSpinnerAdapter?.addAll(monthsString)
        }
    }

    fun setYears(dateYears: Spinner) {
        val hintYear = AumApp.getString(R.string.dropdown_hint_year)

        val yearsString = arrayListOf<String>()
        yearsString.add(hintYear)
        // 82 years, newest first, from mDefaultMinimumYear down to mDefaultMinimumYear - 81.
        yearsString.addAll(((mDefaultMinimumYear - 81)..mDefaultMinimumYear).reversed().map {
            it.toString()
        })

        if (yearsSpinnerAdapter == null || dateYears.adapter == null) {
            yearsSpinnerAdapter = TextDropDownAdapter(yearsString, hintYear, false)
            dateYears.adapter   = yearsSpinnerAdapter
        } else {
            yearsSpinnerAdapter?.clear()
            yearsSpinnerAdapter?.addAll(yearsString)
        }
    }


    fun checkLeapYear(dateYears: Spinner, dateMonths: Spinner, dateDays: Spinner) {
        // Returns without change when the year is the hint or not numeric.
        val year = (dateYears.selectedItem as? String)?.toIntOrNull() ?: return

        val leapYear = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)

        // Position 2 is February because position 0 is the hint. This only widens the list to 29;
        // the 28-day list comes from checkMajorityLimits, which runs first in both listeners.
        if (dateMonths.selectedItemPosition == 2 && leapYear) {
            setDays(dateDays, 29)
        }
    }

    /**
     * Returns true only when the newest allowed year and today's month are both selected. Example:
     * today is day 15 of month index 2. Choosing year mDefaultMinimumYear keeps months 01..03, and
     * then choosing 03 (position 3, monthPosition 2) leaves days 01..15. Any other year restores
     * all 12 months and the month's normal length.
     */
    fun checkMajorityLimits(dateYears: Spinner, dateMonths: Spinner, dateDays: Spinner): Boolean {
        try {
            // This is the 0-based month, or -1 while the month hint is selected; then
            // daysByMonth[-1] throws and the empty catch leaves the day list as it was.
            val monthPosition = dateMonths.selectedItemPosition - 1

            if (dateYears.selectedItemPosition != 0 && (dateYears.selectedItem as String).toInt() == mDefaultMinimumYear) {
                setMonths(dateMonths, todayMonth + 1)

                if (monthPosition == todayMonth) {
                    setDays(dateDays, todayDay)

                    return true
                }

                setDays(dateDays, daysByMonth[monthPosition])

                return false
            }

            setMonths(dateMonths, 12)
            setDays(dateDays, daysByMonth[monthPosition])
        } catch (e: Exception) {}

        return false
    }

    /**
     * Builds year-month-day text with a two-digit month and day. Any spinner still on its hint
     * fails toInt, so the result is null.
     */
    fun getDate(dateYears: Spinner, dateMonths: Spinner, dateDays: Spinner): String? {
        return try {
            val year = (dateYears.selectedItem as String).toInt()
            val month = java.lang.String.format(Locale.FRANCE, "%02d", (dateMonths.selectedItem as String).toInt())
            val day = java.lang.String.format(Locale.FRANCE, "%02d", (dateDays.selectedItem as String).toInt())
            "$year-$month-$day"
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Called after every day, month or year selection, once the lists have been adjusted.
     */
    interface OnActionListener {
        fun onBirthdateModified()
    }
}
