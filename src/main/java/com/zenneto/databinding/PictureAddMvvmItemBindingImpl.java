/*
 * Binds the add tile. The root ConstraintLayout gets one click listener, and a tap reads the
 * current PictureScreenViewModel and calls its add action. setPictureScreenViewModel stores the
 * view model, which is read only at click time, so changing it never requires reattaching the
 * listener. Dirty bit 0x1 records a view model change and bit 0x2 a full rebind.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.picture.PictureScreenViewModel;

/**
 * The add tile of the profile edit list: a click asks the view model to add a picture.
 */
public class PictureAddMvvmItemBindingImpl extends PictureAddMvvmItemBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.picture_add_icon, 1);
  }

  @Nullable
  public final View.OnClickListener mCallback1;

  public PictureAddMvvmItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root in 0 and the add icon, mapped by id, in 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public PictureAddMvvmItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
    this.layout.setTag(null);
    setRootTag(root);
    // Callback id 1 comes back as sourceId on each click. This class has a single callback, so the
    // id is not checked.
    mCallback1 = new com.zenneto.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Dispatch goes by the runtime type of the value, not by variableId. Null or any other type
    // returns false.
    if (variable instanceof PictureScreenViewModel) {
      setPictureScreenViewModel((PictureScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPictureScreenViewModel(@Nullable PictureScreenViewModel pictureScreenViewModel) {
    this.mPictureScreenViewModel = pictureScreenViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full rebind (0x2) sets the listener. A view model change alone skips it: for example,
    // 0x1 & 0x2 = 0.
    if ((dirtyFlags & 0x2L) != 0) {
      this.layout.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    PictureScreenViewModel pictureScreenViewModel = mPictureScreenViewModel;
    // The field is read once into a local, so another thread cannot set it to null between the
    // check and the call. With no view model, the click does nothing.
    if (pictureScreenViewModel != null) {
      pictureScreenViewModel.onClickOnAddPicture();
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pictureScreenViewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
