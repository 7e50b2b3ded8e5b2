/*
 * Base of a data binding for the picture_add_mvvm_item layout that holds its ConstraintLayout and
 * a PictureScreenViewModel variable. Both inflate methods end in ViewDataBinding.inflateInternal,
 * which creates the layout, binds it and returns the concrete subclass that this class casts to.
 * The three-argument form supplies DataBindingUtil's default component. The subclass provides
 * setPictureScreenViewModel.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.picture.PictureScreenViewModel;

public abstract class PictureAddMvvmItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  public PictureScreenViewModel mPictureScreenViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  public PictureAddMvvmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  public abstract void setPictureScreenViewModel(@Nullable PictureScreenViewModel pictureScreenViewModel);

  @NonNull
  public static PictureAddMvvmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent(), so callers without
    // a custom component use this form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureAddMvvmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal handles inflation, attachment and binding; the cast holds because the
    // layout's binding is a subclass of this type.
    return (PictureAddMvvmItemBinding)inflateInternal(inflater, R.layout.picture_add_mvvm_item, parent, attachToParent, component);
  }
}
