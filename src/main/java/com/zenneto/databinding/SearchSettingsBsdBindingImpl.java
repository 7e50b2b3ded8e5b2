/*
 * Concrete binding for search_settings_bsd. A static table maps five view ids to slots 1 to 5,
 * mapBindings fills a six-slot array with those views and the root, and the constructor hands them
 * to SearchSettingsBsdBinding. setVariable and onFieldChange report that nothing was handled. The
 * bind cycle only sets and clears mDirtyFlags under the object's lock.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

/**
 * search_settings_bsd declares no variables, so there is nothing to bind: the class only hands the
 * views to SearchSettingsBsdBinding.
 */
public class SearchSettingsBsdBindingImpl extends SearchSettingsBsdBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, which is also the "layout" view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.bsd_filters_title, 2);
    sViewsWithIds.put(R.id.filter_reset, 3);
    sViewsWithIds.put(R.id.loader, 4);
    sViewsWithIds.put(R.id.search_settings_content, 5);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public SearchSettingsBsdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public SearchSettingsBsdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameters, not slot order: slot 2 first, then 3,
    // the root from slot 0, 4, 5, and slot 1 last.
    super(bindingComponent, root, 0, (TextView)bindings[2], (LottieAnimationViewCustom)bindings[3], (ConstraintLayout)bindings[0], (ProgressBar)bindings[4], (LinearLayout)bindings[5], (ImageView)bindings[1]);
    // layout is the root from slot 0; its plain tag is cleared before setRootTag records this
    // binding on root.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // false tells callers that this layout has no variable with that id.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
