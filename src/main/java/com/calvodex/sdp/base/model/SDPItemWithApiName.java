package com.calvodex.sdp.base.model;

import androidx.annotation.Keep;

/**
 * Interface representing a base item used in the SDP.
 * It extends the SDPBaseItem interface and adds methods for retrieving the internal, display and API names of the item.
 */
@Keep
public interface SDPItemWithApiName extends SDPBaseItem {

    /**
     * Gets the name of the current item.
     */
    @Override
    String getName();

    /**
     * Gets the ID of the current item.
     */
    @Override
    String getId();

    /**
     * Gets the internal name of the current item.
     */
    String getInternalName();

    /**
     * Gets the display name of the current item.
     */
    String getDisplayName();

    /**
     * Gets the API name of the current item.
     */
    String getApiName();

    /**
     * Gets the plural API name of the current item.
     */
    String getApiPluralName();

    /**
     * Gets the plural display name of the current item.
     */
    String getDisplayPluralName();
}
