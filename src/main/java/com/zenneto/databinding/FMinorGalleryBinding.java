/*
 * Binds the f_minor_gallery layout under a ConstraintLayout root. It exposes a
 * ViewPagerClickableLooping with its PagerIndicator, a picture inside a RoundedLayout, a pseudo
 * TextView, a Toolbar and a nested BlocToolbarAnimationBinding. inflate builds the tree and calls
 * bind, which casts the root, looks each child up by ID in order and throws a NullPointerException
 * naming the first one absent. Only a complete set reaches the constructor, which stores the views
 * in non-null public final fields.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.pagerindicator.PagerIndicator;
import com.zenneto.ui.customView.RoundedLayout;
import com.zenneto.ui.customView.ViewPagerClickableLooping;

public final class FMinorGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final RoundedLayout pictureContainer;

  @NonNull
  public final TextView pseudo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a binding object for the toolbar_animation child rather than the view itself, so callers
   * reach that block's views through it.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final ViewPagerClickableLooping viewpager;

  public FMinorGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull PagerIndicator pagerIndicator, @NonNull ImageView picture,
      @NonNull RoundedLayout pictureContainer, @NonNull TextView pseudo,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation,
      @NonNull ViewPagerClickableLooping viewpager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.picture = picture;
    this.pictureContainer = pictureContainer;
    this.pseudo = pseudo;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, the inflater returns the new root; attaching happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.f_minor_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pager_indicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_container;
      RoundedLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
        break missingId;
      }

      id = R.id.pseudo;
      TextView pseudo = ViewBindings.findChildViewById(rootView, id);
      if (pseudo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      // The child is found as a plain View and handed to BlocToolbarAnimationBinding.bind;
      // anything thrown there escapes directly, without the message below.
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      // viewpager is the final check; the return below runs only after all seven lookups have
      // succeeded.
      id = R.id.viewpager;
      ViewPagerClickableLooping viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FMinorGalleryBinding((ConstraintLayout) rootView, container, pagerIndicator,
          picture, pictureContainer, pseudo, toolbar, binding_toolbarAnimation, viewpager);
    }
    // For example, if picture_container is missing, pager_indicator and picture are found, id is
    // R.id.picture_container at the break, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
