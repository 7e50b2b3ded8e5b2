/*
 * Binds the f_confirm_account layout to a ConstraintLayout root and to its confirmAccountResend
 * and confirmAccountText text views. bind checks five child ids in order: the two text views, then
 * logo, separator and title. It builds the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first one absent. inflate inflates the layout, attaches
 * it to parent when asked, and then calls bind.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FConfirmAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmAccountResend;

  @NonNull
  public final TextView confirmAccountText;

  public FConfirmAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmAccountResend, @NonNull TextView confirmAccountText,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView logo, @NonNull View separator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmAccountResend = confirmAccountResend;
    this.confirmAccountText = confirmAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_confirm_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FConfirmAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.confirm_account_resend;
      TextView confirmAccountResend = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountResend == null) {
        break missingId;
      }

      id = R.id.confirm_account_text;
      TextView confirmAccountText = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountText == null) {
        break missingId;
      }

      // Because the cast comes after the two text lookups, a root of another class surfaces as
      // ClassCastException only once those views have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.separator;
      // Fetched as a plain View, so any view class is accepted for separator.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This id comes from the com.facebook.core R class rather than the app's own R, so the
      // layout's title view must carry that library's id.
      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FConfirmAccountBinding((ConstraintLayout) rootView, confirmAccountResend,
          confirmAccountText, rootLayout, logo, separator, title);
    }
    // Reached only after a break; for example, if logo is missing, the message carries the full
    // resource name of the logo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
