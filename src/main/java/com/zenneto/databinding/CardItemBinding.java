/*
 * Declares the data-binding view of card_item: the root ConstraintLayout exposed as layout, a
 * colour filter image, and left and right swipe response images. CardItemBindingImpl supplies the
 * view lookups and the binding bookkeeping. These inflate methods create the binding through
 * ViewDataBinding.inflateInternal.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView colorFilter;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView swipeResponseLeft;

  @NonNull
  public final ImageView swipeResponseRight;

  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorFilter, ConstraintLayout layout, ImageView swipeResponseLeft,
      ImageView swipeResponseRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorFilter = colorFilter;
    this.layout = layout;
    this.swipeResponseLeft = swipeResponseLeft;
    this.swipeResponseRight = swipeResponseRight;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component was set on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller has to add getRoot() to a container itself.
    return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, R.layout.card_item, null, false, component);
  }
}
