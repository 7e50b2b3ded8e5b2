/*
 * Binds the birth date edit screen: three custom spinners for day, month and year, plus a toolbar
 * with a title and an animation block. bind walks the required ids in order, throws on the first
 * one that is missing, and otherwise passes the found views to the constructor. The three spinners
 * are separate fields so callers can fill and read each part of the date on its own.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SpinnerCustom;

public final class FProfileEditBirthdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Spinner for the day part of the date; the month and year spinners below follow the same
   * pattern.
   */
  @NonNull
  public final SpinnerCustom birthdateDateDays;

  @NonNull
  public final SpinnerCustom birthdateDateMonths;

  @NonNull
  public final SpinnerCustom birthdateDateYears;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only the spinners, toolbar, its animation binding and its title are kept. dateBloc and
   * profileEditContent are still required by bind.
   */
  public FProfileEditBirthdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinnerCustom birthdateDateDays, @NonNull SpinnerCustom birthdateDateMonths,
      @NonNull SpinnerCustom birthdateDateYears, @NonNull ConstraintLayout dateBloc,
      @NonNull ConstraintLayout profileEditContent, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.birthdateDateDays = birthdateDateDays;
    this.birthdateDateMonths = birthdateDateMonths;
    this.birthdateDateYears = birthdateDateYears;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.f_profile_edit_birthdate detached, then adds it to parent only when
   * attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static FProfileEditBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_profile_edit_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FProfileEditBirthdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break here always carries the id of the view just found
    // missing.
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
      // dateBloc must be present, or bind reports R.id.date_bloc as missing, even though no field
      // keeps it.
      ConstraintLayout dateBloc = ViewBindings.findChildViewById(rootView, id);
      if (dateBloc == null) {
        break missingId;
      }

      // The root doubles as profileEditContent, because findChildViewById never matches the root
      // itself. This cast comes after four lookups, so a missing spinner is reported before a
      // wrong root type.
      ConstraintLayout profileEditContent = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // Bound before toolbar_title is looked up, so an error from the nested binding surfaces
      // ahead of a missing title.
      BlocToolbarAnimationBinding toolbarAnimationBinding = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here for the first argument; both casts refer to the same
      // object.
      return new FProfileEditBirthdateBinding((ConstraintLayout) rootView, birthdateDateDays,
          birthdateDateMonths, birthdateDateYears, dateBloc, profileEditContent, toolbar,
          toolbarAnimationBinding, toolbarTitle);
    }
    // The message uses the view's resource name, such as package:id/toolbar_title, rather than the
    // raw number, and getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
