package com.calvodex.sdp.rest

import app.assets.ui.ResourceState
import app.network.ApiCallException

/**
 * What a view model hands its screen for one API call: the state, the parsed data, the failure,
 * the API it came from, whether it was a next-page load, the empty-state image and whether more
 * rows remain. Callers name the failure `error`/`apiException`, the API
 * `requestUrl`/`dataId`/`endPoint`/`urlKey`, the data `responseData`, the next-page flag
 * `isRequiredList` and the image `drawableId`/`errorMessage`/`emptyViewImage` as well; those names
 * fill the same values.
 */
class NetWorkResponseResource @JvmOverloads constructor(
    val state: ResourceState,
    data: Any? = null,
    exception: Throwable? = null,
    apiName: String? = null,
    isLoadMore: Boolean = false,
    imageRes: Int = 0,
    hasMoreRows: Boolean = false,
    error: Throwable? = null,
    requestUrl: String? = null,
    forceRefresh: Boolean = false,
    drawableId: Int = 0,
    dataId: String? = null,
    hasMoreRow: Boolean = false,
    endPoint: String? = null,
    urlKey: String? = null,
    responseData: Any? = null,
    apiException: Throwable? = null,
    isRequiredList: Boolean = false,
    errorMessage: Int = 0,
    emptyViewImage: Int = 0,
) {
    val data: Any? = data ?: responseData

    val isLoadMore: Boolean = isLoadMore || isRequiredList

    val exception: ApiCallException? = (exception ?: error ?: apiException)?.let { it as? ApiCallException ?: ApiCallException(it.message, it) }

    val apiName: String? = apiName ?: requestUrl ?: dataId ?: endPoint ?: urlKey

    val imageRes: Int = listOf(imageRes, drawableId, errorMessage, emptyViewImage).firstOrNull { it != 0 } ?: 0

    val hasMoreRows: Boolean = hasMoreRows || hasMoreRow

    val forceRefresh: Boolean = forceRefresh

    val error: ApiCallException? get() = exception
}
