package app.forms

import android.text.Editable
import android.text.TextWatcher
import app.assets.ui2.AssetNameEditBinding
import app.assets.ui2.BaseEditAssetActivity
import app.sdp.common.FormDataFactory
import com.calvodex.sdp.assets.AssetDetailsUIModel
import com.calvodex.sdp.ui.SDPSearchView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The search view's watcher: each change keeps the query and the close icon in step and, after
 * the view's search delay without further typing, hands the text to its query listener.
 * Kinds 1 and 2 are form watchers: kind 1 (target the AssetNameEditBinding) clears the name input's
 * error as the user types; kind 2 (target the BaseEditAssetActivity, data the field's
 * AssetDetailsUIModel) writes a plain-text field's text to the form.
 */
class FieldTextWatcher(private val view: SDPSearchView?, private val kind: Int, private val target: Any?, private val data: Any?) : TextWatcher {
    constructor(view: SDPSearchView) : this(view, 0, null, null)

    constructor(kind: Int, target: Any, data: Any?) : this(null, kind, target, data)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == 1) {
            (target as AssetNameEditBinding).input.error = null
            return
        }
        if (kind == 2) {
            val field = data as AssetDetailsUIModel
            (target as BaseEditAssetActivity).setFormData(field.propertyKey,
                FormDataFactory.instance.create(null, s?.toString(), null, null, null, null, null))
            return
        }
        val view = this.view!!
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
