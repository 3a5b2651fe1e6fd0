package com.zoho.apptics.core.device

/** Told when the user changes the tracking (consent) choice. */
interface AppticsTrackingStateChangeListener {
    fun onStateChange()
}
