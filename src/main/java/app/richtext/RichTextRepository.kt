package app.richtext

import android.content.Context
import android.net.Uri
import app.assets.ui.ResourceState
import app.core.UriRequestBody
import app.network.ApiResult
import app.support.FileUtils
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider
import androidx.lifecycle.viewModelScope
import com.calvodex.sdp.richtexteditor.RichTextEditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

/** What the rich-text editor's view model loads through: the REST client. */
class RichTextRepository(val retrofitHelper: RetrofitApiProvider) {

    /** Uploads the picked images one by one; each result goes to the editor's events (inserted there). */
    fun uploadInlineImages(viewModel: RichTextEditorViewModel, uris: List<*>, url: String): Job =
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            for (uri in uris) viewModel.event.postValue(uploadInlineImage(viewModel.getApplication(), url, uri as Uri))
        }

    /**
     * Uploads one picked image to `/api/v3/{url}/images`; a success carries the address the
     * server gives the image, for the editor to insert.
     */
    suspend fun uploadInlineImage(context: Context, url: String, uri: Uri): NetWorkResponseResource {
        val api = "api/v3/images"
        val type = context.contentResolver.getType(uri)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", FileUtils.getFileName(context, uri), UriRequestBody(type?.toMediaTypeOrNull(), context.contentResolver, uri))
            .build()
        return when (val result = retrofitHelper.apiService.uploadInlineImage(url.trim('/'), body)) {
            is ApiResult.Success -> NetWorkResponseResource(ResourceState.SUCCESS, result.data.image?.value, null, api)
            is ApiResult.Failure -> NetWorkResponseResource(ResourceState.ERROR, null, result.error, api)
        }
    }
}
