package app.network

/** The outcome of one API call, as ResultCall delivers it: the parsed body or the failure. */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    data class Failure(val error: ApiCallException) : ApiResult<Nothing>() {
        val exception: ApiCallException get() = error
    }
}
