package app.attachments

import android.net.Uri
import app.assets.ui.ResourceState
import app.core.UriRequestBody
import app.network.ApiResult
import app.remote.BaseViewModel
import app.support.FileUtils
import com.calvodex.sdp.R
import com.calvodex.sdp.attachments.AttachmentActionsViewModel
import com.calvodex.sdp.attachments.AttachmentListViewModel
import com.calvodex.sdp.attachments.AttachmentModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.Gson
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.staggeredAwaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.io.File
import java.io.IOException

/**
 * The attachment screens' background work: list pages, opening (downloading) one attachment,
 * uploads and the checks on picked files. The coroutine bodies (LoadAttachmentsJob,
 * OpenAttachmentJob, UploadAttachmentsJob, FilterImageAttachmentsJob) run these.
 */
object AttachmentJobs {

    /** API name of the list calls; the screen's handler shows loading and empty states for it. */
    const val LIST_API = "api/v3/attachments/"

    private const val PAGE_SIZE = 25

    /**
     * Largest file an upload takes, in MB (the server's default limit; no stored setting carries
     * the portal's own value).
     */
    const val MAX_ATTACHMENT_SIZE_MB = 10

    /**
     * Loads the page starting at [start] (0 or 1 is the first page) into the list's live data:
     * loading first (the footer row for a later page), then the page, EMPTY for an empty first
     * page, or the failure.
     */
    @JvmStatic
    suspend fun loadAttachments(viewModel: AttachmentListViewModel, start: Int) {
        val liveData = viewModel.attachmentsLiveData
        if (!BaseViewModel.checkConnection(viewModel, liveData, LIST_API)) return
        val isLoadMore = start > 1
        liveData.postValue(NetWorkResponseResource(if (isLoadMore) ResourceState.PROGRESS else ResourceState.LOADING, null, null, LIST_API, isLoadMore))
        if (!isLoadMore) viewModel.hasMore = true
        viewModel.isLoading = true
        val input = Gson().toJson(
            mapOf("list_info" to mapOf("row_count" to PAGE_SIZE, "start_index" to maxOf(start, 1), "get_total_count" to true))
        )
        val recordUrl = recordPath(BaseViewModel.buildUrl(viewModel.module, viewModel.moduleId, viewModel.parentUrl, viewModel.apiPluralName))
        val approvalKey = viewModel.approvalKey?.takeIf { it.isNotBlank() }
        val result = withContext(Dispatchers.IO) {
            viewModel.repository.retrofitHelper.apiService.getAttachments(recordUrl, input, approvalKey)
        }
        viewModel.isLoading = false
        when (result) {
            is ApiResult.Success -> {
                val page = result.data
                viewModel.hasMore = page.listInfo?.hasMoreRows ?: false
                if (!isLoadMore && page.attachments.isNullOrEmpty()) {
                    liveData.postValue(NetWorkResponseResource(ResourceState.EMPTY, page, null, LIST_API))
                } else {
                    liveData.postValue(NetWorkResponseResource(ResourceState.SUCCESS, page, null, LIST_API, isLoadMore))
                }
            }

            is ApiResult.Failure -> liveData.postValue(
                NetWorkResponseResource(ResourceState.ERROR, null, result.error, LIST_API, isLoadMore, R.drawable.ic_attachment)
            )
        }
    }

