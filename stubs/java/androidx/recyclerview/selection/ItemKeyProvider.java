// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection is not served by Maven Central).
package androidx.recyclerview.selection;

/** Maps adapter positions to stable selection keys and back. */
public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public final int getScope() {
        return scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
