/*
 * Contract that gives feedback code its host handles: the current activity, a context, shared
 * preferences, a device metadata snapshot and the feedback manager.
 */
package com.zoho.apptics.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.feedback.IZAFeedbackManager;

public interface IZAFeedbackModule {
    Activity getActivity();

    Context getContext();

    SharedPreferences getPreferences();

    IZADeviceMetaInfo getDeviceMetaInfo();

    IZAFeedbackManager getFeedbackManager();
}
