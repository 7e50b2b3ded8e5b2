/*
 * Declares the data-bound row for one picture folder: three views from the layout and three
 * bindable inputs, namely the folder, whether it is selected, and whether the row is drawn as a
 * dropdown entry. The setters are abstract. The implementation in this package stores each value,
 * marks it dirty, and later pushes the folder name, thumbnail, text colour, alignment and
 * thumbnail visibility into the views.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.picture.PictureSelectionFolder;

public abstract class PictureSelectionFolderItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerPictureText;

  @NonNull
  public final TextView folderValue;

  @NonNull
  public final ImageView itemPicture;

  /**
   * Both flags are boxed Booleans and may be null; the implementation reads null as false.
   */
  @Bindable
  public Boolean mIsSelected;

  @Bindable
  public PictureSelectionFolder mFolder;

  @Bindable
  public Boolean mIsDropdownView;

  public PictureSelectionFolderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerPictureText, TextView folderValue,
      ImageView itemPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPictureText = containerPictureText;
    this.folderValue = folderValue;
    this.itemPicture = itemPicture;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  public abstract void setFolder(@Nullable PictureSelectionFolder folder);

  public abstract void setIsDropdownView(@Nullable Boolean isDropdownView);

  @NonNull
  public static PictureSelectionFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureSelectionFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PictureSelectionFolderItemBinding>inflateInternal(inflater, R.layout.picture_selection_folder_item, parent, attachToParent, component);
  }
}
