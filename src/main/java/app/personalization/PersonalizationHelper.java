package app.personalization;

/**
 * Tag handed to the personalization reads and writes of {@link PersonalizationRepository}; kind 20
 * is the one module they use, "personalization" (a GenericTree payload).
 */
public final class PersonalizationHelper {
    public final int kind;

    public PersonalizationHelper(int kind) {
        this.kind = kind;
    }
}
