package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads the remote log files (`files/apptics-logs`, each named by the range of log file numbers
 * it holds) oldest first, while remote logging is enabled and tracking is opted in; a sent file is
 * deleted, a failed one stays for the next sync.
 */
class RemoteLogsManagerImpl(
    internal val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val deviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val authProtocol: AppticsAuthProtocol
) : RemoteLogsManager {

    internal val retryPolicy = RetryPolicy()

    /** Sends one batch with the current device's token. */
    internal inner class RetryPolicy {
        suspend fun retry(
            fromLogFileNumber: Int,
            toLogFileNumber: Int,
            request: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
        ): AppticsResponse {
            DebugLogger.logDebug("AppticsRemoteLogger - sending log files $fromLogFileNumber to $toLogFileNumber")
            return authProtocol.makeNetworkRequestWithAuth(deviceManager.getDeviceRowId(), userManager.getRetryCounter().get(), request)
        }
    }

    override fun isEnabled(): Boolean = preferences.getBoolean("remote_logs_enabled", false)

    override fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("remote_logs_enabled", enabled).apply()
    }

    override suspend fun uploadLogs(): Unit = withContext(Dispatchers.IO) {
        if (!isEnabled() || !deviceTrackingState.isDeviceTrackingOptedIn()) return@withContext
        val files = File(context.filesDir, "apptics-logs").listFiles()?.sortedWith(GetFileToSyncComparator()) ?: return@withContext
        for (file in files) {
            if (!sendLogs(this@RemoteLogsManagerImpl, file.name, file.readText()).isSuccess) break
            file.delete()
        }
    }
}
