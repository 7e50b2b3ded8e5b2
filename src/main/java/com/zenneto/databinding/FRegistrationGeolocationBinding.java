/*
 * Inflates and binds the geolocation registration layout, exposing its block container and its
 * next and skip text views as final fields. inflate builds the view tree and hands it to bind,
 * which looks each required child up by id and throws if any is absent, so a constructed instance
 * holds non-null views. getRoot returns the same ConstraintLayout that bind received.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FRegistrationGeolocationBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bloc;

  @NonNull
  public final TextView regGeolocNext;

  @NonNull
  public final TextView regGeolocSkip;

  public FRegistrationGeolocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bloc, @NonNull ConstraintLayout root, @NonNull TextView regGeolocNext,
      @NonNull TextView regGeolocSkip) {
    this.rootView = rootView;
    this.bloc = bloc;
    this.regGeolocNext = regGeolocNext;
    this.regGeolocSkip = regGeolocSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRegistrationGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params; attaching happens only through the explicit addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.f_registration_geolocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRegistrationGeolocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this block to the throw below with id still set to the id
    // that failed; for example, a missing reg_geoloc_next gives a message ending in its resource
    // name, in package:id/reg_geoloc_next form.
    missingId: {
      id = R.id.bloc;
      LinearLayout bloc = ViewBindings.findChildViewById(rootView, id);
      if (bloc == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.reg_geoloc_next;
      TextView regGeolocNext = ViewBindings.findChildViewById(rootView, id);
      if (regGeolocNext == null) {
        break missingId;
      }

      id = R.id.reg_geoloc_skip;
      TextView regGeolocSkip = ViewBindings.findChildViewById(rootView, id);
      if (regGeolocSkip == null) {
        break missingId;
      }

      return new FRegistrationGeolocationBinding((ConstraintLayout) rootView, bloc, root,
          regGeolocNext, regGeolocSkip);
    }
    // Reached only through a break, so id is always the last id assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
