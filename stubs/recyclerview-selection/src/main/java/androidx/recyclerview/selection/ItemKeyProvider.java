/*
 * Stand-in for androidx.recyclerview.selection's ItemKeyProvider, written for this app (the
 * library is not served here): maps adapter positions to selection keys and back.
 */
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** Keys of every item can be had, bound or not. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys only of the items that are bound or cached. */
    public static final int SCOPE_CACHED = 1;

    /** Kept as given; this tracker asks keys only of positions it is told about. */
    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    /** The key of the item at position, or null. */
    public abstract K getKey(int position);

    /** The position of the item with key, or -1 (RecyclerView.NO_POSITION). */
    public abstract int getPosition(K key);
}
