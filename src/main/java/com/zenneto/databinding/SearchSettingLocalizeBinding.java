/*
 * Holds typed references to a search setting row made of a label, a city text and a custom
 * checkbox. Callers create it through inflate, with or without a parent. bind then resolves each
 * child by id and fails with a NullPointerException that names the first missing one.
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
import com.zenneto.ui.base.customView.CheckboxCustom;

public final class SearchSettingLocalizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView searchSettingLocalizeCity;

  @NonNull
  public final CheckboxCustom searchSettingLocalizeSwitch;

  public SearchSettingLocalizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView searchSettingLocalizeCity,
      @NonNull CheckboxCustom searchSettingLocalizeSwitch) {
    this.rootView = rootView;
    this.label = label;
    this.searchSettingLocalizeCity = searchSettingLocalizeCity;
    this.searchSettingLocalizeSwitch = searchSettingLocalizeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSettingLocalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSettingLocalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens once through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_setting_localize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSettingLocalizeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent view, and id then holds that view's id. For example, if
    // only the label is found, the message names search_setting_localize_city.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.search_setting_localize_city;
      TextView searchSettingLocalizeCity = ViewBindings.findChildViewById(rootView, id);
      if (searchSettingLocalizeCity == null) {
        break missingId;
      }

      id = R.id.search_setting_localize_switch;
      CheckboxCustom searchSettingLocalizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchSettingLocalizeSwitch == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout throws ClassCastException here.
      return new SearchSettingLocalizeBinding((ConstraintLayout) rootView, label,
          searchSettingLocalizeCity, searchSettingLocalizeSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
