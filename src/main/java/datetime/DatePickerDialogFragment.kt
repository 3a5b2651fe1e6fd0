package datetime

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Date (and, unless "is_need_to_hide_time" is set, time) picker for one form field. Arguments:
 * "field_key", "default_time", "min_date", "max_date" (0 = no bound) and "disable_past_date". The
 * picked moment goes to [dateSelectionListener] with the field key.
 */
class DatePickerDialogFragment : DialogFragment() {

    /** Receives the picked moment; screens set it again when the dialog is restored. */
    interface DateSelectionListener {
        fun onDateSelected(fieldKey: String, timeMillis: Long)
    }

    var dateSelectionListener: DateSelectionListener? = null

    /** The same result for screens that take it as a function of (field key, time). */
    var onDateSelected: ((String, Long) -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val fieldKey = args.getString("field_key") ?: ""
        val calendar = Calendar.getInstance()
        val defaultTime = args.getLong("default_time", 0L)
        if (defaultTime > 0L) calendar.timeInMillis = defaultTime
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                calendar.set(year, month, day)
                if (args.getBoolean("is_need_to_hide_time", false)) {
                    deliver(fieldKey, calendar.timeInMillis)
                } else {
                    TimePickerDialog(requireContext(), { _, hour, minute ->
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        deliver(fieldKey, calendar.timeInMillis)
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
                }
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        val minDate = if (args.getBoolean("disable_past_date", false)) {
            maxOf(args.getLong("min_date", 0L), System.currentTimeMillis())
        } else args.getLong("min_date", 0L)
        if (minDate > 0L) dialog.datePicker.minDate = minDate
        val maxDate = args.getLong("max_date", 0L)
        if (maxDate > 0L) dialog.datePicker.maxDate = maxDate
        return dialog
    }

    private fun deliver(fieldKey: String, timeMillis: Long) {
        dateSelectionListener?.onDateSelected(fieldKey, timeMillis)
        onDateSelected?.invoke(fieldKey, timeMillis)
    }
}
