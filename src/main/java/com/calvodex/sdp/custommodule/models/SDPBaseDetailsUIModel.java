package com.calvodex.sdp.custommodule.models;

import androidx.annotation.Keep;

import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;

import uimodel.SDPBaseCompanion;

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

    /**
     * An interface field, so it is implicitly public static final and shared by every
     * implementation.
     */
    SDPBaseCompanion Companion = uimodel.SDPBaseCompanion.INSTANCE;
}
