package com.calvodex.sdp.base.model;

import app.support.ItemChecks;

import androidx.annotation.Keep;

/**
 * Interface representing a base item used in SDP.
 * This interface defines methods for retrieving the ID and name of an item
 * and for comparing it with other base item objects.
 */
@Keep
public interface SDPBaseItem {

    /**
     * Checks if the item is empty.
     *
     * @return true if the item is empty, false otherwise
     */
    default boolean isEmpty() { return ItemChecks.isBlank(this); }

    /**
     * Checks if the item is not empty.
     *
     * @return true if the item is not empty, false otherwise
     */
    default boolean isNotEmpty() { return !isEmpty(); }

    /**
     * Checks if the item has a valid ID.
     *
     * @return true if the item has a valid ID, false otherwise
     */
    default boolean isValidID() { return ItemChecks.hasValidId(this); }

    /**
     * Gets the name of the current item.
     */
    String getName();

    /**
     * Gets the ID of the current item.
     */
    String getId();
    /**
     * Checks if the current item has the same ID as another item.
     *
     * @param otherItem the other item to compare with
     * @return true if the current item has the same ID as the other item, false otherwise
     */
    default boolean isSameID(final SDPBaseItem otherItem) { return ItemChecks.sameId(this, otherItem); }

    /**
     * Checks if the current item has the same name as another item.
     *
     * @param otherItem the other item to compare with
     * @return true if the current item has the same name as the other item, false otherwise
     */
    default boolean isNamesAreSame(final SDPBaseItem otherItem) { return ItemChecks.sameName(this, otherItem); }

}
