/*
 * Builds the typed handles for the user_rating_bsd layout in one pass: inflate creates the view
 * tree and passes its root to bind, bind resolves every required ID, and the constructor only
 * stores what bind found. Nothing is looked up again later, so the fields keep pointing at the
 * views of the tree that bind was given. Failure takes one of two forms: a NullPointerException
 * naming the first missing ID, or a ClassCastException when the root or a found view has another
 * class than the one expected.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

/**
 * Typed handles to the views of the user_rating_bsd layout: five rows, each with a container, a
 * percentage label and a progress bar, plus five animation images, a stats block and a title.
 * Instances come from bind, which throws before construction if any required view is missing, so
 * every field is non-null.
 */
public final class UserRatingBsdBinding implements ViewBinding {
  /**
   * This is the view that bind received, kept as the root of the whole layout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The five rows share one pattern: a container, its percentage text and its progress bar. The
   * digit in each field name matches the _1 to _5 suffix of the layout ID the field was bound
   * from.
   */
  @NonNull
  public final LinearLayout bsdUserRating1;

  @NonNull
  public final TextView bsdUserRating1Percentage;

  @NonNull
  public final ProgressBar bsdUserRating1ProgressBar;

  @NonNull
  public final LinearLayout bsdUserRating2;

  @NonNull
  public final TextView bsdUserRating2Percentage;

  @NonNull
  public final ProgressBar bsdUserRating2ProgressBar;

  @NonNull
  public final LinearLayout bsdUserRating3;

  @NonNull
  public final TextView bsdUserRating3Percentage;

  @NonNull
  public final ProgressBar bsdUserRating3ProgressBar;

  @NonNull
  public final LinearLayout bsdUserRating4;

  @NonNull
  public final TextView bsdUserRating4Percentage;

  @NonNull
  public final ProgressBar bsdUserRating4ProgressBar;

  @NonNull
  public final LinearLayout bsdUserRating5;

  @NonNull
  public final TextView bsdUserRating5Percentage;

  @NonNull
  public final ProgressBar bsdUserRating5ProgressBar;

  /**
   * The five images are bound from bsd_user_rating_image_1 to bsd_user_rating_image_5. Each must
   * be declared as a LottieAnimationViewCustom in the layout, because the assignment in bind casts
   * to that class.
   */
  @NonNull
  public final LottieAnimationViewCustom bsdUserRatingImage1;

  @NonNull
  public final LottieAnimationViewCustom bsdUserRatingImage2;

  @NonNull
  public final LottieAnimationViewCustom bsdUserRatingImage3;

  @NonNull
  public final LottieAnimationViewCustom bsdUserRatingImage4;

  @NonNull
  public final LottieAnimationViewCustom bsdUserRatingImage5;

  @NonNull
  public final LinearLayout bsdUserRatingStats;

  @NonNull
  public final TextView bsdUserRatingTitle;

