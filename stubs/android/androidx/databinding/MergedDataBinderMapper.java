// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A mapper that asks several mappers in turn, in the order they were added. Adding a mapper also
 * adds its dependencies; a mapper class is added only once.
 */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mAddedClasses = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    public void addMapper(@NonNull DataBinderMapper mapper) {
        synchronized (mAddedClasses) {
            if (!mAddedClasses.add(mapper.getClass())) {
                return;
            }
        }
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Nullable
    @Override
    public ViewDataBinding getDataBinder(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // On a miss this stub gives null at once, unlike the library, which first loads any
        // feature-module mappers registered by class name and then asks again; getLayoutId and
        // convertBrIdToString here likewise return 0 and null without that retry.
        return null;
    }

    @Nullable
    @Override
    public ViewDataBinding getDataBinder(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(@Nullable String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Nullable
    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
