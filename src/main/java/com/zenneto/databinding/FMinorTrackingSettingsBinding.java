/*
 * Holds references to the f_minor_tracking_settings layout: three CheckboxCustom toggles, five
 * explanatory text views, a toolbar with its title, and a nested toolbar-animation binding.
 * inflate builds the tree and hands the root to bind. bind looks up twelve child ids in order and
 * wraps the toolbar-animation view in its own binding. The root is passed both as rootView and as
 * rootLayout. A missing child stops bind with an exception naming it.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.CheckboxCustom;

public final class FMinorTrackingSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final CheckboxCustom trackerAnalytic;

  @NonNull
  public final CheckboxCustom trackerConversion;

  @NonNull
  public final CheckboxCustom trackesConversionTps;

  @NonNull
  public final TextView trackingAnalyticExplanation;

  @NonNull
  public final TextView trackingConversionBaseExplanation;

  @NonNull
  public final TextView trackingConversionExplanation;

  @NonNull
  public final TextView trackingExplanation1;

  @NonNull
  public final TextView trackingExplanation2;

  /**
   * Arguments are positional, with three CheckboxCustom and six TextView parameters. A reordering
   * in bind's call would compile but bind the wrong checkbox or explanation.
   */
  public FMinorTrackingSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout rootLayout,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation,
      @NonNull TextView toolbarTitle, @NonNull CheckboxCustom trackerAnalytic,
      @NonNull CheckboxCustom trackerConversion, @NonNull CheckboxCustom trackesConversionTps,
      @NonNull TextView trackingAnalyticExplanation,
      @NonNull TextView trackingConversionBaseExplanation,
      @NonNull TextView trackingConversionExplanation, @NonNull TextView trackingExplanation1,
      @NonNull TextView trackingExplanation2) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.trackerAnalytic = trackerAnalytic;
    this.trackerConversion = trackerConversion;
    this.trackesConversionTps = trackesConversionTps;
    this.trackingAnalyticExplanation = trackingAnalyticExplanation;
    this.trackingConversionBaseExplanation = trackingConversionBaseExplanation;
    this.trackingConversionExplanation = trackingConversionExplanation;
    this.trackingExplanation1 = trackingExplanation1;
    this.trackingExplanation2 = trackingExplanation2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorTrackingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; the root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.f_minor_tracking_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorTrackingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootLayout is the root itself. The cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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
      // The nested binding is built before toolbarTitle and the checkboxes are checked, so its
      // failures surface first.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The generic result is cast to CheckboxCustom at this assignment. A view of another class
      // under this id throws ClassCastException rather than taking the missing-view path.
      id = R.id.tracker_analytic;
      CheckboxCustom trackerAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (trackerAnalytic == null) {
        break missingId;
      }

      id = R.id.tracker_conversion;
      CheckboxCustom trackerConversion = ViewBindings.findChildViewById(rootView, id);
      if (trackerConversion == null) {
        break missingId;
      }

      id = R.id.trackes_conversion_tps;
      CheckboxCustom trackesConversionTps = ViewBindings.findChildViewById(rootView, id);
      if (trackesConversionTps == null) {
        break missingId;
      }

      id = R.id.tracking_analytic_explanation;
      TextView trackingAnalyticExplanation = ViewBindings.findChildViewById(rootView, id);
      if (trackingAnalyticExplanation == null) {
        break missingId;
      }

      id = R.id.tracking_conversion_base_explanation;
      TextView trackingConversionBaseExplanation = ViewBindings.findChildViewById(rootView, id);
      if (trackingConversionBaseExplanation == null) {
        break missingId;
      }

      id = R.id.tracking_conversion_explanation;
      TextView trackingConversionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (trackingConversionExplanation == null) {
        break missingId;
      }

      id = R.id.tracking_explanation1;
      TextView trackingExplanation1 = ViewBindings.findChildViewById(rootView, id);
      if (trackingExplanation1 == null) {
        break missingId;
      }

      id = R.id.tracking_explanation2;
      TextView trackingExplanation2 = ViewBindings.findChildViewById(rootView, id);
      if (trackingExplanation2 == null) {
        break missingId;
      }

      // rootView is passed both as the stored root and as rootLayout.
      return new FMinorTrackingSettingsBinding((ConstraintLayout) rootView, container, rootLayout,
          toolbar, binding_toolbarAnimation, toolbarTitle, trackerAnalytic, trackerConversion,
          trackesConversionTps, trackingAnalyticExplanation, trackingConversionBaseExplanation,
          trackingConversionExplanation, trackingExplanation1, trackingExplanation2);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message
    // identifies the view without a numeric lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
