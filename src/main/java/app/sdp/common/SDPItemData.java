/*
 * Immutable holder of seven item strings (ids, names, and API and display names in singular and
 * plural) that serves the SDPItemWithApiName interface. Each getter returns its field as stored.
 * The emptiness, same-name, same-id and valid-id checks are handed to ItemChecks with this object
 * as the argument, so their rules live there.
 */
package app.sdp.common;

import app.support.ItemChecks;

import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithApiName;

public final class SDPItemData implements SDPItemWithApiName {

    public final String id;

    public final String name;

    public final String internalName;

    public final String apiPluralName;

    public final String apiName;

    public final String displayPluralName;

    public final String displayName;

    /**
     * Stores each argument as given, with no null or blank checks; emptiness is judged later by
     * ItemChecks.
     */
    public SDPItemData(String id, String name, String internalName, String apiPluralName, String apiName, String displayPluralName, String displayName) {
        this.id = id;
        this.name = name;
        this.internalName = internalName;
        this.apiPluralName = apiPluralName;
        this.apiName = apiName;
        this.displayPluralName = displayPluralName;
        this.displayName = displayName;
    }

    /**
     * Equality is identity only: two instances built from the same seven strings are not equal,
     * and hashCode stays Object's, so the two remain consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public final String getApiName() {
        return this.apiName;
    }

    @Override
    public final String getApiPluralName() {
        return this.apiPluralName;
    }

    @Override
    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public final String getDisplayPluralName() {
        return this.displayPluralName;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getInternalName() {
        return this.internalName;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEmpty() {
        return ItemChecks.isBlank(this);
    }

    @Override
    public final boolean isNamesAreSame(SDPBaseItem item) {
        return ItemChecks.sameName(this, item);
    }

    /**
     * Always the negation of isEmpty, so it follows whatever ItemChecks.isBlank decides.
     */
    @Override
    public final boolean isNotEmpty() {
        return !isEmpty();
    }

    @Override
    public final boolean isSameID(SDPBaseItem item) {
        return ItemChecks.sameId(this, item);
    }

    @Override
    public final boolean isValidID() {
        return ItemChecks.hasValidId(this);
    }
}
