/*
 * Inflates and binds the swipe screen: three card containers, left and right Lottie animation
 * views, a background image, a progress bar, a video view, a title with a logo, and a toolbar
 * whose included animation block gets its own binding. bind looks the twelve ids up in a fixed
 * order and throws with the resource name of the first one missing. When all are present it wraps
 * the toolbar animation view in a BlocToolbarAnimationBinding and builds the instance. inflate
 * creates the tree from R.layout.f_swipe and then calls bind, so both paths share the same checks.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.cardswipe.CardContainer;
import com.zenneto.ui.customView.LottieAnimationViewCustom;

public final class FSwipeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First of three CardContainer views from the card swipe package, each required under its own
   * numbered id; bind checks them in order from card_container_1 to card_container_3.
   */
  @NonNull
  public final CardContainer cardContainer1;

  @NonNull
  public final CardContainer cardContainer2;

  @NonNull
  public final CardContainer cardContainer3;

  /**
   * Left and right animation views share the LottieAnimationViewCustom type; each lookup result is
   * cast to it on assignment, so a mismatched class in the layout throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationViewCustom lottieBoundsLeft;

  @NonNull
  public final LottieAnimationViewCustom lottieBoundsRight;

  @NonNull
  public final ImageView swipeBgAnimation;

  @NonNull
  public final ProgressBar swipeLoader;

  /**
   * VideoView found at swipe_videoview_animation; it is a required lookup like the rest.
   */
  @NonNull
  public final VideoView swipeVideoviewAnimation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  public FSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardContainer cardContainer1, @NonNull CardContainer cardContainer2,
      @NonNull CardContainer cardContainer3, @NonNull ConstraintLayout root,
      @NonNull LottieAnimationViewCustom lottieBoundsLeft,
      @NonNull LottieAnimationViewCustom lottieBoundsRight, @NonNull ImageView swipeBgAnimation,
      @NonNull ProgressBar swipeLoader, @NonNull VideoView swipeVideoviewAnimation,
      @NonNull TextView title, @NonNull ImageView titleLogo, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.cardContainer1 = cardContainer1;
    this.cardContainer2 = cardContainer2;
    this.cardContainer3 = cardContainer3;
    this.lottieBoundsLeft = lottieBoundsLeft;
    this.lottieBoundsRight = lottieBoundsRight;
    this.swipeBgAnimation = swipeBgAnimation;
    this.swipeLoader = swipeLoader;
    this.swipeVideoviewAnimation = swipeVideoviewAnimation;
    this.title = title;
    this.titleLogo = titleLogo;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false prevents the inflater from attaching, while parent still provides layout params;
    // attaching happens only through addView on request.
    View root = inflater.inflate(R.layout.f_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FSwipeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Any break skips construction and goes to the throw with id holding the failed lookup; for
    // example, if swipe_loader is absent, the message names swipe_loader and the video view and
    // later ids are never searched.
    missingId: {
      id = R.id.card_container_1;
      CardContainer cardContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer1 == null) {
        break missingId;
      }

      id = R.id.card_container_2;
      CardContainer cardContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer2 == null) {
        break missingId;
      }

      id = R.id.card_container_3;
      CardContainer cardContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer3 == null) {
        break missingId;
      }

      // The root is cast from the argument rather than found by id; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the card containers are found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.lottie_bounds_left;
      LottieAnimationViewCustom lottieBoundsLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieBoundsLeft == null) {
        break missingId;
      }

      id = R.id.lottie_bounds_right;
      LottieAnimationViewCustom lottieBoundsRight = ViewBindings.findChildViewById(rootView, id);
      if (lottieBoundsRight == null) {
        break missingId;
      }

      id = R.id.swipe_bg_animation;
      ImageView swipeBgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swipeBgAnimation == null) {
        break missingId;
      }

      id = R.id.swipe_loader;
      ProgressBar swipeLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoader == null) {
        break missingId;
      }

      id = R.id.swipe_videoview_animation;
      VideoView swipeVideoviewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swipeVideoviewAnimation == null) {
        break missingId;
      }

      // The title id is referenced through the com.facebook.core R class rather than the app's own
      // R, so bind only finds the title if the layout's view carries that same id value.
      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_logo;
      ImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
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
      // The included animation block gets its binding only after all other views are found, making
      // it the final step before construction.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      // rootView is passed both as the rootView field and as the root argument.
      return new FSwipeBinding((ConstraintLayout) rootView, cardContainer1, cardContainer2,
          cardContainer3, root, lottieBoundsLeft, lottieBoundsRight, swipeBgAnimation, swipeLoader,
          swipeVideoviewAnimation, title, titleLogo, toolbar, binding_toolbarAnimation);
    }
    // Reachable only by break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
