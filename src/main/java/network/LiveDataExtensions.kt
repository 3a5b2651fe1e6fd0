/*
 * Extension wrappers let a MutableLiveData of network responses call ModelTaskHelper's loading,
 * error and success helpers as its own methods, filling in defaults for the optional arguments.
 */
package network

import androidx.lifecycle.MutableLiveData
import app.network.ModelTaskHelper
import com.calvodex.sdp.rest.NetWorkResponseResource

/** Marks the call to [endPoint] as loading, on the main thread. */
fun MutableLiveData<in NetWorkResponseResource>.set(endPoint: String? = null) =
    ModelTaskHelper.setLoading(this, endPoint)

/**
 * Like set, but also forwards isLoadMore, which FetchLoansCoroutine sets for pages after the
 * first.
 */
fun MutableLiveData<in NetWorkResponseResource>.setLoading(endPoint: String? = null, isLoadMore: Boolean = false) =
    ModelTaskHelper.setLoading(this, endPoint, isLoadMore)

fun MutableLiveData<in NetWorkResponseResource>.postLoading(endPoint: String? = null, isLoadMore: Boolean = false) =
    ModelTaskHelper.postLoading(this, endPoint, isLoadMore)

/**
 * Both error wrappers pass false as the fourth argument and 0 as drawableId unless a drawable is
 * given.
 */
fun MutableLiveData<in NetWorkResponseResource>.setError(exception: Throwable?, endPoint: String? = null, drawableId: Int = 0) =
    ModelTaskHelper.setError(this, exception, endPoint, false, drawableId)

fun MutableLiveData<in NetWorkResponseResource>.postError(exception: Throwable?, endPoint: String? = null, drawableId: Int = 0) =
    ModelTaskHelper.postError(this, exception, endPoint, false, drawableId)

/**
 * Forwards the result data and endpoint unchanged.
 */
fun MutableLiveData<in NetWorkResponseResource>.setSuccess(data: Any?, endPoint: String? = null) =
    ModelTaskHelper.setSuccess(this, data, endPoint)
