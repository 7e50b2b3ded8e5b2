/*
 * Holds direct references to the child views of the magic_mode_profile_bsd layout and builds them
 * from an inflated view tree. Both inflate overloads inflate the layout and then hand the root to
 * bind(). bind() looks up each required child by id and either returns a binding with every field
 * set or throws. A binding never holds a null view.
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

public final class MagicModeProfileBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationViewCustom magicModeIcon;

  @NonNull
  public final TabLayout magicModeTabLayout;

  @NonNull
  public final TextView magicModeTimer;

  @NonNull
  public final TextView magicModeTitle;

  @NonNull
  public final ViewPager2 magicModeViewPager;

  @NonNull
  public final ImageView topBar;

  public MagicModeProfileBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LottieAnimationViewCustom magicModeIcon,
      @NonNull TabLayout magicModeTabLayout, @NonNull TextView magicModeTimer,
      @NonNull TextView magicModeTitle, @NonNull ViewPager2 magicModeViewPager,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.magicModeIcon = magicModeIcon;
    this.magicModeTabLayout = magicModeTabLayout;
    this.magicModeTimer = magicModeTimer;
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
  public static MagicModeProfileBsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicModeProfileBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it; attachToParent is
    // handled separately through addView, so the inflater never attaches the view itself.
    View root = inflater.inflate(R.layout.magic_mode_profile_bsd, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicModeProfileBsdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below; id is always assigned
    // before each lookup, so it holds the first id that was not found.
    missingId: {
      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // before any child lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.magic_mode_icon;
      LottieAnimationViewCustom magicModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicModeIcon == null) {
        break missingId;
      }

      id = R.id.magic_mode_tab_layout;
      TabLayout magicModeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTabLayout == null) {
        break missingId;
      }

      id = R.id.magic_mode_timer;
      TextView magicModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (magicModeTimer == null) {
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

      return new MagicModeProfileBsdBinding((ConstraintLayout) rootView, layout, magicModeIcon,
          magicModeTabLayout, magicModeTimer, magicModeTitle, magicModeViewPager, topBar);
    }
    // Turns the missing numeric id into its resource name, so the exception message names the
    // view, for example "...:id/magic_mode_timer" when only the timer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
