// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * Base class of the generated layout bindings. It holds the root view, finds the layout's views
 * from their tags and ids ({@link #mapBindings}), observes LiveData fields with the binding's
 * lifecycle owner and re-runs {@link #executeBindings()} on the main thread after a change.
 *
 * <p>Layout conventions (the processed layout XML, without its &lt;layout&gt; wrapper): the root
 * view of layout NAME carries the tag "layout/NAME_0" and goes to slot 0; a view carrying the tag
 * "binding_N" goes to slot N; a view with an id listed in the binding's views-with-ids table goes
 * to the slot that table gives; an included binding layout keeps its own root tag
 * "layout/INCLUDED_0" and, when declared through {@link IncludedLayouts}, its binding (not its
 * view) goes to the declared slot.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    /**
     * View-tag key under which a root view keeps its binding. Its package byte (0x7f) makes it a
     * valid application key for View.setTag(int, Object); its type byte (0xff) is one that aapt
     * never hands out, so it cannot clash with a real resource id.
     */
    private static final int BINDING_TAG_KEY = 0x7fffdb01;
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View mRoot;
    @Nullable
    private final DataBindingComponent mBindingComponent;
    private final LiveDataListener[] mLiveDataListeners;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    @Nullable
    private ViewDataBinding mContainingBinding;
    @Nullable
    private LifecycleOwner mLifecycleOwner;
    @Nullable
    private StartObserver mStartObserver;

    protected ViewDataBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount) {
        mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        mLiveDataListeners = new LiveDataListener[localFieldCount];
    }

    // ---------------------------------------------------------------- what each binding supplies

    /** Applies the pending (dirty) expressions to the views. Called on the main thread. */
    protected abstract void executeBindings();

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** True when some expression is dirty and the views do not show it yet. */
    public abstract boolean hasPendingBindings();

    /**
     * Called when the observed object of local field localFieldId reports a change of its
     * property fieldId (0 for "everything"). Returns true when the binding needs a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Sets a layout variable by its BR id. Returns false when the layout has no such variable;
     * bindings with variables override this.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    // ---------------------------------------------------------------- public API

    /** The outermost view of the bound layout. */
    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /**
     * Sets the lifecycle owner used to observe LiveData fields; null stops observing them. While
     * the owner is below STARTED, rebinds wait and run when it starts.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mStartObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mStartObserver == null) {
                mStartObserver = new StartObserver(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
        for (LiveDataListener listener : mLiveDataListeners) {
            if (listener != null) {
                // The value may have changed while nothing observed it: its first delivery counts.
                listener.observeWith(lifecycleOwner, false);
            }
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Runs the pending bindings now, on the calling (main) thread. An included binding defers to
     * the binding that contains it, which runs its own and then the included ones.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    // ---------------------------------------------------------------- for the generated code

    /**
     * Schedules {@link #executePendingBindings()} on the main thread (once, however often this is
     * called before it runs). An included binding asks its containing binding instead.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        final LifecycleOwner owner = mLifecycleOwner;
        if (owner != null
                && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // The start observer runs the pending bindings when the owner starts.
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /** Stores this binding on its root view, where {@link DataBindingUtil#getBinding} finds it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** Makes binding an included binding of this one: its rebinds go through this binding. */
    protected void setContainedBinding(@Nullable ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /** Runs the pending bindings of an included binding (from the containing executeBindings). */
    protected static void executeBindingsOn(@Nullable ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /**
     * Observes liveData as local field localFieldId with the lifecycle owner (replacing the
     * LiveData observed there before); null stops observing that field. Returns true when the
     * observed object changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, @Nullable LiveData<?> liveData) {
        LiveDataListener current = mLiveDataListeners[localFieldId];
        if (liveData == null) {
            if (current == null) {
                return false;
            }
            current.stop();
            mLiveDataListeners[localFieldId] = null;
            return true;
        }
        if (current != null) {
            if (current.mTarget == liveData) {
                return false;
            }
            current.stop();
        }
        LiveDataListener listener = new LiveDataListener(this, localFieldId, liveData);
        mLiveDataListeners[localFieldId] = listener;
        listener.observeWith(mLifecycleOwner, true);
        return true;
    }

    /** Inflates layoutId and returns its binding (see {@link DataBindingUtil#inflate}). */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /**
     * Walks the view tree under root and returns the binding slots: see the class comment for
     * which view goes to which slot. Views already owned by another binding are skipped.
     */
    protected static Object[] mapBindings(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean safeUnbox(@Nullable Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(@Nullable Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(@Nullable Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static short safeUnbox(@Nullable Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static byte safeUnbox(@Nullable Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static char safeUnbox(@Nullable Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    public static double safeUnbox(@Nullable Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    public static float safeUnbox(@Nullable Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    /**
     * Slots of included binding layouts, per slot of the view that contains them: for the
     * container at slot index, the included layouts' names (the NAME of their "layout/NAME_0"
     * root tags), the slots their bindings go to and their layout resource ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    // ---------------------------------------------------------------- internals

    @SuppressWarnings("unchecked")
    @Nullable
    static <T extends ViewDataBinding> T getBinding(@Nullable View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (T) binding : null;
    }

    @Nullable
    private static DataBindingComponent checkAndCastToBindingComponent(@Nullable Object component) {
        if (component == null) {
            return null;
        }
        if (!(component instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an"
                    + " instance of DataBindingComponent: " + component.getClass().getName());
        }
        return (DataBindingComponent) component;
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            // A change arrived while the views were being updated: run again afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Slot number of a "binding_N" tag or of a root tag "layout/NAME_N"; -1 for other tags. */
    private static int slotOfTag(@Nullable String tag, boolean isRoot) {
        if (tag == null) {
            return -1;
        }
        String number;
        if (tag.startsWith(BINDING_TAG_PREFIX)) {
            number = tag.substring(BINDING_TAG_PREFIX.length());
        } else if (isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            number = tag.substring(tag.lastIndexOf('_') + 1);
        } else {
            return -1;
        }
        if (number.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < number.length(); i++) {
            if (!Character.isDigit(number.charAt(i))) {
                return -1;
            }
        }
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void mapView(@Nullable DataBindingComponent bindingComponent, View view,
            Object[] bindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return; // the root of a layout that is already bound: its views are not ours
        }
        final Object objTag = view.getTag();
        final String tag = objTag instanceof String ? (String) objTag : null;
        int slot = slotOfTag(tag, isRoot);
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            // The root of an included binding layout that is not declared as an include of this
            // one: its tagged views belong to that layout, so they are not walked.
            return;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup group = (ViewGroup) view;
        final String[] includedNames = includes != null && slot >= 0 && slot < includes.layouts.length
                ? includes.layouts[slot] : null;
        final boolean[] used = includedNames != null ? new boolean[includedNames.length] : null;
        final int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = group.getChildAt(i);
            if (includedNames != null) {
                int k = findInclude(child, includedNames, used);
                if (k >= 0) {
                    used[k] = true;
                    int index = includes.indexes[slot][k];
                    int layoutId = includes.layoutIds[slot][k];
                    ViewDataBinding included = getBinding(child);
                    if (included == null) {
                        included = DataBindingUtil.bind(bindingComponent, child, layoutId);
                    }
                    if (index >= 0 && index < bindings.length) {
                        bindings[index] = included;
                    }
                    continue;
                }
            }
            mapView(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Index of the first unused include whose root tag is child's "layout/NAME_0" tag, or -1. */
    private static int findInclude(View child, String[] names, boolean[] used) {
        final Object objTag = child.getTag();
        if (!(objTag instanceof String)) {
            return -1;
        }
        final String tag = (String) objTag;
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith("_0")) {
            return -1;
        }
        final String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - 2);
        for (int k = 0; k < names.length; k++) {
            if (!used[k] && name.equals(names[k])) {
                return k;
            }
        }
        return -1;
    }

    /** Observes one LiveData field for a binding, with the binding's lifecycle owner. */
    private static final class LiveDataListener implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final LiveData<?> mTarget;
        private boolean mRegistering;

        LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        /**
         * (Re)observes the LiveData with owner; null only stops observing. When the owner is
         * already started, LiveData hands over its current value at once: with skipInitial (a
         * registration from executeBindings, which reads that value itself right after) it is not
         * taken as a change.
         */
        void observeWith(@Nullable LifecycleOwner owner, boolean skipInitial) {
            mTarget.removeObserver(this);
            if (owner == null) {
                return;
            }
            mRegistering = skipInitial;
            try {
                mTarget.observe(owner, this);
            } finally {
                mRegistering = false;
            }
        }

        void stop() {
            mTarget.removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            if (mRegistering) {
                return;
            }
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                stop();
                return;
            }
            binding.handleFieldChange(mLocalFieldId, mTarget, 0);
        }
    }

    /** Runs the bindings that waited for the lifecycle owner to start. */
    private static final class StartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        StartObserver(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_START) {
                return;
            }
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                source.getLifecycle().removeObserver(this);
                return;
            }
            binding.executePendingBindings();
        }
    }
}
