package com.zoho.apptics.core

/** The debug view's periodic flush (DebugViewImpl), started and stopped by the lifecycle dispatcher. */
interface DebugView {
    fun startSync()
    fun stopSync()
}
