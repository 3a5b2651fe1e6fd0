package com.zoho.apptics.analytics

/** Told of every custom event before it is recorded. */
fun interface AppticsEventListener {
    fun onEvent()
}
