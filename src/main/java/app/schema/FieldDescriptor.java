package app.schema;

import app.camera.TaggedHolder;

/**
 * A named field together with its properties.
 */
public final class FieldDescriptor {
    /**
     * The field's name.
     */
    public final String name;

    /**
     * Properties attached to the field.
     */
    public final java.util.Map properties;

    /**
     * Both values are stored as given, with no copy and no null check; equals, hashCode and
     * toString throw if either is null.
     */
    public FieldDescriptor(java.util.Map properties, String name) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Creates a holder for the given value, tagged with 17.
     */
    public static TaggedHolder ofType(String type) {
        // 0x11 is 17.
        return new TaggedHolder(type, 0x11);
    }

    /**
     * Helper to construct a minimal field descriptor identified only by name.
     */
    public static FieldDescriptor withName(String name) {
        // The empty map hashes to 0, so hashCode here is 31 * name.hashCode().
        return new FieldDescriptor(java.util.Collections.emptyMap(), name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FieldDescriptor)) return false;
        FieldDescriptor otherField = (FieldDescriptor) other;
        // Equal only when both name and properties match, which keeps equals consistent with
        // hashCode.
        return name.equals(otherField.name) && this.properties.equals(otherField.properties);
    }

    @Override
    public final int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }
}
