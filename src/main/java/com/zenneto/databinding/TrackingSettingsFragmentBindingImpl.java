/*
 * Binds the tracking settings layout without binding expressions. The view tree is mapped once
 * into a 12-slot array, with slot 0 as the root ConstraintLayout and slots 1 to 11 given by
 * sViewsWithIds, and those views are handed to the parent constructor. invalidateAll sets the
 * single dirty bit 0x1, and executeBindings only clears it, so rebinding never changes a view.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class TrackingSettingsFragmentBindingImpl extends TrackingSettingsFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table rather than the parent's parameter order; for example, the
        // container is slot 3 but is the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.tracking_explanation1, 4);
        sViewsWithIds.put(R.id.tracking_explanation2, 5);
        sViewsWithIds.put(R.id.tracker_analytic, 6);
        sViewsWithIds.put(R.id.tracking_analytic_explanation, 7);
        sViewsWithIds.put(R.id.tracking_conversion_explanation, 8);
        sViewsWithIds.put(R.id.tracker_conversion, 9);
        sViewsWithIds.put(R.id.tracking_conversion_base_explanation, 10);
        sViewsWithIds.put(R.id.trackes_conversion_tps, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TrackingSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 mapped IDs, which covers every index the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TrackingSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to dispatch and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.zenneto.ui.base.customView.CheckboxCustom) bindings[6]
            , (com.zenneto.ui.base.customView.CheckboxCustom) bindings[9]
            , (com.zenneto.ui.base.customView.CheckboxCustom) bindings[11]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[7]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[10]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[8]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x1 pending until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, because nothing else
            // in this class sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at construction, and the constructor's invalidateAll then replaces this
     * with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
