/*
 * Binds the item_boost layout: inflate builds it and bind checks ten required children by id in
 * order, returning an ItemBoostBinding of final references or throwing with the name of the first
 * id that has no view. Most of the exposed views are TextViews; the animation view and the card
 * keep their own types. getRoot returns the ConstraintLayout root that bind received.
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
import com.zenneto.ui.customView.LottieAnimationViewCustom;

public final class ItemBoostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationViewCustom animation;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currencyRtl;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView popularBadge;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView unit;

  /**
   * Parameters follow bind's lookup order; seven are TextViews, so a swapped pair would compile
   * and store the wrong text view in a field.
   */
  public ItemBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationViewCustom animation, @NonNull ConstraintLayout card,
      @NonNull TextView currency, @NonNull TextView currencyRtl, @NonNull TextView desc,
      @NonNull TextView discount, @NonNull TextView popularBadge, @NonNull TextView price,
      @NonNull ConstraintLayout priceBloc, @NonNull TextView unit) {
    this.rootView = rootView;
    this.animation = animation;
    this.card = card;
    this.currency = currency;
    this.currencyRtl = currencyRtl;
    this.desc = desc;
    this.discount = discount;
    this.popularBadge = popularBadge;
    this.price = price;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root gets the parent's layout params;
    // attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null result breaks out with id still set to that lookup's constant, so lookup
      // order decides which name is reported when several views are missing.
      id = R.id.animation;
      LottieAnimationViewCustom animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      // currency and currency_rtl are separate required views; both must be present for bind to
      // succeed.
      id = R.id.currency_rtl;
      TextView currencyRtl = ViewBindings.findChildViewById(rootView, id);
      if (currencyRtl == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.popular_badge;
      TextView popularBadge = ViewBindings.findChildViewById(rootView, id);
      if (popularBadge == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_bloc;
      ConstraintLayout priceBloc = ViewBindings.findChildViewById(rootView, id);
      if (priceBloc == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type, and passes the views in constructor order.
      return new ItemBoostBinding((ConstraintLayout) rootView, animation, card, currency,
          currencyRtl, desc, discount, popularBadge, price, priceBloc, unit);
    }
    // Example: a layout with every view except unit reaches here with id equal to R.id.unit, and
    // the message ends in id/unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
