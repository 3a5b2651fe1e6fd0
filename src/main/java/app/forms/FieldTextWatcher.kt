package app.forms

import android.text.Editable
import android.text.TextWatcher
import com.calvodex.sdp.ui.SDPSearchView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The search view's watcher: each change keeps the query and the close icon in step and, after
 * the view's search delay without further typing, hands the text to its query listener.
 */
class FieldTextWatcher(private val view: SDPSearchView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        if (text == view.query) return
        SDPSearchView.applyQuery(view, text)
        view.setLoading(view.loading)
        view.searchJob?.cancel()
        view.searchJob = view.launch {
            delay(view.searchDelay)
            view.onQueryTextListener?.invoke(text)
        }
    }
}
