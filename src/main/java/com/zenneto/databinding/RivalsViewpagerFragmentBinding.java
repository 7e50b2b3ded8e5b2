/*
 * Holds typed references to the error text, the loader and the list of the rivals pager page
 * layout. inflate builds the view tree, and bind resolves the three children by id in order,
 * creating the holder only if all three are present. Otherwise, the first missing child is
 * reported by resource name in a NullPointerException.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class RivalsViewpagerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rivalsRecyclerview;

  public RivalsViewpagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull ProgressBar loader,
      @NonNull RecyclerView rivalsRecyclerview) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.loader = loader;
    this.rivalsRecyclerview = rivalsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RivalsViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens only through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rivals_viewpager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RivalsViewpagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the lookup being tried, so a break leaves it naming the missing view. For
    // example, a layout without rivals_recyclerview passes two lookups and fails on the third.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rivals_recyclerview;
      RecyclerView rivalsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rivalsRecyclerview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RivalsViewpagerFragmentBinding((ConstraintLayout) rootView, errorText, loader,
          rivalsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
