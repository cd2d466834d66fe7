/*
 * Stand-in for androidx.recyclerview.selection's SelectionTracker, written for this app (the
 * library is not served here): keeps the selected keys of a RecyclerView's items and tells its
 * observers of each change. On the RecyclerView, a long press on an item selects it, and while
 * anything is selected a tap on an item toggles it (the tap goes no further). The predicate says
 * which items may change state; the adapter is told to rebind each item whose state changed; the
 * storage strategy saves and restores the selection with the instance state.
 */
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    private static final String STATE_PREFIX = "androidx.recyclerview.selection:";

    private final String selectionId;
    private final RecyclerView.Adapter<?> adapter;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    private SelectionTracker(Builder<K> b) {
        selectionId = b.selectionId;
        adapter = b.recyclerView.getAdapter();
        keyProvider = b.keyProvider;
        detailsLookup = b.detailsLookup;
        storage = b.storage;
        predicate = b.predicate;
        b.recyclerView.addOnItemTouchListener(new TouchHandler(b.recyclerView));
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    /** The live selection; it changes with the tracker. */
    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    /** Selects key if the predicate allows it; true when it was not selected before. */
    public boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false;
        if (!predicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(selection.keys)) setState(other, false);
        }
        setState(key, true);
        notifySelectionChanged();
        return true;
    }

    /** Deselects key if the predicate allows it; true when it was selected before. */
    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false;
        setState(key, false);
        notifySelectionChanged();
        return true;
    }

    /** Deselects everything; true when anything was selected. */
    public boolean clearSelection() {
        if (selection.isEmpty()) return false;
        for (K key : new ArrayList<>(selection.keys)) setState(key, false);
        notifySelectionChanged();
        return true;
    }

    public void onSaveInstanceState(Bundle state) {
        if (!selection.isEmpty()) state.putBundle(STATE_PREFIX + selectionId, storage.asBundle(selection));
    }

    public void onRestoreInstanceState(Bundle state) {
        Bundle saved = state == null ? null : state.getBundle(STATE_PREFIX + selectionId);
        if (saved == null) return;
        for (K key : storage.asSelection(saved)) setState(key, true);
        for (SelectionObserver<K> o : observers) o.onSelectionRestored();
    }

    private void setState(K key, boolean selected) {
        if (selected) selection.keys.add(key);
        else selection.keys.remove(key);
        int position = keyProvider.getPosition(key);
        if (position != RecyclerView.NO_POSITION && adapter != null) adapter.notifyItemChanged(position);
        for (SelectionObserver<K> o : observers) o.onItemStateChanged(key, selected);
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> o : observers) o.onSelectionChanged();
    }

    /** Long press selects the item under the finger; with a selection, a tap toggles it. */
    private final class TouchHandler extends GestureDetector.SimpleOnGestureListener
            implements RecyclerView.OnItemTouchListener {
        private final GestureDetector detector;

        TouchHandler(RecyclerView recyclerView) {
            detector = new GestureDetector(recyclerView.getContext(), this);
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // true only for the lifting of a tap that toggled an item: the item's own click is cancelled
            return detector.onTouchEvent(e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            if (details == null || details.getSelectionKey() == null) return;
            if (predicate.canSetStateAtPosition(details.getPosition(), true)) select(details.getSelectionKey());
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!hasSelection()) return false;
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            if (details == null || details.getSelectionKey() == null) return false;
            K key = details.getSelectionKey();
            boolean next = !isSelected(key);
            if (predicate.canSetStateAtPosition(details.getPosition(), next)) {
                if (next) select(key);
                else deselect(key);
            }
            return true;
        }
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /** The RecyclerView must have its adapter before build. */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }
}
