/*
 * Gives typed access to the views of R.layout.d_cancelable_edittext under a RelativeLayout root:
 * accept and cancel TextViews, an EditText, and subtitle and title TextViews. inflate produces the
 * tree and calls bind. bind looks the five children up by id in a fixed order and passes them to
 * the constructor. The fields are final and set once, so a binding always points at the tree it
 * was built from.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class DCancelableEdittextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public DCancelableEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView cancelButton, @NonNull EditText edittext,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.edittext = edittext;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCancelableEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, using parent only for layout params. The addView below
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.d_cancelable_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCancelableEdittextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // cancel_button here, and title below, come from library R classes. Their values must match
      // the ids in the layout for the lookups to succeed.
      id = com.facebook.login.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children were found. The root cast throws ClassCastException for a root that is
      // not a RelativeLayout.
      return new DCancelableEdittextBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          edittext, subtitle, title);
    }
    // id is the constant of the first failed lookup. For example, a missing edittext leaves id at
    // R.id.edittext, and subtitle and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
