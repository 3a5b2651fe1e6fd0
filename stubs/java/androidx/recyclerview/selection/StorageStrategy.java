// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is not served by Maven Central).
package androidx.recyclerview.selection;

/** The key type a tracker keeps; the stand-in keeps keys in memory only. */
public final class StorageStrategy<K> {
    private final Class<K> type;

    private StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public Class<K> getType() {
        return type;
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>(String.class);
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
