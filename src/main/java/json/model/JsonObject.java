package json.model;

/**
 * A class representing an object type in Json. An object consists of name-value pairs where names are strings, and
 * values are any other type of {@link JsonElement}. This allows for a creating a tree of JsonElements. The member
 * elements of this object are added using the {@code #add(String, JsonElement)} method.
 */
public final class JsonObject extends JsonElement {

    /**
     * The map is public and final, so callers can change members directly and skip the null
     * replacement in add().
     */
    public final G4.m_2 members = new G4.m_2(false);

    public JsonObject() {
    }

    /**
     * Adds a member, which is a name-value pair, to self. The name must be a String, but the value
     * can be an arbitrary JsonElement, thereby allowing you to build a full tree of JsonElements
     * rooted at this node. A {@code null} value is stored as {@link JsonNull#INSTANCE}.
     *
     * @param property name of the member.
     * @param value    the member object.
     */
    public void add(String property, JsonElement value) {
        // A null value becomes JsonNull.INSTANCE, so a name added through add() never maps to
        // null.
        if (value == null) {
            value = JsonNull.INSTANCE;
        }
        members.put(property, value);
    }

    /**
     * Returns the member with the specified name.
     *
     * @param memberName name of the member that is being requested.
     * @return the member matching the name. Null if no such member exists.
     */
    public JsonElement get(String memberName) {
        return (JsonElement) members.get(memberName);
    }

    /**
     * Returns the member with the specified name as a {@link JsonArray}.
     *
     * @param memberName name of the member that is being requested.
     * @return the member matching the name. Null if no such member exists.
     */
    public JsonArray getArray(String memberName) {
        // The cast is unchecked: a member of another type, including JsonNull, throws
        // ClassCastException.
        return (JsonArray) members.get(memberName);
    }

    /**
     * Returns the member with the specified name as a {@link JsonObject}.
     *
     * @param memberName name of the member that is being requested.
     * @return the member matching the name. Null if no such member exists.
     */
    public JsonObject getObject(String memberName) {
        // As in getArray, a member that is not a JsonObject, JsonNull included, throws
        // ClassCastException.
        return (JsonObject) members.get(memberName);
    }

    /**
     * Returns the hash code of the member map.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Hash and equals both depend on members alone, so equal objects hash alike.
        return members.hashCode();
    }


    /**
     * Compares the specified object to self. Returns true if it is self, or a JsonObject whose members
     * are equal to the members of self.
     *
     * @param obj the object to compare self with.
     * @return {@code true} if the object is equal to self.
     * {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj == this) || (obj instanceof JsonObject && ((JsonObject) obj).members.equals(members));
    }

}
