package app.assets.picker

import android.app.Application
import com.calvodex.sdp.rest.RetrofitApiProvider

/**
 * What the paged pick lists ([BaseListViewModel.loadPage]) load through: the application, for the
 * messages of empty and failed loads, and the REST client.
 */
class ListRepository(
    val context: Application,
    val apiClient: RetrofitApiProvider,
)
