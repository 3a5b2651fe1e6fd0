package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

import com.calvodex.sdp.attachments.AttachmentModel;

import java.util.ArrayList;

import app.sdp.common.FormDataFactory;

/**
 * Interface representing a base form data used in SDP.
 * This interface defines methods for retrieving various types of data values from a SDP form field.
 * It provides methods to check for empty values and methods to retrieve different types of data such as booleans, strings, items, attachment items and UDF items.
 */
@Keep
public interface SDPBaseFormData {

    /**
     * Every interface constant is implicitly public static final. This exposes the shared
     * FormDataFactory instance as SDPBaseFormData.Companion.
     */
    public static final FormDataFactory Companion = FormDataFactory.instance;

    boolean isNotEmpty();

    boolean isEmpty();

    /**
     * Compares the current form data object with another object for equality.
     *
     * @param otherItem the other item to compare with
     * @return a boolean indicating whether the current form data object is equal to the specified object
     */
    public boolean isEqual(final Object otherItem);

    /**
     * The boxed return type leaves room for null as well as true or false.
     */
    Boolean getBoolean();

    String getString();

    SDPBaseItem getSdpBaseItem();

    /**
     * Returns a concrete ArrayList rather than a List.
     */
    ArrayList<SDPBaseItem> getFormListItem();

    AttachmentModel getAttachmentItem();


    ArrayList<SDPUDfItem> getUdfListItem();

    SDPUDfItem getUdfDataItem();


}
