/*
 * Binds the threads screen layout to a ThreadListViewModel by watching its title and threads
 * LiveData and pushing their values into the title text and the thread list. Setters, LiveData
 * callbacks and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits and refreshes only the views they name. The bits are 0x1 title
 * changed, 0x2 threads changed, 0x4 view model replaced and 0x8 full refresh.
 */
package com.zenneto.databinding;

import android.view.View;

import com.adopteunmec.androidmx.R;

public class ThreadsFragmentBindingImpl extends ThreadsFragmentBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array built by mapBindings. Slots 0 to 3 are
     * absent here, and the constructor clears those views' tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_animation, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.pull_to_refresh, 6);
        sViewsWithIds.put(R.id.loader_more, 7);
        sViewsWithIds.put(R.id.loader, 8);
        sViewsWithIds.put(R.id.error_container, 9);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.view.View.OnClickListener mCallback5;

    /**
     * Dirty bitmask guarded by synchronized(this). It starts at -1, and the constructor's
     * invalidateAll then sets it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public ThreadsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ThreadsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observation slots: 0 for the title and 1 for the
        // threads. Slot 4 is bound only when present, otherwise null.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[9]
            , (com.zenneto.ui.customView.RecyclerViewCustom) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , bindings[4] != null ? com.zenneto.databinding.BlocToolbarAnimationBinding.bind((android.view.View) bindings[4]) : null
            );
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 falls in both the 0xd and 0xe masks and in
                // the listener check, so every view is refreshed anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false so the caller knows it
        // was not handled.
        if (3 == variableId) {
            setThreadListViewModel((com.zenneto.uimvvm.thread.ThreadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThreadListViewModel(com.zenneto.uimvvm.thread.ThreadListViewModel ThreadListViewModel) {
        // A null view model is accepted; the next pass then observes no LiveData and binds a null
        // title and list.
        this.mThreadListViewModel = ThreadListViewModel;
        synchronized(this) {
            // Example: from 0, setting 0x4 makes both 0x4 & 0xd and 0x4 & 0xe nonzero, but 0x4 &
            // 0x8 is 0, so the listener is not set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeThreadListViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeThreadListViewModelThreads((androidx.lifecycle.LiveData<com.zenneto.datamvvm.thread.ThreadDao.ThreadViewModelResponse>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeThreadListViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ThreadListViewModelTitle, int fieldId) {
        // Only fieldId 0 sets the title bit and returns true, which asks for a rebind; other field
        // ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeThreadListViewModelThreads(androidx.lifecycle.LiveData<com.zenneto.datamvvm.thread.ThreadDao.ThreadViewModelResponse> ThreadListViewModelThreads, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving mid-bind sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String threadListViewModelTitleGetValue = null;
        // Read once so a concurrent setThreadListViewModel cannot swap it midway through this
        // pass.
        com.zenneto.uimvvm.thread.ThreadListViewModel threadListViewModel = mThreadListViewModel;
        androidx.lifecycle.LiveData<java.lang.String> threadListViewModelTitle = null;
        androidx.lifecycle.LiveData<com.zenneto.datamvvm.thread.ThreadDao.ThreadViewModelResponse> threadListViewModelThreads = null;
        java.util.List<com.zenneto.uimvvm.thread.ThreadViewModel> threadListViewModelThreadsGetValueList = null;
        com.zenneto.datamvvm.thread.ThreadDao.ThreadViewModelResponse threadListViewModelThreadsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the title is reread when its LiveData fired, the view model
            // changed, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (threadListViewModel != null) {
                        // read threadListViewModel.title
                        threadListViewModelTitle = threadListViewModel.getTitle();
                    }
                    // Moves slot 0's observation to the current LiveData, or drops it when null.
                    updateLiveDataRegistration(0, threadListViewModelTitle);


                    if (threadListViewModelTitle != null) {
                        // read threadListViewModel.title.getValue()
                        threadListViewModelTitleGetValue = threadListViewModelTitle.getValue();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so a title-only change (0x1) skips this block and leaves the
            // list alone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (threadListViewModel != null) {
                        // read threadListViewModel.threads
                        threadListViewModelThreads = threadListViewModel.getThreads();
                    }
                    updateLiveDataRegistration(1, threadListViewModelThreads);


                    if (threadListViewModelThreads != null) {
                        // read threadListViewModel.threads.getValue()
                        threadListViewModelThreadsGetValue = threadListViewModelThreads.getValue();
                    }


                    // If any link in the chain is null, the list stays null and is still passed to
                    // bindViewModels.
                    if (threadListViewModelThreadsGetValue != null) {
                        // read threadListViewModel.threads.getValue().getList()
                        threadListViewModelThreadsGetValueList = threadListViewModelThreadsGetValue.getList();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.zenneto.uimvvm.thread.ThreadAdapterKt.bindViewModels(this.list, threadListViewModel, threadListViewModelThreadsGetValueList);
        }
        // Only a full refresh (0x8) sets the listener, since mCallback5 never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, threadListViewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenneto.uimvvm.thread.ThreadListViewModel threadListViewModel = mThreadListViewModel;
        // threadListViewModel != null
        boolean threadListViewModelJavaLangObjectNull = false;



        // Clicks with no view model set do nothing; sourceId is not checked.
        threadListViewModelJavaLangObjectNull = (threadListViewModel) != (null);
        if (threadListViewModelJavaLangObjectNull) {




            threadListViewModel.onThreadsFilterClick();
        }
    }
}
