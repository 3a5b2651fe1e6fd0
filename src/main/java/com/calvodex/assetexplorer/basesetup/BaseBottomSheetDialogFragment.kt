/*
 * Serves as a base for the app's bottom sheets. It applies DialogStyle on creation and offers a
 * spinner dialog, toasts, theme colour lookups and ProgressBar show and hide extensions, while
 * logout is handed to the host activity.
 */
package com.calvodex.assetexplorer.basesetup

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvodex.assetexplorer.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until showProgress first runs; each call replaces it with a new dialog.
     */
    var progress: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    /**
     * Outside touches do not cancel this dialog, but cancelable is never turned off, so the back
     * key still can.
     */
    open fun showProgress(message: String) {
        progress = ProgressDialog(activity)
        progress?.setCanceledOnTouchOutside(false)
        progress?.setMessage(message)
        progress?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress?.isIndeterminate = true
        progress?.show()
    }

    open fun dismissProgress() {
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
    }

    open fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Assumes the host is a BaseActivityKotlin; any other host, or none, makes the cast throw.
     */
    open fun logoutUser(statusCode: Int) {
        (activity as BaseActivityKotlin).logoutUser(statusCode)
    }

    open fun fetchPrimaryColor() : Int {
        val typedValue = TypedValue()
        // Resolves colorPrimary through the context's theme. getColor returns 0 if the attribute
        // is not set, and recycle hands the array back for reuse.
        val typedArray = requireContext().obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val resultColor = typedArray.getColor(0, 0)
        typedArray.recycle()
        return resultColor
    }

    open fun fetchSurfaceColor() : Int {
        val typedValue = TypedValue()
        val typedArray = requireContext().obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorOnSurface))
        val resultColor = typedArray.getColor(0, 0)
        typedArray.recycle()
        return resultColor
    }

    /**
     * These are member extensions usable inside subclasses; INVISIBLE hides the bar but keeps its
     * layout space.
     */
    fun ProgressBar.showProgress() {
        visibility = View.VISIBLE
    }

    fun ProgressBar.dismissProgress() {
        visibility = View.INVISIBLE
    }
}
