/*
 * Binds a notification row whose root is a LinearLayout holding a CheckboxCustom and a TextView
 * label. inflate builds the row and hands it to bind, which finds both children by id once and
 * keeps them in final fields, or throws a NullPointerException that names the first id it could
 * not find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.CheckboxCustom;

public final class AccountNotificationBlocBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckboxCustom checkbox;

  @NonNull
  public final TextView label;

  public AccountNotificationBlocBinding(@NonNull LinearLayout rootView,
      @NonNull CheckboxCustom checkbox, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNotificationBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToParent false, so bind gets the row's own root and not the
    // parent. Attaching then happens by hand, and a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.account_notification_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNotificationBlocBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // message built below names that id.
    missingId: {
      id = R.id.checkbox;
      CheckboxCustom checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AccountNotificationBlocBinding((LinearLayout) rootView, checkbox, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
