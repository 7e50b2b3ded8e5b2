/*
 * Binds the tracking consent layout, which has no binding expressions. The view tree is mapped
 * once into a 15-slot array, the views are handed to the parent constructor, and the root
 * ConstraintLayout is kept. The only dirty bit, 0x1, is set by invalidateAll, and executeBindings
 * just clears it, so a rebind changes no view.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class TrackingConsentFragmentBindingImpl extends TrackingConsentFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view with an ID to its slot in the bindings array: slot 0 is the root, and
        // slots 1 to 14 follow this table. For example, tracking_consent_accept is slot 13, which
        // the constructor passes as the accept button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical_start, 1);
        sViewsWithIds.put(R.id.guideline_vertical_end, 2);
        sViewsWithIds.put(R.id.guideline_content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tracking_consent_logo, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.tracking_explanation1, 7);
        sViewsWithIds.put(R.id.tracking_explanation2, 8);
        sViewsWithIds.put(R.id.tracking_explanation2_more, 9);
        sViewsWithIds.put(R.id.tracking_explanation3, 10);
        sViewsWithIds.put(R.id.tracking_more_link, 11);
        sViewsWithIds.put(R.id.guideline_button, 12);
        sViewsWithIds.put(R.id.tracking_consent_accept, 13);
        sViewsWithIds.put(R.id.tracking_consent_refuse, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TrackingConsentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 mapped IDs, so each index the other constructor reads falls
        // within the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public TrackingConsentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, which is why onFieldChange always
        // returns false. Arguments follow the parent's parameter order, not slot order;
        // guidelineButton comes first, from slot 12.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.zenneto.ui.base.customView.StateButtonCustom) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x1 pending, so hasPendingBindings reports true until the first executeBindings.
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
            // Clears the bit under the same lock that invalidateAll and hasPendingBindings use.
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
