/*
 * Holds four public collections of Android views, keyed by view, by integer id, by name, or as a
 * plain set, with no methods linking them.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

public class ViewRegistry {
    public final ArrayMap<View, ViewState> viewStates = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ArraySet<View> viewSet = new ArraySet<>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
