/*
 * View binding for shop_contextual_bsd. inflate creates the tree, and bind resolves eight child
 * views by id plus the root, then builds the binding. The root is stored twice: privately as
 * rootView for getRoot and publicly as layout. Lookups go in a fixed order, and the first missing
 * view ends bind with a NullPointerException that carries that id's resource name.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RecyclerViewCustom;

/**
 * Holds typed references to the views of R.layout.shop_contextual_bsd.
 */
public final class ShopContextualBsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmSelection;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerViewCustom recyclerview;

  @NonNull
  public final ConstraintLayout shopContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  /**
   * Private; every instance comes from bind, after all eight lookups have succeeded.
   */
  private ShopContextualBsdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmSelection, @NonNull TextView description, @NonNull ConstraintLayout layout, @NonNull TextView legalText, @NonNull ProgressBar loader, @NonNull RecyclerViewCustom recyclerview, @NonNull ConstraintLayout shopContainer, @NonNull TextView title, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.confirmSelection = confirmSelection;
    this.description = description;
    this.layout = layout;
    this.legalText = legalText;
    this.loader = loader;
    this.recyclerview = recyclerview;
    this.shopContainer = shopContainer;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopContextualBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopContextualBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root, which bind expects; the root is added to
    // parent separately when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_contextual_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopContextualBsdBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the view being searched, so a break leaves id naming the
    // absent view. For example, if legal_text is missing, confirm_selection and description pass
    // and the error then names legal_text.
    missingId: {
      id = R.id.confirm_selection;
      TextView confirmSelection = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelection == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is the layout view, so it is cast rather than looked up and is never reported
      // missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerViewCustom recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.shop_container;
      ConstraintLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView and layout are the same object; a root that is not a ConstraintLayout has already
      // failed at the earlier cast with ClassCastException.
      return new ShopContextualBsdBinding((ConstraintLayout) rootView, confirmSelection, description, layout, legalText, loader, recyclerview, shopContainer, title, topBar);
    }
    // Resources.getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
