/*
 * Concrete contact_list_fragment binding with no variables or expressions: it maps the layout's
 * views into the base fields and keeps the dirty flag that ViewDataBinding polls. mapBindings
 * fills a six-slot array from sViewsWithIds, and the second constructor casts the slots. The root
 * is kept separately as mboundView0.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ContactListFragmentBindingImpl extends ContactListFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, so the five ids use slots 1 to 5 and mapBindings is
        // asked for 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.contact_online_switch, 2);
        sViewsWithIds.put(R.id.contact_all, 3);
        sViewsWithIds.put(R.id.contact_online, 4);
        sViewsWithIds.put(R.id.contact_compose, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ContactListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ContactListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: contactAll is
        // bindings[3], contactCompose is [5], contactOnline is [4], the switch is [2] and the
        // toolbar is [1].
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (ComposeView) bindings[5]
            , (RadioButton) bindings[4]
            , (SegmentedGroup) bindings[2]
            , (Toolbar) bindings[1]
            );
        // The root has no field in the base class, so it is held here. Its tag is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing to bind, one bit marks the binding pending until executeBindings
                // runs after requestRebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
