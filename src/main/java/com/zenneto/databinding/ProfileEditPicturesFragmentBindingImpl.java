/*
 * Maps the fragment layout into the bindings array, with the included pictures bloc bound in slot
 * 3. Since the layout binds no expressions of its own, it passes all binding work to that nested
 * binding. The bloc is observed as local field 0: a change in it sets a flag here, and
 * executeBindings runs its pending bindings. invalidateAll and hasPendingBindings also reach into
 * the bloc, so both bindings are treated together.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class ProfileEditPicturesFragmentBindingImpl extends ProfileEditPicturesFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: root 0, toolbar 1, title 2 and the include 3. setIncludes attaches
        // the profile_edit_pictures_bloc include to the view in slot 0, the root, and puts its
        // binding in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"profile_edit_pictures_bloc"},
            new int[] {3},
            new int[] {R.layout.profile_edit_pictures_bloc});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ProfileEditPicturesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileEditPicturesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zenneto.databinding.ProfileEditPicturesBlocBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the bloc to this binding as its container, so a rebind the bloc requests runs
        // through this binding.
        setContainedBinding(this.blocPicturesEditMvvm);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the bloc too makes a full rebind reach the bloc's views, not just this
        // layout's.
        blocPicturesEditMvvm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blocPicturesEditMvvm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlocPicturesEditMvvm((com.zenneto.databinding.ProfileEditPicturesBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlocPicturesEditMvvm(com.zenneto.databinding.ProfileEditPicturesBlocBinding BlocPicturesEditMvvm, int fieldId) {
        // Only fieldId 0 marks flag 0x1; any other id returns false and leaves the flags as they
        // are.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared without being read, since every pass only brings the bloc up to
        // date.
        executeBindingsOn(blocPicturesEditMvvm);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blocPicturesEditMvvm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
