/*
 * Gives typed access to a search-filter dropdown: a custom spinner, its container ConstraintLayout
 * and the root. Both inflate overloads end in bind, which requires the arrow, spinner and
 * container children in that order. It throws a NullPointerException naming the first child it
 * cannot find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SpinnerCustom;

public final class BlocSearchfilterDropdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SpinnerCustom searchfilterDropdown;

  @NonNull
  public final ConstraintLayout searchfilterDropdownContainer;

  public BlocSearchfilterDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull SpinnerCustom searchfilterDropdown,
      @NonNull ConstraintLayout searchfilterDropdownContainer) {
    this.rootView = rootView;
    this.searchfilterDropdown = searchfilterDropdown;
    this.searchfilterDropdownContainer = searchfilterDropdownContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocSearchfilterDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so no parent layout params are applied and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocSearchfilterDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.bloc_searchfilter_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocSearchfilterDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is looked up first, so it must exist for bind to succeed, and a layout missing
      // both arrow and spinner reports the arrow id.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.searchfilter_dropdown;
      SpinnerCustom searchfilterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (searchfilterDropdown == null) {
        break missingId;
      }

      id = R.id.searchfilter_dropdown_container;
      ConstraintLayout searchfilterDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchfilterDropdownContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new BlocSearchfilterDropdownBinding((ConstraintLayout) rootView, arrow,
          searchfilterDropdown, searchfilterDropdownContainer);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
