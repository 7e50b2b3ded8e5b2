/*
 * Wires the profile-other layout's views into the fields of its base binding and keeps the
 * included header binding in step with this one. Two static tables tell mapBindings where each
 * view goes. Slot 1 holds an include whose root lands in slot 2, and seven views found by id fill
 * slots 3 to 9. This binding has no variables of its own, so invalidation, pending checks and
 * execution mostly forward to the header binding. mDirtyFlags only records a header change (0x1)
 * or a full invalidation (0x2).
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adopteunmec.androidmx.R;

public class ProfileOtherBlocBindingImpl extends ProfileOtherBlocBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: index 0 is the root layout and index 1 the container that hosts the
        // include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The header layout's root is stored in slot 2, which the constructor casts to the header
        // binding and passes on as blocProfileHeader.
        sIncludes.setIncludes(1, 
            new String[] {"profile_header_bloc"},
            new int[] {2},
            new int[] {R.layout.profile_header_bloc});
        // These views are found by resource id rather than by binding tag; each number is the slot
        // the constructor reads for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.magic_mode_logo, 4);
        sViewsWithIds.put(R.id.btn_left, 5);
        sViewsWithIds.put(R.id.btn_right, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.profile_sections_content, 8);
        sViewsWithIds.put(R.id.error_container, 9);
    }

    public ProfileOtherBlocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ProfileOtherBlocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header binding is the only observed object, under
        // local id 0, which is the one case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.zenneto.databinding.ProfileHeaderBlocBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zenneto.ui.base.customView.NestedScrollViewOnCardSwipe) bindings[3]
            );
        // Registers the header as a child binding, so its changes reach onFieldChange under local
        // id 0.
        setContainedBinding(this.blocProfileHeader);
        this.container.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes just the
                // invalidation bit; the header is invalidated too, so both rebind together.
                mDirtyFlags = 0x2L;
        }
        blocProfileHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, even when this binding's own
        // flags are clear.
        if (blocProfileHeader.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeBlocProfileHeader((com.zenneto.databinding.ProfileHeaderBlocBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlocProfileHeader(com.zenneto.databinding.ProfileHeaderBlocBinding BlocProfileHeader, int fieldId) {
        // 0 is the "all properties changed" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // A header change only sets bit 0x1; returning true reports that the change
                    // was taken up by this binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because this binding writes no views
            // itself; its only work is running the header's bindings.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(blocProfileHeader);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
