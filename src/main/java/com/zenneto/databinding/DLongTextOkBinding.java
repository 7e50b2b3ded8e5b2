/*
 * Gives typed access to R.layout.d_long_text_ok: a RelativeLayout root with ok, secondText and
 * title TextViews. inflate builds the tree and calls bind. bind resolves the three children by id
 * in that order and builds the binding only if every one of them exists.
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

public final class DLongTextOkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView title;

  public DLongTextOkBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull TextView secondText, @NonNull TextView title) {
    this.rootView = rootView;
    this.ok = ok;
    this.secondText = secondText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DLongTextOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent only shapes its layout params. The addView
    // below attaches it when requested, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.d_long_text_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DLongTextOkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // title is resolved through a library R class; that constant must match the layout's title
      // id.
      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DLongTextOkBinding((RelativeLayout) rootView, ok, secondText, title);
    }
    // id is whichever lookup failed first. For a missing second_text it is R.id.second_text, and
    // title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
