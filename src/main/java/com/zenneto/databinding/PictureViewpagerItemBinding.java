/*
 * Declares the data-bound page for a picture pager: a picture ImageView, a filter ImageView and
 * one bindable String, mPicture. The implementation hands the string and both views to the
 * image-loading helper. Pages are inflated through the data-binding runtime from the
 * picture_viewpager_item layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public abstract class PictureViewpagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemPicture;

  @NonNull
  public final ImageView itemPictureFilter;

  /**
   * Set it through setPicture; assigning the field alone schedules no rebind.
   */
  @Bindable
  public String mPicture;

  public PictureViewpagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemPicture, ImageView itemPictureFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPicture = itemPicture;
    this.itemPictureFilter = itemPictureFilter;
  }

  public abstract void setPicture(@Nullable String picture);

  @NonNull
  public static PictureViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, exactly like the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PictureViewpagerItemBinding>inflateInternal(inflater, R.layout.picture_viewpager_item, parent, attachToParent, component);
  }
}
