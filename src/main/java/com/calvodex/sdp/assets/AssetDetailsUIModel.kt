/*
 * Wraps one property key with optional FieldProperties metadata and an SDPBaseFormData value,
 * serving them through SDPBaseDetailsUIModel getters; read-only state is derived from the
 * metadata.
 */
package com.calvodex.sdp.assets

import androidx.annotation.Keep

import com.calvodex.sdp.base.model.FieldProperties
import com.calvodex.sdp.base.model.SDPBaseFormData
import com.calvodex.sdp.custommodule.models.SDPBaseDetailsUIModel

@Keep
data class AssetDetailsUIModel(
    @get:JvmName("propertyKey") var propertyKey: String,
    @get:JvmName("fieldMetaInfo") var fieldMetaInfo: FieldProperties? = null,
    @get:JvmName("formValue") var formValue: SDPBaseFormData? = null,
    @get:JvmName("headerItem") val isHeaderItem: Boolean = false,
    @get:JvmName("initialMandatoryState") val initialMandatoryState: Boolean = false,
    @get:JvmName("displayName") val displayName: String? = null,
    var isScan: Boolean = false,
    var isWsUdfField: Boolean = false
) : SDPBaseDetailsUIModel<SDPBaseFormData> {
    override fun getPropertyKey(): String = propertyKey

    override fun getFieldMetaInfo(): FieldProperties? = fieldMetaInfo

    override fun getFormValue(): SDPBaseFormData? = formValue

    override fun isHeaderItem(): Boolean = isHeaderItem

    override fun getInitialMandatoryState(): Boolean = initialMandatoryState

    override fun getDisplayName(): String? = displayName

    /**
     * Header items always return true; a non-header item returns true only when its metadata has
     * readOnly true.
     */
    override fun canUpdateDataInUI(): Boolean {
        return isHeaderItem || isReadOnly()
    }

    /**
     * Null metadata or a null readOnly counts as editable.
     */
    override fun isReadOnly(): Boolean {
        return fieldMetaInfo?.readOnly ?: false
    }
}
