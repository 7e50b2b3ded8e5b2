/*
 * Implements the contact_fragment binding. It maps the layout's views into an array by ID or tag
 * and tracks what changed as bits in mDirtyFlags. executeBindings pushes the view model's user
 * list into the list view through ContactAdapterKt.bindViewModels. Setting the view model, a
 * change to its users LiveData and invalidateAll each set a bit and request a rebind.
 * executeBindings then takes and clears the bits under the same lock and recomputes. The meaning
 * of each bit is listed at the end of the class.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class ContactFragmentBindingImpl extends ContactFragmentBinding  {

    /**
     * No included layouts are resolved through this table; the constructor binds the toolbar
     * animation by hand from slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 0 and 1 (layout and list) are
        // not keyed by ID here, and the constructor clears the tags on those two views after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_animation, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.contact_online_switch, 4);
        sViewsWithIds.put(R.id.contact_all, 5);
        sViewsWithIds.put(R.id.contact_online, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.error_container, 8);
    }

    public ContactFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 9, one slot for each index 0 through 8 used in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ContactFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type. The 1 passed up is the observed-slot count, matching
        // slot 0 used for the users LiveData. Slot 2 becomes a nested binding only when present,
        // otherwise null.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , bindings[2] != null ? com.zenneto.databinding.BlocToolbarAnimationBinding.bind((View) bindings[2]) : null
            );
        // Removes the tags used while mapping; setRootTag then ties the root view to this binding.
        this.layout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with flag 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 2 alone is enough, because executeBindings treats
                // any of the three bits as a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for variable id 5, the same id that setUserListViewModel reports through
     * notifyPropertyChanged. Other ids are ignored and reported as not set. A value of the wrong
     * type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setUserListViewModel((com.zenneto.uimvvm.user.UserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserListViewModel(@Nullable com.zenneto.uimvvm.user.UserListViewModel UserListViewModel) {
        // Sets flag 1 (0x2), notifies property 5, then schedules a rebind. The old model's
        // LiveData stays observed until executeBindings re-registers slot 0.
        this.mUserListViewModel = UserListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered by updateLiveDataRegistration(0, ...) in
        // executeBindings. No other slot exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserListViewModelUsers((androidx.lifecycle.LiveData<com.zenneto.datamvvm.userlist.UserListDao.UserViewModelResponse>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUserListViewModelUsers(androidx.lifecycle.LiveData<com.zenneto.datamvvm.userlist.UserListDao.UserViewModelResponse> UserListViewModelUsers, int fieldId) {
        // Only fieldId 0 sets flag 0 (0x1). A true result tells the base class that the binding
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
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.zenneto.datamvvm.userlist.UserListDao.UserViewModelResponse> userListViewModelUsers = null;
        com.zenneto.datamvvm.userlist.UserListDao.UserViewModelResponse userListViewModelUsersR = null;
        java.util.List<com.zenneto.uimvvm.user.UserViewModel> userListViewModelUsersRList2 = null;
        com.zenneto.uimvvm.user.UserListViewModel userListViewModel = mUserListViewModel;

        // 0x7 covers all three flags. For example, after setUserListViewModel the flags are 0x2,
        // and 0x2 & 0x7 is 2, so the whole chain is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // Each step (users, then value, then list) is null-guarded, so a null model,
                // LiveData or value yields a null list rather than an exception.
                if (userListViewModel != null) {
                    // read userListViewModel.users
                    userListViewModelUsers = userListViewModel.getUsers();
                }
                // Runs even when the LiveData is null, so replacing the model moves or drops the
                // observation on slot 0, and later values of the new LiveData reach onFieldChange.
                updateLiveDataRegistration(0, userListViewModelUsers);


                if (userListViewModelUsers != null) {
                    // read userListViewModel.users.value
                    userListViewModelUsersR = userListViewModelUsers.getValue();
                }


                if (userListViewModelUsersR != null) {
                    // read userListViewModel.users.value.list
                    userListViewModelUsersRList2 = userListViewModelUsersR.getList();
                }
        }
        // Uses the same mask as the reads above, so whenever anything was dirty the adapter is
        // rebound, possibly with a null view model or a null list.
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenneto.uimvvm.contact.ContactAdapterKt.bindViewModels(this.list, userListViewModel, userListViewModelUsersRList2);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userListViewModel.users
        flag 1 (0x2L): userListViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