  public UserRatingBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bsdUserRating1, @NonNull TextView bsdUserRating1Percentage,
      @NonNull ProgressBar bsdUserRating1ProgressBar, @NonNull LinearLayout bsdUserRating2,
      @NonNull TextView bsdUserRating2Percentage, @NonNull ProgressBar bsdUserRating2ProgressBar,
      @NonNull LinearLayout bsdUserRating3, @NonNull TextView bsdUserRating3Percentage,
      @NonNull ProgressBar bsdUserRating3ProgressBar, @NonNull LinearLayout bsdUserRating4,
      @NonNull TextView bsdUserRating4Percentage, @NonNull ProgressBar bsdUserRating4ProgressBar,
      @NonNull LinearLayout bsdUserRating5, @NonNull TextView bsdUserRating5Percentage,
      @NonNull ProgressBar bsdUserRating5ProgressBar, @NonNull LinearLayout bsdUserRatingButtons,
      @NonNull LottieAnimationViewCustom bsdUserRatingImage1,
      @NonNull LottieAnimationViewCustom bsdUserRatingImage2,
      @NonNull LottieAnimationViewCustom bsdUserRatingImage3,
      @NonNull LottieAnimationViewCustom bsdUserRatingImage4,
      @NonNull LottieAnimationViewCustom bsdUserRatingImage5,
      @NonNull LinearLayout bsdUserRatingStats, @NonNull TextView bsdUserRatingTitle) {
    this.rootView = rootView;
    this.bsdUserRating1 = bsdUserRating1;
    this.bsdUserRating1Percentage = bsdUserRating1Percentage;
    this.bsdUserRating1ProgressBar = bsdUserRating1ProgressBar;
    this.bsdUserRating2 = bsdUserRating2;
    this.bsdUserRating2Percentage = bsdUserRating2Percentage;
    this.bsdUserRating2ProgressBar = bsdUserRating2ProgressBar;
    this.bsdUserRating3 = bsdUserRating3;
    this.bsdUserRating3Percentage = bsdUserRating3Percentage;
    this.bsdUserRating3ProgressBar = bsdUserRating3ProgressBar;
    this.bsdUserRating4 = bsdUserRating4;
    this.bsdUserRating4Percentage = bsdUserRating4Percentage;
    this.bsdUserRating4ProgressBar = bsdUserRating4ProgressBar;
    this.bsdUserRating5 = bsdUserRating5;
    this.bsdUserRating5Percentage = bsdUserRating5Percentage;
    this.bsdUserRating5ProgressBar = bsdUserRating5ProgressBar;
    this.bsdUserRatingImage1 = bsdUserRatingImage1;
    this.bsdUserRatingImage2 = bsdUserRatingImage2;
    this.bsdUserRatingImage3 = bsdUserRatingImage3;
    this.bsdUserRatingImage4 = bsdUserRatingImage4;
    this.bsdUserRatingImage5 = bsdUserRatingImage5;
    this.bsdUserRatingStats = bsdUserRatingStats;
    this.bsdUserRatingTitle = bsdUserRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the layout_ attributes of the layout's root, and the root
   * is left unattached.
   */
  @NonNull
  public static UserRatingBsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the root gets layout params built from
    // the parent. Attaching is done afterwards by addView, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.user_rating_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root on both paths, so a layout that lacks an ID fails here, not
    // later when a field is first used.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and fails on the first one not
   * found. rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException
   * after all lookups have succeeded.
   */
  @NonNull
  public static UserRatingBsdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The block ends either at the return at its end or at a break. For example, if
    // bsd_user_rating_3_percentage is absent, the seven lookups before it succeed, the eighth
    // breaks out, and the lookups after it never run.
    missingId: {
      id = R.id.bsd_user_rating_1;
      // findChildViewById is generic, so its result is cast to the type of the local variable when
      // it is assigned. A view of another class under this ID throws ClassCastException instead of
      // giving null.
      LinearLayout bsdUserRating1 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating1 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_1_percentage;
      TextView bsdUserRating1Percentage = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating1Percentage == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_1_progress_bar;
      ProgressBar bsdUserRating1ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating1ProgressBar == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_2;
      LinearLayout bsdUserRating2 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating2 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_2_percentage;
      TextView bsdUserRating2Percentage = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating2Percentage == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_2_progress_bar;
      ProgressBar bsdUserRating2ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating2ProgressBar == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_3;
      LinearLayout bsdUserRating3 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating3 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_3_percentage;
      TextView bsdUserRating3Percentage = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating3Percentage == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_3_progress_bar;
      ProgressBar bsdUserRating3ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating3ProgressBar == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_4;
      LinearLayout bsdUserRating4 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating4 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_4_percentage;
      TextView bsdUserRating4Percentage = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating4Percentage == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_4_progress_bar;
      ProgressBar bsdUserRating4ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating4ProgressBar == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_5;
      LinearLayout bsdUserRating5 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating5 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_5_percentage;
      TextView bsdUserRating5Percentage = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating5Percentage == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_5_progress_bar;
      ProgressBar bsdUserRating5ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRating5ProgressBar == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_buttons;
      LinearLayout bsdUserRatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingButtons == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_image_1;
      LottieAnimationViewCustom bsdUserRatingImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingImage1 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_image_2;
      LottieAnimationViewCustom bsdUserRatingImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingImage2 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_image_3;
      LottieAnimationViewCustom bsdUserRatingImage3 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingImage3 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_image_4;
      LottieAnimationViewCustom bsdUserRatingImage4 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingImage4 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_image_5;
      LottieAnimationViewCustom bsdUserRatingImage5 = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingImage5 == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_stats;
      LinearLayout bsdUserRatingStats = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingStats == null) {
        break missingId;
      }

      id = R.id.bsd_user_rating_title;
      TextView bsdUserRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsdUserRatingTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a root of the wrong class is
      // reported only when all IDs were found. The argument order must match the constructor's
      // parameter list: reordering one without the other would swap views of the same type with no
      // error at compile time or at runtime.
      return new UserRatingBsdBinding((ConstraintLayout) rootView, bsdUserRating1,
          bsdUserRating1Percentage, bsdUserRating1ProgressBar, bsdUserRating2,
          bsdUserRating2Percentage, bsdUserRating2ProgressBar, bsdUserRating3,
          bsdUserRating3Percentage, bsdUserRating3ProgressBar, bsdUserRating4,
          bsdUserRating4Percentage, bsdUserRating4ProgressBar, bsdUserRating5,
          bsdUserRating5Percentage, bsdUserRating5ProgressBar, bsdUserRatingButtons,
          bsdUserRatingImage1, bsdUserRatingImage2, bsdUserRatingImage3, bsdUserRatingImage4,
          bsdUserRatingImage5, bsdUserRatingStats, bsdUserRatingTitle);
    }
    // getResourceName gives the full package:type/entry name, one ending in
    // id/bsd_user_rating_title for instance, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is a NullPointerException, its type alone does not tell a missing view
    // apart from any other null fault. The message, prefixed with "Missing required view with
    // ID:", does tell them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
