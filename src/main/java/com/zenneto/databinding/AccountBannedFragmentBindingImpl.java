/*
 * Concrete binding for the account-banned layout. A static table maps seventeen view ids to slots
 * 1 through 17 of the array that mapBindings fills, and the constructor casts those slots into the
 * parent's fields while keeping slot 0 as the root ConstraintLayout. mDirtyFlags records whether a
 * rebind is pending. With no variables or observables, executeBindings only clears that flag and
 * onFieldChange never reports a change.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.TextViewCustom;

public class AccountBannedFragmentBindingImpl extends AccountBannedFragmentBinding {
  /**
   * Null because this layout includes no other layouts, so mapBindings has no included bindings to
   * resolve.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1 (all bits set), the constructor's invalidateAll then sets it to 1, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;
  
  /**
   * Slot 0 of the bindings array, the root ConstraintLayout, which has no field in the parent
   * class.
   */
  public final ConstraintLayout mboundView0;
  
  static {
    // Each value is an index into the bindings array; slot 0 is left for the root, so for example
    // R.id.toolbar lands in bindings[1] and R.id.support_contact in bindings[17].
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.guideline_vertical_start, 2);
    sViewsWithIds.put(R.id.guideline_vertical_end, 3);
    sViewsWithIds.put(R.id.banned_logo, 4);
    sViewsWithIds.put(R.id.banned_title, 5);
    sViewsWithIds.put(R.id.banned_title_reason, 6);
    sViewsWithIds.put(R.id.banned_separator, 7);
    sViewsWithIds.put(R.id.banned_fake_bloc, 8);
    sViewsWithIds.put(R.id.banned_text_fake_2, 9);
    sViewsWithIds.put(R.id.banned_text_fake_4, 10);
    sViewsWithIds.put(R.id.banned_child_bloc, 11);
    sViewsWithIds.put(R.id.banned_text_child_2, 12);
    sViewsWithIds.put(R.id.banned_png_bloc, 13);
    sViewsWithIds.put(R.id.banned_text_png_2, 14);
    sViewsWithIds.put(R.id.banned_talravan_team, 15);
    sViewsWithIds.put(R.id.banned_support_mail, 16);
    sViewsWithIds.put(R.id.support_contact, 17);
  }
  
  public AccountBannedFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for 18 entries, slot 0 for the root plus slots 1 through 17 from sViewsWithIds; adding
    // a view id needs this count raised to match its new slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  
  public AccountBannedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the type the parent constructor expects; arguments follow the parent's
    // parameter order, not slot order, e.g. bindings[15] comes first and bindings[1] (the toolbar)
    // last. localFieldCount is 0 since nothing is observed.
    super(bindingComponent, root, 0, (TextViewCustom)bindings[15], (LinearLayout)bindings[11], (LinearLayout)bindings[8], (ImageView)bindings[4], (LinearLayout)bindings[13], (View)bindings[7], (TextView)bindings[16], (TextView)bindings[12], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[14], (TextView)bindings[5], (TextView)bindings[6], (Guideline)bindings[3], (Guideline)bindings[2], (TextView)bindings[17], (Toolbar)bindings[1]);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    this.mboundView0 = constraintLayout;
    // Clears the layout tag on the root before setRootTag(root) links this binding to the root
    // view.
    constraintLayout.setTag(null);
    setRootTag(root);
    // Called last, after all fields are set, so the rebind it requests sees a fully built binding.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to bind; the body only clears pending state, under the same lock that
      // hasPendingBindings and invalidateAll use.
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True for any nonzero value, including the initial -1.
      return (this.mDirtyFlags != 0L) ? true : false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is written while holding the lock, but requestRebind runs after the lock is
      // released.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (localFieldCount is 0), so there is never a change to
    // report.
    return false;
  }
}
