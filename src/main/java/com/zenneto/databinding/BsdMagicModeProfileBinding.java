/*
 * Binds the bsd_magic_mode_profile layout and exposes its tab layout, timer text and ViewPager2 as
 * typed fields. inflate builds the tree and hands it to bind. bind first casts the root to
 * ConstraintLayout, then checks six child ids in a fixed order before constructing the binding.
 * The first id not found ends the checks and is named in a NullPointerException, so bind never
 * returns a binding with a missing view.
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

public final class BsdMagicModeProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout magicModeTabLayout;

  @NonNull
  public final TextView magicModeTimer;

  @NonNull
  public final ViewPager2 magicModeViewPager;

  /**
   * bind passes the same object as rootView and root, once as the binding root and once as its
   * cast local.
   */
  public BsdMagicModeProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LottieAnimationViewCustom magicModeIcon,
      @NonNull TabLayout magicModeTabLayout, @NonNull TextView magicModeTimer,
      @NonNull TextView magicModeTitle, @NonNull ViewPager2 magicModeViewPager,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.magicModeTabLayout = magicModeTabLayout;
    this.magicModeTimer = magicModeTimer;
    this.magicModeViewPager = magicModeViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdMagicModeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdMagicModeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching, so bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.bsd_magic_mode_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdMagicModeProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike BsdMagicModeBinding, the cast comes before any lookup, so a root of another type
      // fails with ClassCastException before any id is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new BsdMagicModeProfileBinding((ConstraintLayout) rootView, root, magicModeIcon,
          magicModeTabLayout, magicModeTimer, magicModeTitle, magicModeViewPager, topBar);
    }
    // id still holds the last id tried, which is the missing one. If magic_mode_timer is absent,
    // for example, the icon and tab layout have already passed and the message names
    // magic_mode_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
