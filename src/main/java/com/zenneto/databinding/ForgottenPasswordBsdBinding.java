/*
 * Binds the forgotten_password_bsd layout: a ConstraintLayout root holding a title, a description,
 * a mail EditText, a send text, a top bar image, two vertical guidelines, an inner container and a
 * separator. bind checks each required child in field order, stops at the first one missing and
 * throws with its resource name. It wraps the separator view in its own
 * SeparatorHorizontalBlocBinding, so the separator's parts are reached through that nested
 * binding. The layout field and rootView refer to the same root object.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ForgottenPasswordBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  /**
   * Same object as rootView. bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText mail;

  @NonNull
  public final TextView send;

  /**
   * Holds a nested binding built from the separator child, not the child view itself.
   */
  @NonNull
  public final SeparatorHorizontalBlocBinding separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  public ForgottenPasswordBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView desc,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull ConstraintLayout layout, @NonNull EditText mail, @NonNull TextView send,
      @NonNull SeparatorHorizontalBlocBinding separator, @NonNull TextView title,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.container = container;
    this.desc = desc;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.layout = layout;
    this.mail = mail;
    this.send = send;
    this.separator = separator;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgottenPasswordBsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenPasswordBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the returned view stays the layout
    // root. Manual attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.forgotten_password_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenPasswordBsdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // layout is the root cast, not a lookup, so it can never be reported missing and it leaves
      // id unchanged. If rootView is not a ConstraintLayout, the cast throws ClassCastException
      // before mail is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.mail;
      EditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Runs only after the separator view is found. Any exception from the nested bind propagates
      // from here, before title and topBar are checked.
      SeparatorHorizontalBlocBinding binding_separator = SeparatorHorizontalBlocBinding.bind(separator);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments follow constructor order, and rootView and layout both receive the same root.
      return new ForgottenPasswordBsdBinding((ConstraintLayout) rootView, container, desc,
          guidelineVerticalEnd, guidelineVerticalStart, layout, mail, send, binding_separator, title,
          topBar);
    }
    // For example, if only topBar is absent, every earlier lookup has passed, id is R.id.topBar
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
