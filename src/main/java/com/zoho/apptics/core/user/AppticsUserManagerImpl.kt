/*
 * Keeps the locally stored Apptics user row in step with the server. Calls that change tokens, the
 * tracking flag or the old-SDK flag write straight through the user DAO inside appticsDB.execute.
 * setSyncState runs syncUser while holding a mutex. syncUser sends the row's status, app version,
 * group and validated user properties to the server, then saves what comes back. The current
 * user's row id is cached in an AtomicInteger that reset and addUserProperty update and
 * getRetryCounter hands out. User-change notices reach moduleUpdates only after
 * registerModuleUpdates has been called.
 */
package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.encrypt as encryptBody
import com.zoho.apptics.core.execute
import com.zoho.apptics.core.isNetworkConnected as isConnected
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.platform
import com.zoho.apptics.core.getSdkVersion as sdkVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

/**
 * Only syncUser uses the network, JWT and device managers; the other methods just read and write
 * the user table.
 */
internal class AppticsUserManagerImpl(private val context: Context, private val appticsNetwork: AppticsNetwork,private val appticsDB: AppticsDBWrapper, private val appticsJwtManager: AppticsJwtManager, private val appticsDeviceManager: AppticsDeviceManager):
    AppticsUserManager {

    companion object{
        const val DEFAULT_INT = 0
    }

    /**
     * Held for the whole of setSyncState, including the retry, so only one sync runs at a time;
     * the Mutex is not reentrant, so nothing called under it may lock it again.
     */
    private val semaphore = Mutex()

    /**
     * Null until registerModuleUpdates is called; every notify call is skipped while it is null.
     */
    private var moduleUpdates: AppticsModuleUpdatesImpl? = null

    /**
     * -1 means no row id is known; the same instance is returned by getRetryCounter, so outside
     * callers see and can change this value.
     */
    private val userRowId = AtomicInteger(-1)

    override fun registerModuleUpdates(moduleUpdates: AppticsModuleUpdatesImpl) {
        this.moduleUpdates = moduleUpdates
    }

    override fun reset() {
        // Fire-and-forget: reset returns before the id is stored, and the id becomes -1 when there
        // is no current user.
        CoroutineScope(Dispatchers.IO).launch {
            userRowId.set(fetchUserId()?.rowId ?: -1)
        }
    }

    override suspend fun addUserProperty(appticsId: String, userId: String?): Unit = withContext(Dispatchers.IO) {
        val userInfo = appticsDB.execute {
            userDao().updateTokens(appticsId, userId ?: "")
        } ?: return@withContext
        // Only a row that was current is demoted; the cached row id is cleared so it no longer
        // points at that row, and the listener is told only after the change is written.
        if (!userInfo.isCurrent) return@withContext
        userInfo.isCurrent = false
        userRowId.set(-1)
        appticsDB.execute {
            userDao().updateUser(userInfo)
        }
        moduleUpdates?.onUserChange()

    }

    /**
     * Returns whatever the DAO's deleteUser call yields for this id and does nothing else.
     */
    override suspend fun fetchUser(appticsId: String): AppticsUserInfo? {
        return appticsDB.execute {
            userDao().deleteUser(appticsId)
        }
    }

    override suspend fun fetchUserId(): AppticsUserInfo? = withContext(Dispatchers.IO) {
        appticsDB.execute {
            userDao().getCurrentUser()
        }
    }

    /**
     * Same token update as addUserProperty but without demoting the row, clearing the cached id or
     * notifying.
     */
    override suspend fun updateUserDetails(appticsId: String, userId: String?): AppticsUserInfo? {
        val userInfo = appticsDB.execute {
            userDao().updateTokens(appticsId, userId ?: "")
        }
        return userInfo
    }

    override suspend fun resolveUser(appticsId: String) {
        withContext(Dispatchers.IO) {
            val userInfo = appticsDB.execute {
                userDao().deleteUser(appticsId)
            }
            // Setting fromOldSDK makes the next syncUser go past its skip check; syncUser clears
            // the flag after a successful call.
            userInfo?.let {
                it.fromOldSDK = true
                appticsDB.execute {
                    userDao().updateUser(it)
                }
            }
        }
    }

    /**
     * Plain lookup by row id; syncUser uses it both before the request and to reload the row
     * afterwards.
     */
    override suspend fun setUserStatus(rowId: Int): AppticsUserInfo? {
        return appticsDB.execute {
            userDao().getUserById(rowId)
        }
    }

    override suspend fun getUserInfo(): Boolean {
        val userInfo = fetchUserId()
        // With no current user row this reports true.
        return userInfo?.isCustomerTracked ?: true
    }

    override suspend fun updateUserInfo(isTracking: Boolean, userInfo: AppticsUserInfo?){
            userInfo ?: return
            // Rows with an empty orgId are left as they are, so the flag is stored only for users
            // in a group.
            if (userInfo.orgId.isNotEmpty()) {
                userInfo.isCustomerTracked = isTracking
                appticsDB.execute {
                    userDao().updateUser(userInfo)
                }
            }

    }

    override suspend fun setSyncState(rowId: Int, forceRefresh: Boolean): AppticsResponse {
        return withContext(Dispatchers.IO) {
            semaphore.withLock {
                var response: AppticsResponse? = null
                // The first attempt uses the cached token.
                response = withContext(Dispatchers.IO) {
                    syncUser(rowId, refresh = false)
                }
                // Only one retry is made, with a refreshed token, and its result is returned even
                // if it fails too; any other status is returned unchanged.
                if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    response = withContext(Dispatchers.IO) {
                        syncUser(rowId, refresh = true)
                    }
                }
                // The listener fires whenever forceRefresh is set, whatever the response.
                if (forceRefresh) {
                    moduleUpdates?.onUserChange()
                }
                response
            }
        }
    }

    override fun getRetryCounter() = userRowId

    private suspend fun syncUser(rowId: Int, refresh: Boolean): AppticsResponse {
        val userInfo = setUserStatus(rowId) ?: return AppticsResponse.errorResponse()
        val userProperties =  try {
            userInfo.userProperties?.let { JSONObject(it) }
        } catch (e: Exception) {
           DebugLogger.logError("AppticsUser: Error parsing user properties JSON", e)
            null
        }
        // optLong gives 0 for a missing key, so properties without timestamps count as 0 <= 0,
        // meaning nothing new to send.
        val lastSyncedTime = userProperties?.optLong("lastSyncedTime") ?: 0L
        val updatedTime = userProperties?.optLong("updatedTime") ?: 0L
        // Skipped only when all four hold, e.g. userId "u1", updatedTime 500, lastSyncedTime 900,
        // blank orgId, not from the old SDK.
        if (userInfo.userId.isNotEmpty() && updatedTime <= lastSyncedTime &&
            (userInfo.orgId.isBlank() ||
                    userInfo.appticsOrgId.isNotBlank()) &&
            !userInfo.fromOldSDK
        ) {
            return AppticsResponse.skippedResponse()
        }
        // Being offline is an error rather than a skip, so callers can tell it apart from "nothing
        // to do".
        if (!this@AppticsUserManagerImpl.context.isConnected()) {
            return AppticsResponse.errorResponse()
        }
        val zuid = appticsDeviceManager.getDeviceInfo() ?: return AppticsResponse.skippedResponse()
        if (zuid.zuid.isEmpty()) {
            return AppticsResponse.skippedResponse()
        }
        // A null token is an error; a refresh happens only on the retry from setSyncState.
        val token =
            appticsJwtManager.getPrivilegedToken(zuid.zuid, refresh) ?: return AppticsResponse.errorResponse()
        val body = JSONObject()
        body.put("status", 1)
        // The app version stored on the row wins; the context's current one is used only when the
        // row has none.
        if (userInfo.appVersionId.isNotBlank()) {
            body.put("appversionid", userInfo.appVersionId)
        } else {
            body.put("appversionid", getAppVersionId(this@AppticsUserManagerImpl.context))
        }
        if (userInfo.orgId.isNotBlank()) {
            body.put("customergroupid", userInfo.orgId)
        }
        body.put("mam", userInfo.mam)

        // Properties go out only when they changed after the last sync.
        if (updatedTime > lastSyncedTime) {
            userProperties?.let {userProp ->
                val data =  userProp.optJSONObject("data") ?: JSONObject()
                val datatype = userProp.optJSONObject("datatype") ?: JSONObject()

                val userPropErrorChars = JSONArray()
                val maxLenExceeded = JSONArray()
                var validUserProp = JSONObject()
                validUserProp.put("data", JSONObject())
                validUserProp.put("datatype", JSONObject())

                // index counts every key, valid or not, so the 46th key and later always go to
                // maxLenExceeded. The other checks run in order and the first match rejects the
                // key: key over 50 chars, String value over 255 chars, date_of_birth not a Long,
                // email_address not matching the pattern.
                var index = 0
                for (key in data.keys()) {
                    index ++
                    if(index > 45){
                        //Limited number of properties
                        maxLenExceeded.put(key)
                    }else if(key.length > 50){
                        //Invalid key length
                        userPropErrorChars.put(key)
                    }else if(data.get(key) is String
                        && data.getString(key).length > 255){
                        //Invalid key value length
                        userPropErrorChars.put(key)
                    }else if(key == "date_of_birth"
                        && data.get(key) !is Long){
                        // date_of_birth should be Long
                        userPropErrorChars.put(key)
                    }else if(key == "email_address"
                        && !Pattern.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$", data.getString(key))){
                        // validating email
                        userPropErrorChars.put(key)
                    }else{
                        // Each kept key must also exist in datatype, since get there is not
                        // optional.
                        validUserProp.getJSONObject("data").put(key, data.get(key))
                        validUserProp.getJSONObject("datatype").put(key, datatype.get(key))
                    }
                }
                // Appending errors message if present
                if(userPropErrorChars.length() > 0 || maxLenExceeded.length() > 0){
                    // The message array is added only when something was rejected; the code 103
                    // entry for per-key rejections comes before the code 102 entry for overflow.
                    validUserProp.put("message", JSONArray())
                    if(userPropErrorChars.length() > 0){
                        val errorChars = JSONObject()
                        errorChars.put("code", 103)
                        errorChars.put("keys", userPropErrorChars)
                        validUserProp.getJSONArray("message").put(errorChars)
                    }
                    if(maxLenExceeded.length() > 0){
                        val maxLenExceededJson = JSONObject()
                        maxLenExceededJson.put("code", 102)
                        maxLenExceededJson.put("keys", maxLenExceeded)
                        validUserProp.getJSONArray("message").put(maxLenExceededJson)
                    }
                }
                // Checking for payload too large
                if(validUserProp.toString().length > 18000){
                    // If the serialized object exceeds 18000 chars (e.g. 18001), all data is
                    // dropped and only a code 104 message is sent.
                    validUserProp = JSONObject()
                    val errorMessage = JSONArray()
                    val payloadTooLarge = JSONObject()
                    payloadTooLarge.put("code", 104)
                    errorMessage.put(payloadTooLarge)
                    validUserProp.put("message", errorMessage)
                }
                // Sent even when no key passed, as empty data and datatype objects.
                body.put("userproperties", validUserProp)
            }
        }

        // Any exception from encrypting, building or sending becomes an error response.
        val response = runCatching {
            val encryptedBody = context.encryptBody(body.toString())
            val request = AppticsHttpService.buildRequest(
                token = "Bearer $token",
                appId = zuid.appId, packageName = zuid.packageName,
                zuid = zuid.zuid, body = encryptedBody,
                sdkVersion = sdkVersion(),
                platform = platform(),
                deviceKey = zuid.deviceAuthKey, model = zuid.model
            )
            this@AppticsUserManagerImpl.appticsNetwork.callWith(request, false)
        }.getOrNull() ?: return AppticsResponse.errorResponse()
        // A failed response goes back untouched so setSyncState can check its status code; the row
        // is not changed.
        if (!response.isSuccess) {
            return response
        }
        // The row is reloaded by id and these server values are written onto the fresh copy.
        val userInfoResponse = setUserStatus(rowId) ?: return AppticsResponse.errorResponse()
        // getString requires userid in a successful payload; this read is outside runCatching.
        userInfoResponse.userId = response.dataJson.getString("userid")
        userInfoResponse.fromOldSDK = false
        // The server's token replaces the one used only when the payload has one.
        val newToken = response.dataJson.takeIf { it.has("token") }?.getString("token") ?: token
        if (response.dataJson.has("customergroupid")) {
            userInfoResponse.appticsOrgId = response.dataJson.getString("customergroupid")
        }
        if (response.dataJson.has("customergrouptracking")) {
            userInfoResponse.isCustomerTracked =
                response.dataJson.getBoolean("customergrouptracking")
        }

        // Stamping lastSyncedTime with the current time makes later syncs skip until updatedTime
        // moves past it; if the stored text cannot be parsed, null is saved.
        val syncedUserProperties = userInfoResponse.userProperties?.let {
            try {
                JSONObject(userInfoResponse.userProperties!!)
            } catch (e: Exception) {
               null
            }
        }
        syncedUserProperties?.apply {
            remove("lastSyncedTime")
            put("lastSyncedTime", System.currentTimeMillis())
        }
        userInfoResponse.userProperties = syncedUserProperties?.toString()
        // The token is saved before the row is written.
        appticsJwtManager.saveUserToken(zuid.zuid, userInfoResponse.userId, newToken)
        appticsDB.execute {
            userDao().updateUser(userInfoResponse)
        }
        return response
    }

}
