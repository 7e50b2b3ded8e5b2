/*
 * Binds the registration geolocation layout by resolving its container, guidelines, text, next
 * button and skip block into final fields. inflate creates the tree and calls bind; bind checks
 * each id in a fixed order, throws naming the first missing one, and builds the object only when
 * every lookup succeeds. The root ConstraintLayout is stored as both rootView and layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.StateButtonCustom;

public final class RegistrationGeolocationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final StateButtonCustom regGeolocNext;

  /**
   * Declared as a ConstraintLayout, not a button, so the view behind reg_geoloc_skip must be a
   * ConstraintLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout regGeolocSkip;

  @NonNull
  public final TextView textBloc;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBloc;

  /**
   * Performs no lookup or validation; bind is the path that guarantees non-null fields.
   */
  public RegistrationGeolocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineButton,
      @NonNull Guideline guidelineTitle, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Guideline guidelineVerticalStart, @NonNull ConstraintLayout layout,
      @NonNull StateButtonCustom regGeolocNext, @NonNull ConstraintLayout regGeolocSkip,
      @NonNull TextView textBloc, @NonNull TextView title, @NonNull ConstraintLayout titleBloc) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineButton = guidelineButton;
    this.guidelineTitle = guidelineTitle;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.layout = layout;
    this.regGeolocNext = regGeolocNext;
    this.regGeolocSkip = regGeolocSkip;
    this.textBloc = textBloc;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationGeolocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root rather than parent; parent is
    // still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.registration_geolocation_fragment, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because it is cast to fill layout.
   */
  @NonNull
  public static RegistrationGeolocationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so after a break id names the view that was missing; for example,
    // if text_bloc is absent, id equals R.id.text_bloc when the block is left.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline_button;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      // The root becomes layout with no lookup; a non-ConstraintLayout root throws here, after the
      // first five lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.reg_geoloc_next;
      StateButtonCustom regGeolocNext = ViewBindings.findChildViewById(rootView, id);
      if (regGeolocNext == null) {
        break missingId;
      }

      id = R.id.reg_geoloc_skip;
      ConstraintLayout regGeolocSkip = ViewBindings.findChildViewById(rootView, id);
      if (regGeolocSkip == null) {
        break missingId;
      }

      id = R.id.text_bloc;
      TextView textBloc = ViewBindings.findChildViewById(rootView, id);
      if (textBloc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      ConstraintLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // Reached only when all 10 lookups found a view.
      return new RegistrationGeolocationFragmentBinding((ConstraintLayout) rootView, container,
          guidelineButton, guidelineTitle, guidelineVerticalEnd, guidelineVerticalStart, layout,
          regGeolocNext, regGeolocSkip, textBloc, title, titleBloc);
    }
    // Turns the numeric id into its resource name so that the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
