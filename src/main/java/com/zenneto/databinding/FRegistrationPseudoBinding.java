/*
 * Inflates and binds the pseudonym registration screen: an edit field wrapped in a
 * TextInputLayout, an explanation text, a disclaimer block, a title block and a next text view.
 * bind resolves nine child ids in a fixed order and stops at the first absent one, throwing with
 * that id's resource name; only when all nine are found does it build the instance. inflate always
 * ends in bind, so either entry point gives the same non-null fields.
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
import com.zenneto.ui.customView.EditTextCustom;
import com.google.android.material.textfield.TextInputLayout;

public final class FRegistrationPseudoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerBloc;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ConstraintLayout disclaimerBloc;

  /**
   * Custom edit text found at reg_pseudo; the generic lookup result is cast to EditTextCustom on
   * assignment, so the layout must declare that class there or bind throws ClassCastException.
   */
  @NonNull
  public final EditTextCustom regPseudo;

  @NonNull
  public final TextView regPseudoExplain;

  @NonNull
  public final TextView regPseudoNext;

  @NonNull
  public final LinearLayout titleBloc;

  public FRegistrationPseudoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerBloc,
      @NonNull TextInputLayout containerPseudo, @NonNull TextView disclaimer,
      @NonNull ConstraintLayout disclaimerBloc, @NonNull ConstraintLayout root,
      @NonNull EditTextCustom regPseudo, @NonNull TextView regPseudoExplain,
      @NonNull TextView regPseudoNext, @NonNull LinearLayout titleBloc) {
    this.rootView = rootView;
    this.containerBloc = containerBloc;
    this.disclaimer = disclaimer;
    this.disclaimerBloc = disclaimerBloc;
    this.regPseudo = regPseudo;
    this.regPseudoExplain = regPseudoExplain;
    this.regPseudoNext = regPseudoNext;
    this.titleBloc = titleBloc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRegistrationPseudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, while parent still provides layout params for
    // the inflated root.
    View root = inflater.inflate(R.layout.f_registration_pseudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRegistrationPseudoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups run in field order; a break at any step jumps past the return to the throw, so the
    // first missing id is reported, for example container_bloc when container exists but it does
    // not.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_bloc;
      ConstraintLayout containerBloc = ViewBindings.findChildViewById(rootView, id);
      if (containerBloc == null) {
        break missingId;
      }

      id = R.id.container_pseudo;
      // The TextInputLayout around the pseudonym field is a required lookup like the others.
      TextInputLayout containerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (containerPseudo == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer_bloc;
      ConstraintLayout disclaimerBloc = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBloc == null) {
        break missingId;
      }

      // The root comes from the argument rather than a search; the cast throws ClassCastException
      // before the remaining lookups if the layout's root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.reg_pseudo;
      EditTextCustom regPseudo = ViewBindings.findChildViewById(rootView, id);
      if (regPseudo == null) {
        break missingId;
      }

      id = R.id.reg_pseudo_explain;
      TextView regPseudoExplain = ViewBindings.findChildViewById(rootView, id);
      if (regPseudoExplain == null) {
        break missingId;
      }

      id = R.id.reg_pseudo_next;
      TextView regPseudoNext = ViewBindings.findChildViewById(rootView, id);
      if (regPseudoNext == null) {
        break missingId;
      }

      id = R.id.title_bloc;
      LinearLayout titleBloc = ViewBindings.findChildViewById(rootView, id);
      if (titleBloc == null) {
        break missingId;
      }

      // rootView is passed twice, once for the rootView field and once as the root argument.
      return new FRegistrationPseudoBinding((ConstraintLayout) rootView, container, containerBloc,
          containerPseudo, disclaimer, disclaimerBloc, root, regPseudo, regPseudoExplain,
          regPseudoNext, titleBloc);
    }
    // Only reachable by break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
