// Stand-in for androidx.recyclerview.selection.ResetManager (recyclerview-selection is not served).
package androidx.recyclerview.selection;

import java.util.ArrayList;
import java.util.List;

/** Holds the parts that must be reset when the selection is cleared. */
public class ResetManager<K> {

    public final List<Resettable> resetHandlers = new ArrayList<>();

    public void addResetHandler(Resettable handler) {
        resetHandlers.add(handler);
    }
}
