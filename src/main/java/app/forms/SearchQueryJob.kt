/*
 * Waits the view's search delay, then passes the query to the view's listener only if the view's
 * query still equals it.
 */
package app.forms

import com.calvodex.sdp.ui.SDPSearchView
import kotlinx.coroutines.delay

class SearchQueryJob(
    private val view: SDPSearchView,
    private val query: String,
    private val owner: FieldTextWatcher
) {
    suspend operator fun invoke() {
        delay(view.searchDelay)
        if (query == view.query) {
            view.onQueryTextListener?.invoke(query)
        }
    }
}
