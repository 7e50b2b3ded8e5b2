/*
 * Inflates and binds the pictures registration layout. bind finds the included pictures-editing
 * block, a background view and the next text view, wraps the block in its own
 * BlocPicturesEditBinding, and stores the results in final fields. inflate builds the tree and
 * routes through bind, so both entry points apply the same missing-view checks.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FRegistrationPicturesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlocPicturesEditBinding blocPicturesEdit;

  @NonNull
  public final TextView regPicturesNext;

  public FRegistrationPicturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlocPicturesEditBinding blocPicturesEdit, @NonNull View filtredBg,
      @NonNull TextView regPicturesNext) {
    this.rootView = rootView;
    this.blocPicturesEdit = blocPicturesEdit;
    this.regPicturesNext = regPicturesNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRegistrationPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params; addView
    // attaches only on request.
    View root = inflater.inflate(R.layout.f_registration_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRegistrationPicturesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A break from any lookup skips construction and lands on the throw, carrying the failed id in
    // id.
    missingId: {
      id = R.id.bloc_pictures_edit;
      View blocPicturesEdit = ViewBindings.findChildViewById(rootView, id);
      if (blocPicturesEdit == null) {
        break missingId;
      }
      // The included block gets its own binding from the found view, and this runs before the
      // remaining lookups, so anything that call throws comes ahead of the checks below.
      BlocPicturesEditBinding binding_blocPicturesEdit = BlocPicturesEditBinding.bind(blocPicturesEdit);

      // This view is required: if it is absent, bind throws with the name of filtred_bg.
      id = R.id.filtred_bg;
      View filtredBg = ViewBindings.findChildViewById(rootView, id);
      if (filtredBg == null) {
        break missingId;
      }

      id = R.id.reg_pictures_next;
      TextView regPicturesNext = ViewBindings.findChildViewById(rootView, id);
      if (regPicturesNext == null) {
        break missingId;
      }

      return new FRegistrationPicturesBinding((ConstraintLayout) rootView,
          binding_blocPicturesEdit, filtredBg, regPicturesNext);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
