package app.network

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.assets.ui.ResourceState
import com.calvodex.sdp.rest.NetWorkResponseResource

/**
 * Helpers that publish a [NetWorkResponseResource] into a view model's live data. The `set...`
 * forms write on the calling (main) thread, the `post...` forms from any thread. The clearing
 * forms drop the last value once a screen has handled it, so it is not delivered again.
 */
object ModelTaskHelper {

    @JvmStatic
    @JvmOverloads
    fun setLoading(liveData: MutableLiveData<in NetWorkResponseResource>, endPoint: String? = null, isLoadMore: Boolean = false) {
        liveData.value = NetWorkResponseResource(ResourceState.LOADING, apiName = endPoint, isLoadMore = isLoadMore)
    }

    @JvmStatic
    @JvmOverloads
    fun postLoading(liveData: MutableLiveData<in NetWorkResponseResource>, endPoint: String? = null, isLoadMore: Boolean = false) {
        val loading = NetWorkResponseResource(ResourceState.LOADING, apiName = endPoint, isLoadMore = isLoadMore)
        // On the main thread it is set at once: a result that the caller sets right after (a request
        // that failed at once) would otherwise be replaced by the late loading state.
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = loading else liveData.postValue(loading)
    }

    @JvmStatic
    fun postLoadingState(liveData: MutableLiveData<in NetWorkResponseResource>, endPoint: String?, isLoadMore: Boolean) =
        postLoading(liveData, endPoint, isLoadMore)

    @JvmStatic
    @JvmOverloads
    fun setError(
        liveData: MutableLiveData<in NetWorkResponseResource>,
        exception: Throwable?,
        endPoint: String? = null,
        isLoadMore: Boolean = false,
        drawableId: Int = 0,
    ) {
        liveData.value = NetWorkResponseResource(ResourceState.ERROR, null, exception, endPoint, isLoadMore, drawableId)
    }

    @JvmStatic
    @JvmOverloads
    fun postError(
        liveData: MutableLiveData<in NetWorkResponseResource>,
        exception: Throwable?,
        endPoint: String? = null,
        isLoadMore: Boolean = false,
        drawableId: Int = 0,
    ) {
        liveData.postValue(NetWorkResponseResource(ResourceState.ERROR, null, exception, endPoint, isLoadMore, drawableId))
    }

    /** Posts a failure; the same as [postError]. */
    @JvmStatic
    @JvmOverloads
    fun postResource(
        liveData: MutableLiveData<in NetWorkResponseResource>,
        exception: Throwable?,
        endPoint: String? = null,
        isLoadMore: Boolean = false,
        drawableId: Int = 0,
    ) = postError(liveData, exception, endPoint, isLoadMore, drawableId)

    @JvmStatic
    @JvmOverloads
    fun setSuccess(liveData: MutableLiveData<in NetWorkResponseResource>, data: Any?, endPoint: String? = null) {
        liveData.value = NetWorkResponseResource(ResourceState.SUCCESS, data, apiName = endPoint)
    }

    @JvmStatic
    fun <T> clear(liveData: MutableLiveData<T>) {
        liveData.value = null
    }

    @JvmStatic
    fun <T> reset(liveData: MutableLiveData<T>) = clear(liveData)

    @JvmStatic
    fun <T> clearValue(liveData: MutableLiveData<T>) = clear(liveData)

    @JvmStatic
    fun <T> clearTracker(liveData: MutableLiveData<T>) = clear(liveData)

    @JvmStatic
    fun <T> clearOtpInput(liveData: MutableLiveData<T>) = clear(liveData)

    @JvmStatic
    fun <T> dispatch(liveData: MutableLiveData<T>) = clear(liveData)
}

fun MutableLiveData<in NetWorkResponseResource>.setLoading(endPoint: String? = null, isLoadMore: Boolean = false) =
    ModelTaskHelper.setLoading(this, endPoint, isLoadMore)

fun MutableLiveData<in NetWorkResponseResource>.postLoading(endPoint: String? = null, isLoadMore: Boolean = false) =
    ModelTaskHelper.postLoading(this, endPoint, isLoadMore)

fun MutableLiveData<in NetWorkResponseResource>.showLoading(endPoint: String? = null) =
    ModelTaskHelper.postLoading(this, endPoint)

fun MutableLiveData<in NetWorkResponseResource>.showLoadingFor(endPoint: String?, isLoadMore: Boolean) =
    ModelTaskHelper.postLoading(this, endPoint, isLoadMore)
