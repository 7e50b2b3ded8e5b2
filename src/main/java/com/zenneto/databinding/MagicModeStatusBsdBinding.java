/*
 * Binds the views of the magic_mode_status_bsd layout: the root, a completion percentage label,
 * two animation views, a separator, tabs, a title, a pager and a top bar image. The inflate
 * overloads inflate the layout and pass the root to bind(). bind() resolves each child by id in a
 * fixed order and returns a fully populated binding. If any child is missing it throws instead of
 * returning a partly filled object.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;
import com.google.android.material.tabs.TabLayout;

public final class MagicModeStatusBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind() stores the root under this name as well.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView magicModeCompletionPercent;

  @NonNull
  public final LottieAnimationViewCustom magicModeIcon;

  @NonNull
  public final LottieAnimationViewCustom magicModeProgressbar;

  /**
   * Typed as plain View because the separator is only held as a reference here and needs no
   * widget-specific API.
   */
  @NonNull
  public final View magicModeSeparator;

  @NonNull
  public final TabLayout magicModeTabLayout;

  @NonNull
  public final TextView magicModeTitle;

  @NonNull
  public final ViewPager2 magicModeViewPager;

  @NonNull
  public final ImageView topBar;

  public MagicModeStatusBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView magicModeCompletionPercent,
      @NonNull LottieAnimationViewCustom magicModeIcon,
      @NonNull LottieAnimationViewCustom magicModeProgressbar, @NonNull View magicModeSeparator,
      @NonNull TabLayout magicModeTabLayout, @NonNull TextView magicModeTitle,
      @NonNull ViewPager2 magicModeViewPager, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.magicModeCompletionPercent = magicModeCompletionPercent;
    this.magicModeIcon = magicModeIcon;
    this.magicModeProgressbar = magicModeProgressbar;
    this.magicModeSeparator = magicModeSeparator;
    this.magicModeTabLayout = magicModeTabLayout;
    this.magicModeTitle = magicModeTitle;
    this.magicModeViewPager = magicModeViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicModeStatusBsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicModeStatusBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never lets the inflater attach; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.magic_mode_status_bsd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicModeStatusBsdBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and each one overwrites id first. If both the progress
    // bar and the title are missing, the error reports magic_mode_progressbar because it is
    // checked earlier.
    missingId: {
      // Casting the root is the first step, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.magic_mode_completion_percent;
      TextView magicModeCompletionPercent = ViewBindings.findChildViewById(rootView, id);
      if (magicModeCompletionPercent == null) {
        break missingId;
      }

      id = R.id.magic_mode_icon;
      LottieAnimationViewCustom magicModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicModeIcon == null) {
        break missingId;
      }

      id = R.id.magic_mode_progressbar;
      // Uses the same animation view type as the icon; only the id distinguishes the two.
      LottieAnimationViewCustom magicModeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (magicModeProgressbar == null) {
        break missingId;
      }

      id = R.id.magic_mode_separator;
      View magicModeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (magicModeSeparator == null) {
        break missingId;
      }

      id = R.id.magic_mode_tab_layout;
      TabLayout magicModeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTabLayout == null) {
        break missingId;
      }

      id = R.id.magic_mode_title;
      TextView magicModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTitle == null) {
        break missingId;
      }

      id = R.id.magic_mode_view_pager;
      ViewPager2 magicModeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (magicModeViewPager == null) {
        break missingId;
      }

      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new MagicModeStatusBsdBinding((ConstraintLayout) rootView, layout,
          magicModeCompletionPercent, magicModeIcon, magicModeProgressbar, magicModeSeparator,
          magicModeTabLayout, magicModeTitle, magicModeViewPager, topBar);
    }
    // This line is reached only through a break out of the labeled block, so id is always set to
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