    /**
     * Downloads [attachment] into the app's cache and reports it on the events live data as an
     * "api/v3/attachments/download" result (the screen previews images and hands other files to a
     * viewer).
     */
    @JvmStatic
    suspend fun openAttachment(viewModel: AttachmentActionsViewModel, attachment: AttachmentModel) {
        val events = viewModel.eventsLiveData
        val api = "api/v3/attachments/download"
        if (!BaseViewModel.checkConnection(viewModel, events, api)) return
        events.postValue(NetWorkResponseResource(ResourceState.LOADING, null, null, api))
        try {
            val file = withContext(Dispatchers.IO) {
                val response = viewModel.repository.retrofitHelper.apiService.downloadFile(attachment.contentUrl).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) throw IOException(response.message())
                val dir = File(viewModel.getApplication<android.app.Application>().cacheDir, "attachments").apply { mkdirs() }
                val target = File(dir, (attachment.name ?: attachment.id).replace('/', '_'))
                body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                target
            }
            events.postValue(NetWorkResponseResource(ResourceState.SUCCESS, DownloadedFileResult(file, attachment.contentUrl), null, api))
        } catch (e: IOException) {
            events.postValue(NetWorkResponseResource(ResourceState.ERROR, null, e, api))
        }
    }

    /**
     * Deletes [attachment] of the listed record on the server and posts the result on the events
     * live data as "api/v3/attachments/delete" (the screen then drops it and reloads the list).
     */
    @JvmStatic
    fun launchDelete(viewModel: AttachmentActionsViewModel, listViewModel: AttachmentListViewModel, attachment: AttachmentModel): Job =
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            val events = viewModel.eventsLiveData
            val api = "api/v3/attachments/delete"
            if (!BaseViewModel.checkConnection(viewModel, events, api)) return@launch
            events.postValue(NetWorkResponseResource(ResourceState.LOADING, null, null, api))
            val recordUrl = recordPath(BaseViewModel.buildUrl(listViewModel.module, listViewModel.moduleId, listViewModel.parentUrl, listViewModel.apiPluralName))
            val result = withContext(Dispatchers.IO) {
                viewModel.repository.retrofitHelper.apiService.deleteAttachment("api/v3/$recordUrl/attachments/${attachment.id}")
            }
            when (result) {
                is ApiResult.Success -> events.postValue(
                    NetWorkResponseResource(ResourceState.SUCCESS, result.data.copy(attachment = result.data.attachment ?: attachment), null, api)
                )

                is ApiResult.Failure -> events.postValue(NetWorkResponseResource(ResourceState.ERROR, null, result.error, api))
            }
        }

    /**
     * Uploads [uris] to [url], one multipart part named [partName] each, and posts the summary
     * (added attachments and errors) on the events live data.
     */
    @JvmStatic
    suspend fun uploadAttachments(viewModel: AttachmentActionsViewModel, uris: List<*>, url: String?, partName: String, isUpdate: Boolean) {
        val events = viewModel.eventsLiveData
        val api = "api/v3/attachments/upload"
        if (!BaseViewModel.checkConnection(viewModel, events, api)) return
        events.postValue(NetWorkResponseResource(ResourceState.LOADING, null, null, api))
        val attachments = ArrayList<Uri>(uris.filterIsInstance<Uri>())
        val summary = withContext(Dispatchers.IO) {
            UploadAttachmentsCoroutine(attachments, viewModel.repository, url ?: "", partName, isUpdate, null).invokeSuspend(Unit)
        }
        events.postValue(summary)
    }

    /**
     * Checks picked files before an upload: each must be within the size limit and, when
     * [imagesOnly], an image. The passed and failed ones go to the result live data as a
     * FileValidationResult.
     */
    @JvmStatic
    fun validateFiles(viewModel: AttachmentActionsViewModel, uris: List<*>?, errorText: String?, imagesOnly: Boolean) {
        val errors = ArrayList<Exception>()
        val passed = ArrayList<Uri>()
        if (errorText != null) errors.add(IOException(errorText))
        for (uri in uris.orEmpty()) {
            uri as Uri
            try {
                if (imagesOnly) {
                    val type = viewModel.getApplication<android.app.Application>().contentResolver.getType(uri)
                    if (type == null || !type.startsWith("image/")) {
                        throw IOException(viewModel.getApplication<android.app.Application>().getString(R.string.attachments_not_an_image, FileUtils.getFileName(viewModel.getApplication<android.app.Application>(), uri)))
                    }
                }
                AttachmentActionsViewModel.checkFileSize(viewModel, uri)
                passed.add(uri)
            } catch (e: IOException) {
                errors.add(e)
            }
        }
        viewModel.resultLiveData.postValue(NetWorkResponseResource(ResourceState.SUCCESS, FileValidationResult(errors, passed)))
    }

    /**
     * Uploads every file (started a little apart, as the server wants), each as the part
     * [partName] to [url], and returns the results in the files' order.
     */
    @JvmStatic
    fun uploadAll(repository: AttachmentRepository, url: String, partName: String, isUpdate: Boolean, uris: List<*>): List<NetWorkResponseResource> =
        runBlocking(Dispatchers.IO) {
            val context = repository.appDelegate
            @Suppress("UNCHECKED_CAST")
            staggeredAwaitAll(ArrayList<Any?>(uris)) { item ->
                val uri = item as Uri
                val type = context.contentResolver.getType(uri)
                val body = UriRequestBody(type?.toMediaTypeOrNull(), context.contentResolver, uri)
                val part = MultipartBody.Part.createFormData(partName, FileUtils.getFileName(context, uri), body)
                uploadAttachmentRunner(repository, url, part, isUpdate, partName)
            } as List<NetWorkResponseResource>
        }

    /** The record's path under /api/v3/ as the attachment calls take it ("requests/42"). */
    private fun recordPath(url: String?): String =
        (url ?: "").removePrefix("/").removePrefix("api/v3/").trim('/')
}
