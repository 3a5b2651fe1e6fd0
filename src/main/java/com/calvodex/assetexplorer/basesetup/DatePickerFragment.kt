/*
 * Shows a date picker for a host activity and passes the picked day to a callback property as
 * epoch milliseconds. onCreateDialog opens the dialog on the preset date, or on today, and applies
 * any bounds. onDateSet turns the chosen year, month and day into the start of that day. The
 * callback must be set before the user confirms, or the choice is dropped.
 */
package com.calvodex.assetexplorer.basesetup

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/** Date picker dialog, optionally bounded by a minimum and maximum date. */
class DatePickerFragment(
    private val context: Activity,
    private val date: Long = 0,
    private val initialValue: Long = 0,
    private val endValue: Long = 0
) : DialogFragment(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Receives the start of the picked day in milliseconds; if it is null, onDateSet discards the
     * result.
     */
    var getDateValueFromDatePicker: ((Long) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        // Zero means no preset date, so the dialog opens on the current day.
        if (date != 0L) c.timeInMillis = date

        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // A maximum is applied only together with a minimum; an endValue given without
        // initialValue is ignored.
        return when {
            (initialValue != 0L && endValue != 0L) -> {
                DatePickerDialog(context, this, year, month, day).apply {
                    datePicker.minDate = initialValue
                    datePicker.maxDate = endValue
                }
            }
            (initialValue != 0L) -> {
                DatePickerDialog(context, this, year, month, day).apply { datePicker.minDate = initialValue }
            }
            else -> DatePickerDialog(context, this, year, month, day)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val actualTime = getDate(year, month, dayOfMonth)
        getDateValueFromDatePicker?.invoke(actualTime)
    }

    // Start of the chosen day in local time, in milliseconds
    private fun getDate(year: Int, month: Int, dayOfMonth: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

}
