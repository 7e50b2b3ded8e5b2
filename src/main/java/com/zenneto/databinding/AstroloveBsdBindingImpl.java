/*
 * Fills astroBlocText with the user's fields astro text and bsdUserAstroTitle with the profile
 * astro title, both read through the UserViewModel's LiveData. Shared state is mDirtyFlags, a bit
 * set guarded by synchronized(this). setUserViewModel sets bit 0x2, a change of the observed
 * LiveData sets 0x1, invalidateAll sets 0x4, and each of these requests a rebind. executeBindings
 * snapshots and clears the flags under the lock, re-registers the LiveData observer, follows a
 * null-safe chain of getters and pushes both strings to the views.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class AstroloveBsdBindingImpl extends AstroloveBsdBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no expression, so mapBindings puts them in slots 3 and
        // 4; slots 0 to 2 go to the tagged views that take part in binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 3);
        sViewsWithIds.put(R.id.separator, 4);
    }

    public AstroloveBsdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 5-slot array: 0 the root layout, 1 and 2
        // the bound text views, 3 and 4 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AstroloveBsdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, used by the LiveData registered at local
        // field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.astroBlocText.setTag(null);
        this.bsdUserAstroTitle.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Schedules a first bind; with no view model yet, both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because executeBindings handles all three bits the
                // same way.
                mDirtyFlags = 0x4L;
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
    public void setUserViewModel(@Nullable com.zenneto.ui.user.UserViewModel UserViewModel) {
        // The field is written before the flag and the rebind request, so the next executeBindings
        // reads the new model.
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 35 is the same id that setVariable matches, so property listeners see this variable
        // change.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted; any other id returns false so the caller knows this binding
        // lacks that variable.
        if (35 == variableId) {
            setUserViewModel((com.zenneto.ui.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelData((androidx.lifecycle.LiveData<com.zenneto.data.user.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserViewModelData(androidx.lifecycle.LiveData<com.zenneto.data.user.User> UserViewModelData, int fieldId) {
        // fieldId 0 means the LiveData value changed; setting bit 0x1 and returning true lets the
        // framework schedule a rebind.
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
            // Snapshot and clear happen together under the lock, so a change that arrives during
            // the bind sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String astroBlocTextFieldsAstroText = null;
        com.zenneto.data.user.User userViewModelDataValue = null;
        com.zenneto.data.user.user.UserFields userViewModelDataValueFields = null;
        java.lang.String bsdUserAstroTitleProfileAstroTitle = null;
        androidx.lifecycle.LiveData<com.zenneto.data.user.User> userViewModelData = null;
        com.zenneto.ui.user.UserViewModel userViewModel = mUserViewModel;
        com.zenneto.data.user.user.UserProfile userViewModelDataValueProfile = null;

        // 0x7 covers all three bits, so any dirty bit recomputes both strings.
        if ((dirtyFlags & 0x7L) != 0) {



                if (userViewModel != null) {
                    // read userViewModel.data
                    userViewModelData = userViewModel.getData();
                }
                // Runs even when the LiveData is null, so a previous LiveData stops being observed
                // when the model is cleared or replaced.
                updateLiveDataRegistration(0, userViewModelData);


                // Each step stays null when its source is null, so a missing model, an empty
                // LiveData or missing fields or profile yields null text rather than an exception.
                if (userViewModelData != null) {
                    // read userViewModel.data.getValue()
                    userViewModelDataValue = userViewModelData.getValue();
                }


                if (userViewModelDataValue != null) {
                    // read userViewModel.data.getValue().getFields()
                    userViewModelDataValueFields = userViewModelDataValue.getFields();
                    // read userViewModel.data.getValue().getProfile()
                    userViewModelDataValueProfile = userViewModelDataValue.getProfile();
                }


                if (userViewModelDataValueFields != null) {
                    // read userViewModel.data.getValue().getFields().getAstroText()
                    astroBlocTextFieldsAstroText = userViewModelDataValueFields.getAstroText();
                }
                if (userViewModelDataValueProfile != null) {
                    // read userViewModel.data.getValue().getProfile().getAstroTitle()
                    bsdUserAstroTitleProfileAstroTitle = userViewModelDataValueProfile.getAstroTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.astroBlocText, astroBlocTextFieldsAstroText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bsdUserAstroTitle, bsdUserAstroTitleProfileAstroTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userViewModel.data
        flag 1 (0x2L): userViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
