package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.feedback.IZAFeedbackManager

interface IZAFeedbackModule {
    val activity: Activity?

    val context: Context

    val preferences: SharedPreferences

    fun getDeviceMetaInfo(): IZADeviceMetaInfo

    val feedbackManager: IZAFeedbackManager
}
