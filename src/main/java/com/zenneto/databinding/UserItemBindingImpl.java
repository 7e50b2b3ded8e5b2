/*
 * Wires the user_item views to this binding and keeps the included picture binding in step with
 * it. The constructor maps the view tree into a seven-slot array using sIncludes and
 * sViewsWithIds, casts each slot into the superclass fields and then marks everything dirty. No
 * variables are bound, so executeBindings only clears the flags and runs the included binding's
 * pending work. The dirty-flag field, guarded by synchronized(this), is shared by invalidateAll,
 * onFieldChange, hasPendingBindings and executeBindings.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class UserItemBindingImpl extends UserItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 5 are the views with IDs listed below, and 6 is the
        // included picture layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 6 under the root (index 0) is filled by a user_list_picture_bloc binding rather
        // than a view, which is why bindings[6] is later cast to UserListPictureBlocBinding.
        sIncludes.setIncludes(0, 
            new String[] {"user_list_picture_bloc"},
            new int[] {6},
            new int[] {R.layout.user_list_picture_bloc});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_pseudo, 1);
        sViewsWithIds.put(R.id.item_user_info, 2);
        sViewsWithIds.put(R.id.item_charm, 3);
        sViewsWithIds.put(R.id.item_authorize_contact, 4);
        sViewsWithIds.put(R.id.item_thread, 5);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array whose indexes the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is itemPictureContainer, as handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.zenneto.ui.base.customView.LottieAnimationViewCustom) bindings[4]
            , (com.zenneto.ui.base.customView.LottieAnimationViewCustom) bindings[3]
            , (com.zenneto.databinding.UserListPictureBlocBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root's tag is cleared here, and setRootTag then stores this binding on root, so the
        // view can later be mapped back to its binding.
        this.layout.setTag(null);
        // Marks the picture binding as contained in this one, so it is rebound through this
        // binding rather than on its own.
        setContainedBinding(this.itemPictureContainer);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the catch-all, replacing any pending flag 0. It then
                // invalidates the included binding as well, so both sides rebind.
                mDirtyFlags = 0x2L;
        }
        itemPictureContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller that waits on
        // this binding also waits for the picture block.
        if (itemPictureContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed; any other slot reports no change.
                return onChangeItemPictureContainer((com.zenneto.databinding.UserListPictureBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPictureContainer(com.zenneto.databinding.UserListPictureBlocBinding ItemPictureContainer, int fieldId) {
        // fieldId 0 is a change of the whole included binding. Returning true after setting flag 0
        // lets the library schedule the rebind.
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
            // The flags are cleared without being read, since no expression depends on them.
            // executeBindingsOn then runs the included binding's pending bindings in the same
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemPictureContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemPictureContainer
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
