package com.calvodex.sdp.rest

import app.assets.ui.ResourceState
import app.network.ApiException2

/**
 * What a view model hands its screen for one API call: the state, the parsed data, the failure,
 * the API it came from, whether it was a next-page load, the empty-state image and whether more
 * rows remain. Callers name the failure `error`, the API `requestUrl`/`dataId`/`endPoint` and the
 * image `drawableId` as well; those names fill the same values.
 */
class NetWorkResponseResource @JvmOverloads constructor(
    val state: ResourceState,
    val data: Any? = null,
    exception: Throwable? = null,
    apiName: String? = null,
    val isLoadMore: Boolean = false,
    imageRes: Int = 0,
    hasMoreRows: Boolean = false,
    error: Throwable? = null,
    requestUrl: String? = null,
    forceRefresh: Boolean = false,
    drawableId: Int = 0,
    dataId: String? = null,
    hasMoreRow: Boolean = false,
) {
    val exception: ApiException2? = (exception ?: error)?.let { it as? ApiException2 ?: ApiException2(it.message, it) }

    val apiName: String? = apiName ?: requestUrl ?: dataId

    val imageRes: Int = if (imageRes != 0) imageRes else drawableId

    val hasMoreRows: Boolean = hasMoreRows || hasMoreRow

    val forceRefresh: Boolean = forceRefresh

    val error: ApiException2? get() = exception
}
