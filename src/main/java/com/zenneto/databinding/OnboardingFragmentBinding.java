/*
 * Holds typed, final references to the views of the onboarding_fragment layout so callers skip
 * repeated ID lookups. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, then passes the new root to bind. bind looks up nine required children by ID in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first ID
 * it could not find. The root is cast to ConstraintLayout, so bind only accepts a view of that
 * type.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class OnboardingFragmentBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar completionProgress;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final TextView next;

  @NonNull
  public final ConstraintLayout skip;

  @NonNull
  public final Toolbar toolbar;

  public OnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar completionProgress, @NonNull FrameLayout container,
      @NonNull Guideline guidelineButton, @NonNull Guideline guidelineTop,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull TextView next, @NonNull ConstraintLayout skip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.completionProgress = completionProgress;
    this.container = container;
    this.guidelineButton = guidelineButton;
    this.guidelineTop = guidelineTop;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.next = next;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout params but returns the
    // layout's own root rather than the parent, so bind always receives the onboarding layout
    // itself.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws a
      // NullPointerException even though the parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently looked up, so after a break it identifies the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; a successful run
    // returns from inside it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.completion_progress;
      // Returns null when no view under rootView carries this ID, which sends control to the error
      // path.
      ProgressBar completionProgress = ViewBindings.findChildViewById(rootView, id);
      if (completionProgress == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline_button;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      ConstraintLayout skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after every lookup has succeeded.
      return new OnboardingFragmentBinding((ConstraintLayout) rootView, completionProgress,
          container, guidelineButton, guidelineTop, guidelineVerticalEnd, guidelineVerticalStart,
          next, skip, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so if only the
    // toolbar were absent the message would end with the toolbar entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
