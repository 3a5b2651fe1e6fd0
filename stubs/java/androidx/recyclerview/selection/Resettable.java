// Stand-in for androidx.recyclerview.selection.Resettable (recyclerview-selection is not served).
package androidx.recyclerview.selection;

/** Something with state to drop when the selection is cleared. */
public interface Resettable {

    boolean isResetRequired();

    void reset();
}
