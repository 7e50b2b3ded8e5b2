/*
 * View binding for search_settings_slider. inflate builds the view tree, then bind finds the two
 * value labels, the slider, the title and the unit label by id and builds the binding from them.
 * Lookups run in a fixed order and stop at the first absent view, which is reported by resource
 * name in a NullPointerException. The ConstraintLayout root is private and reachable only through
 * getRoot.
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
import com.zenneto.ui.base.customView.SliderWithInfiniteMaxCustom;

/**
 * Holds typed references to the views of R.layout.search_settings_slider.
 */
public final class SearchSettingsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final SliderWithInfiniteMaxCustom slider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  /**
   * Private; bind is the only caller, and only after every view has been found.
   */
  private SearchSettingsSliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView maxValue, @NonNull TextView minValue, @NonNull SliderWithInfiniteMaxCustom slider, @NonNull TextView title, @NonNull TextView unit) {
    this.rootView = rootView;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.slider = slider;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; delegates to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself, which bind needs; any attaching to
    // parent happens by hand afterwards.
    View root = inflater.inflate(R.layout.search_settings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSettingsSliderBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return. For example, if slider is absent, max_value and min_value are
    // found, id then holds R.id.slider, and the message names it.
    missingId: {
      id = R.id.max_value;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.min_value;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderWithInfiniteMaxCustom slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new SearchSettingsSliderBinding((ConstraintLayout) rootView, maxValue, minValue, slider, title, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
