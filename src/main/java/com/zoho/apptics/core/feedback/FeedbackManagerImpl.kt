/*
 * Stores user feedback and its attachments in the local database, then uploads them in stages that
 * report WorkManager results. submitFeedback builds a FeedbackEntity, inserts it, and stores
 * attachment rows keyed by the new row id. fetchFeedback then loads that row. If feedbackId is
 * still -1 it sends the feedback and saves the returned feedid, and then syncAttachments uploads
 * each attachment. A feedback row is deleted once no attachments remain, is retried while some
 * remain, and is dropped after three failed sends.
 */
package com.zoho.apptics.core.feedback

import androidx.work.Data
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker.Result.Retry
import androidx.work.ListenableWorker.Result.Success
import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.withAppticsDB
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackManagerImpl internal constructor(
    internal val context: Context,
    internal val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager
) : IZAFeedbackManager {

    /**
     * removeFeedback launches its work on this dispatcher, while the suspend methods switch to
     * Dispatchers.IO themselves.
     */
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun removeFeedback(feedId: Int) {
        // The launch returns at once, so the caller gets no signal of completion or failure.
        // Attachments are deleted before the feedback row so that none are left keyed to a removed
        // row id.
        CoroutineScope(workerDispatcher).launch {
            withAppticsDB(appticsDB) { db ->
                db.attachmentDao().deleteByFeedbackRowId(feedId)
                db.feedbackDao().deleteByRowId(feedId)
            }
        }
    }

    /**
     * This only reads the stored feedback rows; nothing is sent to the server here.
     */
    override suspend fun syncFeedbacks() = withContext(Dispatchers.IO) {
        withAppticsDB(appticsDB) { db -> db.feedbackDao().getAll() }
    }

    override suspend fun submitFeedback(
        email: String,
        subject: String?,
        message: String?,
        category: String?,
        logFileBuilder: StringBuilder?,
        diagnosticsFileBuilder: StringBuilder?,
        attachmentList: ArrayList<String>
    ) = withContext(Dispatchers.IO) {
        // -1 marks "nothing stored"; fetchFeedback checks for it before reading the
        // database.
        val feedbackEntity = buildFeedbackEntity(email, subject, message, category) ?: return@withContext -1

        // The insert's Long row id is narrowed to Int. A null result from the wrapper ends the
        // call with -1, and then no attachments are stored.
        val feedbackRowId = withAppticsDB(appticsDB) { db ->
            DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
            DebugLogger.debug("Feedback entity has been inserted in the database.")
            db.feedbackDao().insertFeedback(feedbackEntity)
        }?.toInt() ?: return@withContext -1

        // Attachments are built only after the insert because each one carries the feedback's row
        // id.
        val attachments = createAttachments(feedbackRowId, logFileBuilder, diagnosticsFileBuilder, attachmentList)
        withAppticsDB(appticsDB) { db -> db.attachmentDao().insertAttachments(attachments) }

        feedbackRowId
    }

    override suspend fun submitFeedbackWithLogs(
        email: String,
        subject: String?,
        message: String?,
        category: String?,
        logFileBuilder: StringBuilder?,
        diagnosticsFileBuilder: StringBuilder?,
        attachmentList: ArrayList<String>
    ) = withContext(Dispatchers.IO) {
        // A -1 returned by submitFeedback passes straight through, and fetchFeedback answers it
        // with Failure.
        val feedbackRowId = submitFeedback(email, subject, message, category, logFileBuilder, diagnosticsFileBuilder, attachmentList)
        fetchFeedback(feedbackRowId)
    }

    /**
     * The result is typed Any but is always a WorkManager Failure, Retry or Success. Failure means
     * the row is missing or was dropped; Retry means this run should be repeated.
     */
    override suspend fun fetchFeedback(id: Int): Any {
        if (id == -1) {
            return Failure()
        }

        val feedbackEntity = withAppticsDB(appticsDB) { db -> db.feedbackDao().getFeedback(id) } ?: return Failure()

        // A feedback that failed to sync three times is dropped together with its attachments.
        if (feedbackEntity.syncFailedCounter >= 3) {
            withAppticsDB(appticsDB) { db ->
                db.attachmentDao().deleteByFeedbackRowId(feedbackEntity.rowId)
                db.feedbackDao().deleteFeedback(feedbackEntity)
            }

            DebugLogger.debug("Feedback sync threshold limit was exceeded. FeedbackEntity and attachments were deleted.")
            DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

            return Failure()
        }


        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

        return with(feedbackEntity) {
            // A feedbackId of -1 means the feedback itself still has to be sent. Any other value
            // skips straight to uploading the remaining attachments.
            if (feedbackId == -1L) {
                val appticsResponse  = appticsAuthProtocol(deviceRowId, userRowId) { sendFeedbackBlock(feedbackEntity) }

                handleFeedbackResponse(feedbackEntity, appticsResponse)
            } else {
                syncAttachments(feedbackEntity)
            }
        }
    }

    private suspend fun handleFeedbackResponse(feedbackEntity: FeedbackEntity, appticsResponse: AppticsResponse) = with(feedbackEntity) {
        // The id is taken only from a successful response. A failed response, or one without
        // "feedid", yields 0. For example, with syncFailedCounter at 2, one more failure saves 3
        // and returns Retry, and the next fetchFeedback deletes the row.
        val feedId = appticsResponse.takeIf { it.isSuccess }?.responseJson?.optLong("feedid") ?: 0L

        if (feedId == 0L) {
            syncFailedCounter++
            withAppticsDB(appticsDB) { db -> db.feedbackDao().updateFeedback(feedbackEntity) }
            Retry()
        } else {
            // The server id is saved before attachments are uploaded, so a later run that retries
            // attachments does not send the feedback again.
            this.feedbackId = feedId
            withAppticsDB(appticsDB) { db -> db.feedbackDao().updateFeedback(feedbackEntity) }
            syncAttachments(feedbackEntity)
        }
    }

    /**
     * Log and diagnostics attachments come first, one each when given, followed by one
     * image-flagged entry per path in attachmentList. Each entry gets the same feedback row id.
     */
    internal fun createAttachments(
        feedbackId: Int,
        logFileBuilder: StringBuilder?,
        diagnosticsFileBuilder: StringBuilder?,
        attachmentList: ArrayList<String>
    ): ArrayList<AttachmentEntity> {
        val attachmentEntityList = ArrayList<AttachmentEntity>()

        if (logFileBuilder != null) {
            // The file name joins the current millis and the row id; for example, millis 1700 and
            // id 5 give "1700-logFilewithFeedId5".
            val logFile = saveCompressedToFile(
                logFileBuilder,
                "${System.currentTimeMillis()}-logFilewithFeedId$feedbackId"
            )

            // If compression fails the file is null, the log attachment is silently left out, and
            // submission still goes ahead.
            logFile?.let {
                val logAttachmentEntity = AttachmentEntity(feedbackId).apply {
                    isLogFile = true
                    fileUri = it.absolutePath
                }
                attachmentEntityList.add(logAttachmentEntity)
            }
        }

        if (diagnosticsFileBuilder != null) {
            val diagnosticsFile = saveCompressedToFile(
                diagnosticsFileBuilder,
                "${System.currentTimeMillis()}-diagnosticsFilewithFeedId$feedbackId"
            )

            diagnosticsFile?.let {
                val diagnosticsAttachmentEntity = AttachmentEntity(feedbackId).apply {
                    isDiagnosticsFile = true
                    fileUri = diagnosticsFile.absolutePath
                }
                attachmentEntityList.add(diagnosticsAttachmentEntity)
            }
        }

        attachmentList.forEach { inputPath ->
            val inputFileAttachmentEntity = AttachmentEntity(feedbackId).apply {
                isImageFile = true
                fileUri = inputPath
            }
            attachmentEntityList.add(inputFileAttachmentEntity)
        }

        return attachmentEntityList
    }

    private fun saveCompressedToFile(stringBuilder: StringBuilder, filename: String): File? {
        // The text is gzip-compressed into the app cache dir. Closing the stream through use
        // writes the gzip trailer before the File is returned. An IOException is logged and turned
        // into null.
        val outputFile = File(context.cacheDir, filename)

        return try {
            outputFile
                .outputStream()
                .let(::GZIPOutputStream)
                .use {
                    it.write(stringBuilder.toString().toByteArray())
                }
            outputFile
        } catch (error: IOException) {
            DebugLogger.logError("FeedbackManager", error)
            null
        }
    }

    internal suspend fun buildFeedbackEntity(
        email: String,
        subject: String?,
        message: String?,
        category: String?
    ): FeedbackEntity? {
        // A status of -1 counts as no-track just like an explicit opt-out. In that case no user
        // details are updated and no user row is linked.
        val isNoTrackUser = appticsDeviceTrackingState.isDeviceTrackingOptedOut() || appticsDeviceTrackingState.getDeviceTrackingStatus() == -1
        val zuid = if (subject == null || isNoTrackUser) {
            null
        } else {
            appticsUserManager.updateUserDetails(subject, message)

        }

        // If no device row id is known yet, the current device info's rowId is used. When that is
        // also null, the method returns null and submitFeedback returns -1.
        var deviceId = appticsDeviceManager.getDeviceRowId()

        if (deviceId == -1) deviceId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null

        // -1 stands for "no user row" and also decides which value guestMam takes below.
        val userZuid = zuid?.rowId ?: -1

        return FeedbackEntity(deviceId, userZuid).apply {
            feedInfoJson = email
            // The else branch is category ?: "", so with userZuid -1 and subject "a@b" guestMam
            // is "a@b"; otherwise it is category, or "" when category is null.
            guestMam = if (userZuid == -1 && subject != null) subject else category ?: ""
        }
    }

    /**
     * The application context is set only when none is stored yet. Later calls leave the first
     * value in place.
     */
    override fun initialize(context: Context){
        if (AppticsCoreGraph.appContext == null){
            AppticsCoreGraph.appContext = context
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Image attachments are sent as a File built from fileUri. Log and diagnostics entries are
     * sent through the entity block. Both go through the auth protocol with the feedback's device
     * and user row ids, and the response is returned.
     */
    internal suspend fun sendAttachment(feedbackEntity: FeedbackEntity, attachmentEntity: AttachmentEntity) = with(attachmentEntity){
        val iamServerClient = appticsAuthProtocol

        val attachmentBlock =  if(isImageFile){
            // A user attachment's fileUri must be a URI string, since File(URI(...)) throws on a
            // plain path.
            val file = File(URI(fileUri))
            iamServerClient(feedbackEntity.deviceRowId, feedbackEntity.userRowId) {
                sendAttachmentFileBlock(file = file, feedbackEntity =  feedbackEntity)
            }
        } else{
            iamServerClient(feedbackEntity.deviceRowId, feedbackEntity.userRowId) {
                sendAttachmentBlock(attachmentEntity, feedbackEntity)
            }
        }

        return@with attachmentBlock
    }
    /**
     * Attachments marked as failed by the DAO are purged before the remaining rows are loaded. An
     * empty list means nothing is left to send, so the feedback row is deleted and the result is
     * Success.
     */
    private suspend fun syncAttachments(feedbackEntity: FeedbackEntity): Any {
        withAppticsDB(appticsDB) { db -> db.attachmentDao().deleteFailedAttachments(feedbackEntity.rowId) }

        val attachmentFiles = withAppticsDB(appticsDB) { db -> db.attachmentDao().getAttachments(feedbackEntity.rowId) }
            ?: return finishAttachmentSync(feedbackEntity)

        if (attachmentFiles.isEmpty()) {
            withAppticsDB(appticsDB) { db -> db.feedbackDao().deleteFeedback(feedbackEntity) }
            return Success(Data.EMPTY)
        }

        // Uploads run one at a time. A success deletes the attachment row. A failure increments
        // its counter and saves it for later runs, and the loop continues with the next
        // attachment.
        for (attachment in attachmentFiles) {
            val appticsResponse = sendAttachment(feedbackEntity, attachment)

            if (appticsResponse.isSuccess) {
                withAppticsDB(appticsDB) { db -> db.attachmentDao().deleteAttachment(attachment) }
            } else {
                attachment.syncFailedCounter++
                withAppticsDB(appticsDB) { db -> db.attachmentDao().updateAttachment(attachment) }
            }
        }

        return finishAttachmentSync(feedbackEntity)
    }

    /**
     * The attachments are re-read instead of trusting the loop. If any remain, or the read yields
     * null, the result is Retry. Only an empty list deletes the feedback row and returns Success.
     */
    private suspend fun finishAttachmentSync(feedbackEntity: FeedbackEntity): Any {
        val attachments = withAppticsDB(appticsDB) { db -> db.attachmentDao().getAttachments(feedbackEntity.rowId) }

        if (attachments == null || attachments.isNotEmpty()) {
            return Retry()
        } else {
            withAppticsDB(appticsDB) { db -> db.feedbackDao().deleteFeedback(feedbackEntity) }
            return Success(Data.EMPTY)
        }
    }
}
