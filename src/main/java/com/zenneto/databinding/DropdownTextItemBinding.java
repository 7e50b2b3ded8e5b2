/*
 * Binds the dropdown_text_item layout, whose root is itself the TextView that shows the item text,
 * so bind needs no child lookup.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.adopteunmec.androidmx.R;

public final class DropdownTextItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView value;

  public DropdownTextItemBinding(@NonNull TextView rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers pass a parent or null explicitly.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DropdownTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownTextItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // value is the root TextView itself, so rootView and value name one object and setting text
    // through either changes the same view.
    TextView value = (TextView) rootView;

    return new DropdownTextItemBinding((TextView) rootView, value);
  }
}
