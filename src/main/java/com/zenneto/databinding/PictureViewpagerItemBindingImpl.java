/*
 * Implements the pager page binding with one input. setPicture stores the string, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then clears the flags under the lock and, when the
 * picture bit or the full-refresh bit 0x2 is set, passes the string, the picture view and the
 * filter view to the image loader. The constructor maps three views and calls invalidateAll, so
 * the first pass always loads.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.helper.glide.GlideHelperKt;

public class PictureViewpagerItemBindingImpl extends PictureViewpagerItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The filter view has no expression of its own, so it is listed here to land in slot 2 of
        // the bindings array.
        sViewsWithIds.put(R.id.item_picture_filter, 2);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public PictureViewpagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the picture view and 2 the filter view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PictureViewpagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.itemPicture.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask, so a full refresh reloads the image even if
                // setPicture was never called, in which case the picture is null.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18, the id setPicture notifies with, is accepted; any other id returns false.
        if (18 == variableId) {
            setPicture((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPicture(@Nullable String Picture) {
        this.mPicture = Picture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setPicture call that runs
            // meanwhile triggers its own later pass.
            mDirtyFlags = 0;
        }
        java.lang.String picture = mPicture;

        if ((dirtyFlags & 0x3L) != 0) {

            // For example, after setPicture dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
            // load runs. A null picture is passed through as it stands.
            GlideHelperKt.loadImage(this.itemPicture, picture, this.itemPictureFilter, true, false);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll resets it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): picture
        flag 1 (0x2L): null
    flag mapping end*/
}
