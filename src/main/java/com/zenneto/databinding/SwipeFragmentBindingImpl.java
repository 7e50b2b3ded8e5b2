/*
 * Concrete binding for swipe_fragment with no layout variables and no observed fields, so a rebind
 * only clears dirty state. The static table gives each view ID a slot in the array that
 * mapBindings fills. Slot 0 holds the root ConstraintLayout. The array constructor casts each slot
 * into the matching base-class field. mDirtyFlags records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.cardswipe.CardContainer;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

public class SwipeFragmentBindingImpl extends SwipeFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // Each slot number must match the index read in the constructor. For example, R.id.toolbar
        // maps to 1 and is cast to Toolbar from bindings[1].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.card_container_1, 4);
        sViewsWithIds.put(R.id.card_container_2, 5);
        sViewsWithIds.put(R.id.card_container_3, 6);
        sViewsWithIds.put(R.id.lottie_bounds_left, 7);
        sViewsWithIds.put(R.id.lottie_bounds_right, 8);
        sViewsWithIds.put(R.id.swipe_loader, 9);
        sViewsWithIds.put(R.id.swipe_bg_animation, 10);
        sViewsWithIds.put(R.id.swipe_videoview_animation, 11);
    }

    public SwipeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: slot 0 for the root plus the eleven IDs mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public SwipeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order.
        // swipeBgAnimation comes from slot 10, swipeLoader from slot 9, and toolbar, the last
        // argument, from slot 1.
        super(bindingComponent, root, 0, (CardContainer) bindings[4], (CardContainer) bindings[5], (CardContainer) bindings[6], (LottieAnimationViewCustom) bindings[7], (LottieAnimationViewCustom) bindings[8], (ImageView) bindings[10], (ProgressBar) bindings[9], (VideoView) bindings[11], (TextView) bindings[3], (ImageView) bindings[2], (Toolbar) bindings[1]);
        // Starting with every bit set marks all bindings dirty until invalidateAll below narrows
        // the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag ties this binding to root so it can
        // be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The write is locked so that it cannot interleave with executeBindings clearing the
            // flags on another thread.
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings; it does not run it in this call.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is reported as handled, and the value is not stored anywhere.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base received a field count of 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing bindings only resets the flags.
            // hasPendingBindings returns false afterwards until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
