/*
 * Gives typed access to the search-filter localize block: the city text view, a custom checkbox
 * switch and the root ConstraintLayout. The one-argument inflate builds the layout without a
 * parent, the three-argument one can add it to parent, and both hand the root to bind. bind
 * requires the label, city and switch children in that order and throws a NullPointerException
 * naming the first id not found.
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
import com.zenneto.ui.customView.CheckboxCustom;

public final class BlocSearchfilterLocalizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchfilterLocalizeCity;

  @NonNull
  public final CheckboxCustom searchfilterLocalizeSwitch;

  public BlocSearchfilterLocalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull TextView searchfilterLocalizeCity,
      @NonNull CheckboxCustom searchfilterLocalizeSwitch) {
    this.rootView = rootView;
    this.searchfilterLocalizeCity = searchfilterLocalizeCity;
    this.searchfilterLocalizeSwitch = searchfilterLocalizeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocSearchfilterLocalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller attaches it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocSearchfilterLocalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches by itself; addView below does that when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_searchfilter_localize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocSearchfilterLocalizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label must be present for bind to succeed; it is looked up first, so a layout missing
      // it reports the label id even if later children are also absent.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.searchfilter_localize_city;
      TextView searchfilterLocalizeCity = ViewBindings.findChildViewById(rootView, id);
      if (searchfilterLocalizeCity == null) {
        break missingId;
      }

      id = R.id.searchfilter_localize_switch;
      CheckboxCustom searchfilterLocalizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchfilterLocalizeSwitch == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new BlocSearchfilterLocalizeBinding((ConstraintLayout) rootView, label,
          searchfilterLocalizeCity, searchfilterLocalizeSwitch);
    }
    // Reached only through a break; id then names the failed lookup, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
