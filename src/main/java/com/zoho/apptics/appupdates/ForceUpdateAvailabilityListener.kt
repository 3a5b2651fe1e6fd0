/*
 * Resumes a suspended coroutine with the AppUpdateInfo when the Play task succeeds with an
 * available update that allows the immediate type. It resumes with null on any other outcome,
 * including task failure. checkForForceUpdateAvailability attaches it to the task.
 */
package com.zoho.apptics.appupdates

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

internal class ForceUpdateAvailabilityListener(private val continuation: CancellableContinuation<AppUpdateInfo?>) : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (task.isSuccessful) {
            val info = task.result
            if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            )
                continuation.resume(task.result)
            else continuation.resume(null)
        } else continuation.resume(null)
    }
}
