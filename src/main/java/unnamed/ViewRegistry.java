package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Four view lookups; every field is final and created here, so none is ever null.
 */
public class ViewRegistry {
    public final k3<View, ViewState> viewStates = new k3<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final n3<View> viewSet = new n3<>();
    public final k3<String, View> viewsByName = new k3<>();
}
