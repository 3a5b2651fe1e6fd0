package app.remote

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.network.ApiException
import app.network.ConnectivityChecker
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource

/**
 * Shared base for the app's view models. Carries the connectivity helper, two
 * [CoroutineErrorHandler] instances, and helpers for URL composition and a pre-flight
 * connectivity gate.
 */
abstract class BaseViewModel(
    application: Application,
    val networkHelper: ConnectivityChecker,
) : AndroidViewModel(application) {

    /**
     * The view model's default event, used by [checkConnection] when no event is given.
     */
    abstract fun getDefaultEvent(): MutableLiveData<NetWorkResponseResource>

    /**
     * The two handlers differ only in the index passed, 0 versus 1.
     */
    val primaryEvent: CoroutineErrorHandler = CoroutineErrorHandler(this, 0)

    val secondaryEvent: CoroutineErrorHandler = CoroutineErrorHandler(this, 1)

    @JvmField
    var moduleName: String? = null

    var resourceName: String? = null

    /** [Companion.checkConnection] for this view model. */
    fun checkConnection(liveEvent: MutableLiveData<in NetWorkResponseResource> = getDefaultEvent(), endpoint: String? = null): Boolean =
        checkConnection(this, liveEvent, endpoint)

    companion object {
        /**
         * Compose a REST url. When [id] and a name are set, `<base>/<plural name>/<id>` is
         * returned (without the base when it is blank); otherwise the base, or `null` when
         * it is blank.
         */
        fun buildUrl(
            name: String?,
            id: String?,
            base: String?,
            pluralName: String?,
        ): String? {
            // No endpoint name or id - fall back to the base
            if ((name.isNullOrBlank() && pluralName.isNullOrBlank()) ||
                id.isNullOrBlank()
            ) {
                // For example, ("request", null, "api/v3", null) gives "api/v3". A blank base
                // gives null rather than an empty string.
                return if (base.isNullOrBlank()) null else base
            }

            // Pluralizing only appends "s". For example, name "request", id "5", base "api/v3"
            // gives "api/v3/requests/5". A non-blank pluralName is used as is.
            val finalName = if (pluralName.isNullOrBlank()) {
                // No plural name given, so pluralize the endpoint name
                name + "s"
            } else {
                // Plural name is already provided
                pluralName
            }
            return when {
                // A blank base gives "requests/5" with no leading slash.
                base.isNullOrBlank() -> "$finalName/$id"

                else -> "$base/$finalName/$id"
            }
        }

        /**
         * Pre-flight connectivity gate. If the device has no transport a connectivity error
         * is posted into [liveEvent] and `false` is returned; otherwise returns `true`.
         */
        inline fun checkConnection(
            viewModel: BaseViewModel,
            liveEvent: MutableLiveData<in NetWorkResponseResource> = viewModel.getDefaultEvent(),
            endpoint: String? = null,
        ): Boolean {
            // When connected, nothing is posted and the caller proceeds.
            if (viewModel.networkHelper.hasNetworkTransport()) {
                return true
            }
            // endpoint defaults to null, so the error carries no endpoint unless one is passed.
            // liveEvent defaults to getDefaultEvent().
            ModelTaskHelper.postError(
                liveEvent,
                ApiException(viewModel.getApplication<Application>().getString(R.string.contract_reference_expired)),
                endpoint,
                false,
                R.drawable.bz301
            )
            return false
        }
    }

}
