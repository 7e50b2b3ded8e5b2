/*
 * Gives typed access to the views of R.layout.d_cancelable: accept and cancel TextViews and an
 * explanation TextView inside a RelativeLayout root. inflate builds the tree and passes it to
 * bind. bind finds the three children by id, in order, and hands them to the constructor. It may
 * also be used on a tree inflated elsewhere.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class DCancelableBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView explainationText;

  public DCancelableBinding(@NonNull RelativeLayout rootView, @NonNull TextView acceptButton,
      @NonNull TextView cancelButton, @NonNull TextView explainationText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.explainationText = explainationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCancelableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and parent serves only for layout params.
    // The optional addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.d_cancelable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCancelableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The cancel_button id is read from a library R class, not the app's own R, and must match
      // the id used in the layout.
      id = com.facebook.login.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.explaination_text;
      TextView explainationText = ViewBindings.findChildViewById(rootView, id);
      if (explainationText == null) {
        break missingId;
      }

      return new DCancelableBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          explainationText);
    }
    // If accept_button and explaination_text are both missing, id is accept_button here, because
    // the first failed lookup ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
