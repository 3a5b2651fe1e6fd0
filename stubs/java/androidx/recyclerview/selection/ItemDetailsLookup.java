// Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection is not served by Maven Central).
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Finds the item under a touch, with its position and selection key. */
public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** The position and key of one item. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
