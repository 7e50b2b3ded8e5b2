/*
 * Binds the bsd_magic_mode_status layout and keeps the completion-percent text, the two animation
 * views, the tab layout and the ViewPager2 in fields. inflate builds the tree and hands it to
 * bind. bind casts the root to ConstraintLayout, then checks eight child ids in order and stops at
 * the first absent one. That id is turned into a resource name and thrown in a
 * NullPointerException, so every field of a returned binding is non-null.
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
import com.zenneto.ui.customView.LottieAnimationViewCustom;
import com.google.android.material.tabs.TabLayout;

public final class BsdMagicModeStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView magicModeCompletionPercent;

  @NonNull
  public final LottieAnimationViewCustom magicModeIcon;

  @NonNull
  public final LottieAnimationViewCustom magicModeProgressbar;

  @NonNull
  public final TabLayout magicModeTabLayout;

  @NonNull
  public final ViewPager2 magicModeViewPager;

  public BsdMagicModeStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView magicModeCompletionPercent,
      @NonNull LottieAnimationViewCustom magicModeIcon,
      @NonNull LottieAnimationViewCustom magicModeProgressbar, @NonNull View magicModeSeparator,
      @NonNull TabLayout magicModeTabLayout, @NonNull TextView magicModeTitle,
      @NonNull ViewPager2 magicModeViewPager, @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.magicModeCompletionPercent = magicModeCompletionPercent;
    this.magicModeIcon = magicModeIcon;
    this.magicModeProgressbar = magicModeProgressbar;
    this.magicModeTabLayout = magicModeTabLayout;
    this.magicModeViewPager = magicModeViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdMagicModeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdMagicModeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned view the
    // layout root, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.bsd_magic_mode_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdMagicModeStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrongly typed root throws ClassCastException even
      // when every child is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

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
      LottieAnimationViewCustom magicModeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (magicModeProgressbar == null) {
        break missingId;
      }

      // The separator is looked up only as a plain View, but its presence is required like the
      // others, so a layout without it makes bind throw.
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

      // The arguments follow the constructor's parameter order exactly, with the same root object
      // given for both rootView and root.
      return new BsdMagicModeStatusBinding((ConstraintLayout) rootView, root,
          magicModeCompletionPercent, magicModeIcon, magicModeProgressbar, magicModeSeparator,
          magicModeTabLayout, magicModeTitle, magicModeViewPager, topBar);
    }
    // If magic_mode_progressbar is missing, the percent text and icon have already passed, id
    // equals R.id.magic_mode_progressbar, and the message ends with id/magic_mode_progressbar; the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
