/*
 * Stand-in for androidx.recyclerview.selection's ItemDetailsLookup, written for this app (the
 * library is not served here): finds the item under a touch, with its position and key.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The item under e, or null when there is none. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        /** The item's key, or null when it has none. */
        public abstract K getSelectionKey();
    }
}
