/*
 * Inflates and binds the shop screen, which holds a toolbar with an included animation block, a
 * scroll view, a list, a loader, an error container and several text views. bind checks twelve
 * child ids in order and throws at the first missing one. It then wraps the toolbar animation view
 * in a BlocToolbarAnimationBinding before building the instance. inflate creates the tree from
 * R.layout.f_shop and delegates to bind, so the same checks hold whichever entry point is used.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RecyclerViewCustom;

public final class FShopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView legalText;

  /**
   * RecyclerViewCustom from the project's custom view package; the generic lookup result is cast
   * to this type on assignment, so the layout must declare this class at id list.
   */
  @NonNull
  public final RecyclerViewCustom list;

  /**
   * Loader container looked up at id loader; like every field here it is non-null once bind
   * returns.
   */
  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final TextView shopBuy;

  @NonNull
  public final TextView shopMessage;

  @NonNull
  public final TextView shopReason;

  @NonNull
  public final TextView shopRestore;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding object for the included toolbar animation layout rather than a raw view; bind builds
   * it from the view found at toolbar_animation.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  public FShopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull LinearLayout errorContainer, @NonNull ConstraintLayout root,
      @NonNull TextView legalText, @NonNull RecyclerViewCustom list, @NonNull RelativeLayout loader,
      @NonNull NestedScrollView scrollview, @NonNull TextView shopBuy,
      @NonNull TextView shopMessage, @NonNull TextView shopReason, @NonNull TextView shopRestore,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.container = container;
    this.errorContainer = errorContainer;
    this.legalText = legalText;
    this.list = list;
    this.loader = loader;
    this.shopBuy = shopBuy;
    this.shopMessage = shopMessage;
    this.shopReason = shopReason;
    this.shopRestore = shopRestore;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching happens only through addView when requested.
    View root = inflater.inflate(R.layout.f_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FShopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each break leaves this block with id set to the failed lookup and goes straight to the
    // throw, so nothing after the first missing view is searched; for example, a missing loader
    // means scrollview and later ids are never looked up.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The root is cast from the argument, not searched for; a non-ConstraintLayout root throws
      // ClassCastException here, between the error_container and legal_text lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerViewCustom list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      RelativeLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The scroll view is required: bind throws with its resource name if it is absent.
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.shop_buy;
      TextView shopBuy = ViewBindings.findChildViewById(rootView, id);
      if (shopBuy == null) {
        break missingId;
      }

      id = R.id.shop_message;
      TextView shopMessage = ViewBindings.findChildViewById(rootView, id);
      if (shopMessage == null) {
        break missingId;
      }

      id = R.id.shop_reason;
      TextView shopReason = ViewBindings.findChildViewById(rootView, id);
      if (shopReason == null) {
        break missingId;
      }

      id = R.id.shop_restore;
      TextView shopRestore = ViewBindings.findChildViewById(rootView, id);
      if (shopRestore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // The nested binding is created only after every other lookup has passed, so the last check
      // is on the included layout itself.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      return new FShopBinding((ConstraintLayout) rootView, container, errorContainer, root,
          legalText, list, loader, scrollview, shopBuy, shopMessage, shopReason, shopRestore,
          toolbar, binding_toolbarAnimation);
    }
    // getResourceName converts the failed int id into package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
