package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

/**
 * Interface representing a base UDF item.
 * This interface defines methods for retrieving the value and display value of a UDF item.
 */
@Keep
public interface SDPBaseUdfItem {

    boolean isEmpty();

    boolean isNotEmpty();

    /**
     * Kept apart from getDisplayValue, so the stored value and its shown form can differ.
     */
    String getValue();

    String getDisplayValue();

}
