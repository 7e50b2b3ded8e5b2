/*
 * Binds the bottom_item_sheet layout: a root ConstraintLayout, also exposed as sheetBtn, holding a
 * separator view and a text view. inflate creates the view unattached, adds it to the parent when
 * asked, and bind finds the two children by id, throwing for whichever is missing first.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

@SuppressWarnings("ALL")
public final class BottomItemSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  /**
   * The same object as rootView; the whole sheet item is the button.
   */
  @NonNull
  public final ConstraintLayout sheetBtn;

  @NonNull
  public final TextView text;

  public BottomItemSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull ConstraintLayout sheetBtn, @NonNull TextView text) {
    this.rootView = rootView;
    this.separator = separator;
    this.sheetBtn = sheetBtn;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_item_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomItemSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root serves as the button, so it needs no lookup and cannot be missing.
      ConstraintLayout sheetBtn = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BottomItemSheetBinding((ConstraintLayout) rootView, separator, sheetBtn, text);
    }
    // id names separator or text, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
