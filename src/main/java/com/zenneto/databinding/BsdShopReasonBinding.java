/*
 * Binds the bsd_shop_reason layout, whose LinearLayout root is the one view the binding keeps.
 * bind needs only the shop_reason TextView, so it checks that single id directly, without the
 * labelled block used by the larger bindings.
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

public final class BsdShopReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BsdShopReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView shopReason) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdShopReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdShopReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bsd_shop_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdShopReasonBinding bind(@NonNull View rootView) {
    // Without a shop_reason child, bind throws a NullPointerException naming shop_reason and never
    // reaches the cast.
    TextView shopReason = ViewBindings.findChildViewById(rootView, R.id.shop_reason);
    if (shopReason == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shop_reason);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout runs only after the lookup succeeds; a root of another type then
    // throws ClassCastException.
    return new BsdShopReasonBinding((LinearLayout) rootView, shopReason);
  }
}
