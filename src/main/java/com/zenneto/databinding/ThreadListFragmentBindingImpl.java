/*
 * Binds the thread list fragment layout to a ThreadListScreenViewModel. The title TextView shows
 * the value of the view model's title LiveData, and the ImageView in binding slot 1 forwards
 * clicks to onClickThreadsFilter. Changes are tracked as bits in mDirtyFlags: the setter sets 0x2,
 * a change in the observed title sets 0x1, and invalidateAll sets 0x4. executeBindings snapshots
 * and clears these bits under a lock, then rebinds only what they cover. Clicks read
 * mThreadListScreenViewModel at click time, so a later setter call changes which view model
 * receives them.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class ThreadListFragmentBindingImpl extends ThreadListFragmentBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an ID but no binding expression to their slot in the bindings
        // array; the toolbar goes to slot 3 and the compose view to slot 4, which the other
        // constructor reads back by those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.thread_list_compose, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    // listeners
    public final View.OnClickListener mCallback13;

    public ThreadListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the view tree into 5 slots, which the other constructor casts as
        // root layout (0), clickable image (1), title (2), toolbar (3) and compose view (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ThreadListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observed slot, slot 0, which executeBindings
        // uses for the title LiveData.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with bit 0x4, which applies both the click listener and the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment overwrites any pending bits; 0x4 alone still triggers every
                // branch, because both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit set by the setter, a LiveData change or invalidateAll is
            // still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setThreadListScreenViewModel(@Nullable com.zenneto.ui.thread.ThreadListScreenViewModel ThreadListScreenViewModel) {
        this.mThreadListScreenViewModel = ThreadListScreenViewModel;
        synchronized(this) {
            // Marks only the view-model bit; property observers of the binding are notified, then
            // a rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other slot is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeThreadListScreenViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeThreadListScreenViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ThreadListScreenViewModelTitle, int fieldId) {
        // Only a fieldId of 0 marks the title dirty; returning true reports the change as one that
        // needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.thread.ThreadListScreenViewModel threadListScreenViewModel = mThreadListScreenViewModel;
        java.lang.String threadListScreenViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> threadListScreenViewModelTitle = null;

        // The mask 0x7 covers all three bits, so any change re-reads the title. For example, after
        // only the setter, dirtyFlags is 0x2: 0x2 & 0x7 is 2, so the title is re-read, but 0x2 &
        // 0x4 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (threadListScreenViewModel != null) {
                    // read threadListScreenViewModel.title
                    threadListScreenViewModelTitle = threadListScreenViewModel.getTitle();
                }
                // Registration runs even when the LiveData is null, which replaces whatever slot 0
                // observed before, as happens when the view model is replaced or cleared.
                updateLiveDataRegistration(0, threadListScreenViewModelTitle);


                if (threadListScreenViewModelTitle != null) {
                    // read threadListScreenViewModel.title.getValue()
                    threadListScreenViewModelTitleGetValue = threadListScreenViewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidation, since the callback object
            // itself never changes.
            this.mboundView1.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null LiveData value sets the title text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, threadListScreenViewModelTitleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.ui.thread.ThreadListScreenViewModel threadListScreenViewModel = mThreadListScreenViewModel;
        // threadListScreenViewModel != null
        boolean threadListScreenViewModelJavaLangObjectNull = false;



        // A click made before any view model is set is ignored.
        threadListScreenViewModelJavaLangObjectNull = (threadListScreenViewModel) != (null);
        if (threadListScreenViewModelJavaLangObjectNull) {
            threadListScreenViewModel.onClickThreadsFilter();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): threadListScreenViewModel.title
        flag 1 (0x2L): threadListScreenViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
