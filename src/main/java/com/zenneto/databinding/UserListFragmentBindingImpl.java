/*
 * Feeds the fragment's list from the view model's data LiveData. The setters for the view model
 * and userType, and the LiveData observer, each set one bit in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears the flags, re-reads the model's data, re-registers it as
 * observed slot 0, and hands the model, the current value and userType to
 * UserListAdapterKt.setUserList. Flag access always goes through synchronized(this), while the
 * bound values are read after the lock is released.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

/**
 * Binds the users of userListViewModel.data to the list, for the list type userType. The data
 * LiveData is observed, so each new page reaches the list.
 */
public class UserListFragmentBindingImpl extends UserListFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings looks only at the views with IDs.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slot indexes into the array from mapBindings; slot 0 is the root
        // LinearLayout, mboundView0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.pull_to_refresh, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.error_container, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.loader_more, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the userListViewModel.data LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.zenneto.ui.base.customView.RecyclerViewCustom) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root has no entry in sViewsWithIds, so it is kept only in this private field rather
        // than as a public one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3 (0x8). Because executeBindings tests the whole mask 0xf, any
                // single flag leads to the full rebind.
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

    public void setUserListViewModel(@Nullable com.zenneto.ui.user.userlist.UserListViewModel UserListViewModel) {
        this.mUserListViewModel = UserListViewModel;
        synchronized(this) {
            // Flag 1 (0x2) marks the model. The old model's LiveData stays observed until
            // executeBindings swaps the registration.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setUserType(@Nullable java.lang.String UserType) {
        this.mUserType = UserType;
        synchronized(this) {
            // Flag 2 (0x4) marks userType.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the data LiveData, is observed; any other slot reports no change.
                return onChangeUserListViewModelData((androidx.lifecycle.LiveData<com.zenneto.ui.user.userlist.UserListViewModel.UserList>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserListViewModelData(androidx.lifecycle.LiveData<com.zenneto.ui.user.userlist.UserListViewModel.UserList> UserListViewModelData, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Returning true after setting flag 0 lets
        // the library schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change arriving during the
            // binding then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.user.userlist.UserListViewModel userListViewModel = mUserListViewModel;
        java.lang.String userType = mUserType;
        androidx.lifecycle.LiveData<com.zenneto.ui.user.userlist.UserListViewModel.UserList> userListViewModelData = null;
        com.zenneto.ui.user.userlist.UserListViewModel.UserList userListViewModelDataGetValue = null;

        // Every flag in 0xf leads to the same work, so a change to the model, its data or userType
        // re-reads everything.
        if ((dirtyFlags & 0xfL) != 0) {

                if (userListViewModel != null) {
                    // read userListViewModel.data
                    userListViewModelData = userListViewModel.getData();
                }
                // Runs even when the LiveData is null, which drops the observer left from an
                // earlier model, so a replaced model's updates no longer reach this binding.
                updateLiveDataRegistration(0, userListViewModelData);

                // Only the current value is read, so a LiveData that holds no value yet passes
                // null to setUserList.
                if (userListViewModelData != null) {
                    // read userListViewModel.data.getValue()
                    userListViewModelDataGetValue = userListViewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, after setUserType alone the flags are 0x4, 0x4 & 0xf is non-zero, and
            // setUserList receives the unchanged model and value with the new type.
            com.zenneto.ui.user.userlist.UserListAdapterKt.setUserList(this.list, userListViewModel, userListViewModelDataGetValue, userType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userListViewModel.data
        flag 1 (0x2L): userListViewModel
        flag 2 (0x4L): userType
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
