/*
 * Declares the data-bound view holder for one picture tile: six views taken from the layout, plus
 * three bindable inputs, namely the screen view model, the tile's position and the user picture.
 * The setters for those inputs are abstract, so the subclass decides how a new value reaches the
 * views. Instances come from inflate, which resolves the layout through the data-binding runtime
 * rather than by looking up child ids one by one.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.user.picture.UserPicture;
import com.zenneto.ui.picture.PictureScreenViewModel;

public abstract class PictureMvvmItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView pictureIcCover;

  @NonNull
  public final ImageView pictureIcOther;

  @NonNull
  public final ConstraintLayout pictureNotValid;

  @NonNull
  public final ConstraintLayout pictureValid;

  /**
   * Bindable inputs should be assigned through the matching setter, because writing the public
   * field alone schedules no rebind.
   */
  @Bindable
  public PictureScreenViewModel mPictureScreenViewModel;

  @Bindable
  public int mPosition;

  @Bindable
  public UserPicture mUserPicture;

  public PictureMvvmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, ImageView picture, ImageView pictureIcCover,
      ImageView pictureIcOther, ConstraintLayout pictureNotValid, ConstraintLayout pictureValid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.picture = picture;
    this.pictureIcCover = pictureIcCover;
    this.pictureIcOther = pictureIcOther;
    this.pictureNotValid = pictureNotValid;
    this.pictureValid = pictureValid;
  }

  /**
   * Each setter takes null, so the layout's expressions must cope with a missing view model or
   * picture.
   */
  public abstract void setPictureScreenViewModel(@Nullable PictureScreenViewModel pictureScreenViewModel);

  public abstract void setPosition(int position);

  public abstract void setUserPicture(@Nullable UserPicture userPicture);

  @NonNull
  public static PictureMvvmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureMvvmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the picture_mvvm_item layout and returns its binding. When
    // attachToParent is true, the view is added to parent, which then must not be null.
    return ViewDataBinding.<PictureMvvmItemBinding>inflateInternal(inflater, R.layout.picture_mvvm_item, parent, attachToParent, component);
  }
}
