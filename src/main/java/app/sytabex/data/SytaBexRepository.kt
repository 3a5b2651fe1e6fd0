package app.sytabex.data

import android.app.Application
import app.core.EncryptedAppPreferences
import com.calvodex.sdp.rest.RetrofitApiProvider

/**
 * What the asset-loan calls need: the API service (through [provider]), the application for
 * message texts and the stored preferences.
 */
class SytaBexRepository(
    val preferences: EncryptedAppPreferences,
    val context: Application,
    val provider: RetrofitApiProvider,
) {
    val apiProvider: RetrofitApiProvider get() = provider

    val retrofitHelper: RetrofitApiProvider get() = provider
}
