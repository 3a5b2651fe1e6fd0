/*
 * Read-only contract for one item that carries a value of some SDPBaseFormData subtype, along with
 * its label, key and field metadata, and flags that say how the UI may show or change it.
 */
package com.calvodex.sdp.custommodule.models;

import androidx.annotation.Keep;

import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;

@Keep
public interface SDPBaseDetailsUIModel<T extends SDPBaseFormData> {

    T getFormValue();

    String getDisplayName();

    String getPropertyKey();

    FieldProperties getFieldMetaInfo();

    boolean isHeaderItem();

    boolean isReadOnly();

    boolean getInitialMandatoryState();

    boolean canUpdateDataInUI();
}
