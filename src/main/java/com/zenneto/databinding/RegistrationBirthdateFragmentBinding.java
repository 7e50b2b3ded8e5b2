/*
 * View binding for registration_birthdate_fragment. inflate creates the view tree, and bind
 * resolves the required views by id in a fixed order and then builds the binding. The root is
 * stored privately for getRoot and is also exposed as the public layout field. If any view is
 * missing, binding stops with a NullPointerException that carries that view's resource name.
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
import com.zenneto.ui.base.customView.SpinnerCustom;
import com.zenneto.ui.base.customView.StateButtonCustom;

/**
 * Holds typed references to the views of R.layout.registration_birthdate_fragment.
 */
public final class RegistrationBirthdateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinnerCustom birthdateDateDays;

  @NonNull
  public final SpinnerCustom birthdateDateMonths;

  @NonNull
  public final SpinnerCustom birthdateDateYears;

  @NonNull
  public final ConstraintLayout dateBloc;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final StateButtonCustom regBirthdateNext;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBloc;

  /**
   * Private, so instances come only from bind, and only after every lookup there has succeeded.
   */
  private RegistrationBirthdateFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull SpinnerCustom birthdateDateDays, @NonNull SpinnerCustom birthdateDateMonths, @NonNull SpinnerCustom birthdateDateYears, @NonNull ConstraintLayout dateBloc, @NonNull ConstraintLayout layout, @NonNull StateButtonCustom regBirthdateNext, @NonNull TextView title, @NonNull LinearLayout titleBloc) {
    this.rootView = rootView;
    this.birthdateDateDays = birthdateDateDays;
    this.birthdateDateMonths = birthdateDateMonths;
    this.birthdateDateYears = birthdateDateYears;
    this.dateBloc = dateBloc;
    this.layout = layout;
    this.regBirthdateNext = regBirthdateNext;
    this.title = title;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBirthdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBirthdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind receives this layout's root; the
    // root is attached by hand afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_birthdate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBirthdateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. For example, if
    // date_bloc is absent, the three spinner lookups succeed and the error names date_bloc.
    missingId: {
      id = R.id.birthdate_date_days;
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

      id = R.id.date_bloc;
      ConstraintLayout dateBloc = ViewBindings.findChildViewById(rootView, id);
      if (dateBloc == null) {
        break missingId;
      }

      // The layout view is the root itself, so it is cast rather than searched for and can never
      // be reported missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.reg_birthdate_next;
      StateButtonCustom regBirthdateNext = ViewBindings.findChildViewById(rootView, id);
      if (regBirthdateNext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      LinearLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // rootView and layout refer to the same object.
      return new RegistrationBirthdateFragmentBinding((ConstraintLayout) rootView, birthdateDateDays, birthdateDateMonths, birthdateDateYears, dateBloc, layout, regBirthdateNext, title, titleBloc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and concat
    // appends that name to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
