/*
 * Stand-in for androidx.recyclerview.selection's StorageStrategy, written for this app (the
 * library is not served here): how a selection is put into a Bundle and read back, for saving
 * instance state.
 */
package androidx.recyclerview.selection;

import android.os.Bundle;
import java.util.ArrayList;

public abstract class StorageStrategy<K> {
    private static final String KEYS = "keys";

    public abstract Bundle asBundle(Selection<K> selection);

    public abstract Selection<K> asSelection(Bundle state);

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>() {
            @Override
            public Bundle asBundle(Selection<String> selection) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEYS, new ArrayList<>(selection.keys));
                return bundle;
            }

            @Override
            public Selection<String> asSelection(Bundle state) {
                Selection<String> selection = new Selection<>();
                ArrayList<String> keys = state.getStringArrayList(KEYS);
                if (keys != null) selection.keys.addAll(keys);
                return selection;
            }
        };
    }
}
