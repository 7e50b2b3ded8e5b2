/*
 * Gives typed access to R.layout.d_ok, a RelativeLayout root holding an ok TextView and a text
 * TextView. inflate builds the tree and passes it to bind. bind finds both children and returns
 * the binding, or throws naming the first id it could not find.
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

public final class DOkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  public DOkBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ok = ok;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.d_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DOkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // This id constant comes from a library R class, not the app's own.
      id = com.facebook.core.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root view is not a RelativeLayout.
      return new DOkBinding((RelativeLayout) rootView, ok, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
