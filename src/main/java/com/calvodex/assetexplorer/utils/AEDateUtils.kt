/*
 * Converts between epoch milliseconds and date text in two patterns, and returns parsed
 * millisecond values as decimal strings. One pattern comes from the app's date_format string
 * resource, read through the application context. The other pattern is fixed. Each call builds a
 * new SimpleDateFormat that uses the default locale and time zone.
 */
package com.calvodex.assetexplorer.utils

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object AEDateUtils {

    /**
     * This is read once, when the object is first touched, so AssetApplication.instance must
     * already be set before any method here runs.
     */
    private val assetInstance = AssetApplication.instance

    fun convertMsToDateFormat(ms: Long): String {
        val simpleDateFormat =
            SimpleDateFormat(assetInstance.getmContext().getString(R.string.date_format))
        return simpleDateFormat.format(Date(ms))
    }
    
    fun convertMsToDateTimeFormat(ms: Long): String {
        // hh is the 12-hour clock and aa is the AM/PM marker. Seconds are not kept, so a value
        // passed through here and then convertDateTimeToMs comes back cut down to the start of its
        // minute.
        val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy : hh mm aa")
        return simpleDateFormat.format(Date(ms))
    }

    fun convertDateToMs(dateText: String): String {
        val simpleDateFormat =
            SimpleDateFormat(assetInstance.getmContext().getString(R.string.date_format))
        val millis = simpleDateFormat.parse(dateText).time
        return millis.toString()
    }
    
    @Throws(ParseException::class)
    fun convertDateTimeToMs(dateText: String): String {
        val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy : hh mm aa")
        val millis = simpleDateFormat.parse(dateText).time
        return millis.toString()
    }
    
}
