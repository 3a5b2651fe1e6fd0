/*
 * Shared helpers for reading the app's version name, URL-encoding text, converting between
 * dd/MM/yyyy text and epoch milliseconds, and passing exceptions to the application's handler. The
 * first two helpers call that handler when they fail.
 */
package com.calvodex.assetexplorer.utils

import android.content.Context
import android.content.pm.PackageManager
import com.calvodex.assetexplorer.basesetup.AssetApplication
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object AssetUtilsKotlin {

    fun getVersionName(context: Context): String {
        var versionName: String
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            handleException(e)
            // Fallback used when the package manager cannot find this package.
            versionName = "1.0"
        }
        return versionName
    }

    @JvmStatic
    fun enCodeString(value: String?): String? {
        // This stays null if encoding throws, so callers must handle a null result. Otherwise
        // spaces become "+" and reserved characters become percent escapes, so "a b&c" gives
        // "a+b%26c".
        var encode: String? = null
        try {
            encode = URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            handleException(e)
        }
        return encode
    }

    @Throws(ParseException::class)
    fun dateToMillis(date: String?): Long {
        // Text parses to local midnight, and text that does not match throws ParseException.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        return simpleDateFormat.parse(date).time
    }

    fun millisToDate(millis: Long?): String {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        // millis must not be null, because !! throws on null.
        return simpleDateFormat.format(Date(millis!!))
    }

    fun handleException(e: Exception?) {
        if (e != null) {
            AssetApplication.instance.handleException(e)
        }

    }
}
