/*
 * Concrete binding for the account-confirm layout. A static id table places six views in slots 1
 * through 6 of the array mapBindings fills, and the constructor casts those slots into the
 * parent's fields while keeping slot 0 as the root ConstraintLayout. mDirtyFlags records whether a
 * rebind is pending. With no binding variables, executeBindings only clears the flag.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class AccountConfirmFragmentBindingImpl extends AccountConfirmFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings clears it to 0,
   * the only value for which hasPendingBindings returns false.
   */
  public long mDirtyFlags = -1L;
  
  public final ConstraintLayout mboundView0;
  
  static {
    // Ids map to array slots, from logo at bindings[1] to loader at bindings[6]; slot 0 stays free
    // for the root.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.separator, 3);
    sViewsWithIds.put(R.id.confirm_account_text, 4);
    sViewsWithIds.put(R.id.confirm_account_resend, 5);
    sViewsWithIds.put(R.id.loader, 6);
  }
  
  public AccountConfirmFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 entries: slot 0 for the root plus slots 1 through 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  public AccountConfirmFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: bindings[5] (resend text)
    // comes first and bindings[2] (title) last.
    super(bindingComponent, root, 0, (TextView)bindings[5], (TextView)bindings[4], (ProgressBar)bindings[6], (ImageView)bindings[1], (View)bindings[3], (TextView)bindings[2]);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    this.mboundView0 = constraintLayout;
    // Clears the root's tag, then setRootTag(root) links this binding to root, and invalidateAll
    // runs last so the rebind it requests sees every field set.
    constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // No expressions to evaluate, so a binding pass only marks the state clean under the shared
      // lock.
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L) ? true : false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field because the binding registers no observables (localFieldCount
    // is 0).
    return false;
  }
}
