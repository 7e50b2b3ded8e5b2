/*
 * Binds the f_registration_birthdate layout and exposes three SpinnerCustom views, a next text
 * view, the date block, a title and the title block. inflate creates the tree and delegates to
 * bind. bind searches for seven required views in a fixed order and records each id before its
 * search, so the first missing one can be named in a NullPointerException. The binding is built
 * only when every lookup succeeds, which is what lets each field be marked @NonNull.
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
import com.zenneto.ui.customView.SpinnerCustom;

public final class FRegistrationBirthdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SpinnerCustom birthdateDateDays;

  @NonNull
  public final SpinnerCustom birthdateDateMonths;

  @NonNull
  public final SpinnerCustom birthdateDateYears;

  @NonNull
  public final TextView birthdateNext;

  @NonNull
  public final ConstraintLayout dateBloc;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBloc;

  public FRegistrationBirthdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinnerCustom birthdateDateDays, @NonNull SpinnerCustom birthdateDateMonths,
      @NonNull SpinnerCustom birthdateDateYears, @NonNull TextView birthdateNext,
      @NonNull ConstraintLayout dateBloc, @NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull LinearLayout titleBloc) {
    this.rootView = rootView;
    this.birthdateDateDays = birthdateDateDays;
    this.birthdateDateMonths = birthdateDateMonths;
    this.birthdateDateYears = birthdateDateYears;
    this.birthdateNext = birthdateNext;
    this.dateBloc = dateBloc;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRegistrationBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by the explicit addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.f_registration_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRegistrationBirthdateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // code, with id still set to the view that was not found.
    missingId: {
      id = R.id.birthdate_date_days;
      // The result is cast to the variable type, so each of the three date views must really be a
      // SpinnerCustom, or a ClassCastException is thrown here.
      SpinnerCustom birthdateDateDays = ViewBindings.findChildViewById(rootView, id);
      if (birthdateDateDays == null) {
        break missingId;
      }

      id = R.id.birthdate_date_months;
      SpinnerCustom birthdateDateMonths = ViewBindings.findChildViewById(rootView, id);
      if (birthdateDateMonths == null) {
        break missingId;
      }

      id = R.id.birthdate_date_years;
      SpinnerCustom birthdateDateYears = ViewBindings.findChildViewById(rootView, id);
      if (birthdateDateYears == null) {
        break missingId;
      }

      id = R.id.birthdate_next;
      TextView birthdateNext = ViewBindings.findChildViewById(rootView, id);
      if (birthdateNext == null) {
        break missingId;
      }

      id = R.id.date_bloc;
      ConstraintLayout dateBloc = ViewBindings.findChildViewById(rootView, id);
      if (dateBloc == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // This id comes from a library's R class rather than the app's, so the layout has to give
      // its title view that same id for the lookup to find it.
      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      LinearLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // By this point all seven views are present; the cast root is passed as both rootView and
      // root.
      return new FRegistrationBirthdateBinding((ConstraintLayout) rootView, birthdateDateDays,
          birthdateDateMonths, birthdateDateYears, birthdateNext, dateBloc, root, title, titleBloc);
    }
    // With dateBloc missing, for example, id holds R.id.date_bloc and the message ends in
    // id/date_bloc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
