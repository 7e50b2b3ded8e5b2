/*
 * Concrete binding for picture_gallery_fragment that resolves its views through a static
 * ID-to-index table and tracks rebinds with a dirty-flag word. The public constructor asks
 * mapBindings to fill a seven-slot array, with slot 0 for the root and slots 1 to 6 for the IDs.
 * The second constructor hands those slots to the parent class and then calls invalidateAll. The
 * binding observes no fields, so executeBindings only clears the flags.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.pagerindicator.PagerIndicator;
import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.ViewPagerClickableLooping;

public class PictureGalleryFragmentBindingImpl extends PictureGalleryFragmentBinding {

    /**
     * Null because the layout declares no included layouts that mapBindings must handle.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; for example, pager_indicator goes
        // to slot 6, which the constructor casts to PagerIndicator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.picture_container, 2);
        sViewsWithIds.put(R.id.picture, 3);
        sViewsWithIds.put(R.id.pseudo, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.pager_indicator, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public PictureGalleryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: one root slot plus the six IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PictureGalleryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observed-field count, and the slot indices here must match the numbers in
        // sViewsWithIds or the casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (PagerIndicator) bindings[6]
            , (ImageView) bindings[3]
            , (RoundedLayout) bindings[2]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            , (ViewPagerClickableLooping) bindings[5]
            );
        // Slot 0 is the layout's root, which must be a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so it can later be found from the view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which leads to a later executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because mDirtyFlags may be read and written from different threads.
        synchronized(this) {
                // A single bit marks everything as needing a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between invalidateAll and the next executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the count of zero observed fields means no field change can require
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written during a rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1 before
     * any bind can run.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
