// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout resource id (and the tag on the layout's root view) to the binding class made for
 * that layout. Each module that has binding layouts has one implementation.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout whose root is a single view, or null when the layout is unknown. */
    @Nullable
    public abstract ViewDataBinding getDataBinder(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view, int layoutId);

    /** The binding for a layout with a merge root (several root views), or null. */
    @Nullable
    public abstract ViewDataBinding getDataBinder(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] view, int layoutId);

    /** The layout resource id for a root tag such as "layout/account_fragment_0", or 0. */
    public abstract int getLayoutId(@Nullable String tag);

    /** The name of a BR id, or null when this mapper does not know it. */
    @Nullable
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on; none by default. */
    @NonNull
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
