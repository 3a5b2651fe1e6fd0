// Stand-in for androidx.recyclerview.selection.DefaultSelectionTracker (recyclerview-selection is not served by Maven Central).
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The in-memory tracker that {@link SelectionTracker.Builder} builds. */
final class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    private final String selectionId;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final RecyclerView recyclerView;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    DefaultSelectionTracker(String selectionId, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate, RecyclerView recyclerView) {
        this.selectionId = selectionId;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        this.recyclerView = recyclerView;
    }

    /** Long press selects the item under the finger; while a selection exists, a tap toggles. */
    void attach(RecyclerView view, ItemDetailsLookup<K> detailsLookup) {
        // Only long press and tap are handled here; the library's tracker also handles band (drag)
        // selection and mouse input.
        boolean[] longPressed = {false};  // the finger that long-pressed lifts without toggling
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                if (details != null && details.getSelectionKey() != null) {
                    longPressed[0] = select(details.getSelectionKey());
                }
            }
        });
        view.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                if (e.getActionMasked() == MotionEvent.ACTION_UP && longPressed[0]) {
                    longPressed[0] = false;
                    return true;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_UP && hasSelection()) {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    if (details != null && details.getSelectionKey() != null) {
                        K key = details.getSelectionKey();
                        if (isSelected(key)) {
                            deselect(key);
                        } else {
                            select(key);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return selection;
    }

    @Override
    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    @Override
    public boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple() && !selection.isEmpty()) {
            clearSelection();
        }
        selection.selection.add(key);
        changed(key, true);
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.selection.remove(key);
        changed(key, false);
        return true;
    }

    @Override
    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        // Each cleared key gives observers onItemStateChanged and onSelectionChanged, but
        // onSelectionCleared is never called, unlike the library's tracker, which calls it when a
        // selection is cleared.
        for (K key : new ArrayList<>(selection.selection)) {
            selection.selection.remove(key);
            changed(key, false);
        }
        return true;
    }

    private void changed(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
            observer.onSelectionChanged();
        }
    }

    @Override
    public String toString() {
        return "SelectionTracker{" + selectionId + ", " + selection + "}";
    }
}
