/*
 * Gives typed access to the views of R.layout.d_appreview_support: a RelativeLayout root holding
 * two TextViews, one for contacting support and one for later. inflate builds the view tree and
 * hands it to bind, which finds both children by id and passes them to the constructor. bind can
 * also be called on its own for a tree inflated elsewhere. The binding keeps final references that
 * are set once and never reassigned.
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

public final class DAppreviewSupportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView appreviewContactSupport;

  @NonNull
  public final TextView appreviewLater;

  public DAppreviewSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appreviewContactSupport, @NonNull TextView appreviewLater) {
    this.rootView = rootView;
    this.appreviewContactSupport = appreviewContactSupport;
    this.appreviewLater = appreviewLater;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DAppreviewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, though parent is still used to
    // build the root's layout params. Attaching is left to the addView call below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.d_appreview_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DAppreviewSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appreview_contact_support;
      TextView appreviewContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (appreviewContactSupport == null) {
        break missingId;
      }

      id = R.id.appreview_later;
      TextView appreviewLater = ViewBindings.findChildViewById(rootView, id);
      if (appreviewLater == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new DAppreviewSupportBinding((RelativeLayout) rootView, appreviewContactSupport,
          appreviewLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
