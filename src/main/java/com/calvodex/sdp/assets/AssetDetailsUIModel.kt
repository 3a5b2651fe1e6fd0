package com.calvodex.sdp.assets

import androidx.annotation.Keep

import com.calvodex.sdp.base.model.FieldProperties
import com.calvodex.sdp.base.model.SDPBaseFormData
import com.calvodex.sdp.custommodule.models.SDPBaseDetailsUIModel

@Keep
data class AssetDetailsUIModel(
    override var propertyKey: String,
    override var fieldMetaInfo: FieldProperties? = null,
    override var formValue: SDPBaseFormData? = null,
    override val isHeaderItem: Boolean = false,
    override val initialMandatoryState: Boolean = false,
    override val displayName: String? = null,
    var isScan: Boolean = false,
    var isWsUdfField: Boolean = false
) : SDPBaseDetailsUIModel<SDPBaseFormData> {

    /**
     * Header items return true here even when their field is editable.
     */
    override fun canUpdateDataInUI(): Boolean {
        return isHeaderItem || isReadOnly()
    }

    /**
     * A field with no metadata, or with readOnly null, counts as editable.
     */
    override fun isReadOnly(): Boolean {
        return fieldMetaInfo?.readOnly ?: false
    }
}
