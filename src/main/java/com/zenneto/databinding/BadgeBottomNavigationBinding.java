/*
 * Binds the badge_bottom_navigation layout, whose root FrameLayout is also exposed as
 * badgeBottomNavigation, together with the TextView inside it. inflate hands the new root to bind,
 * which looks up the text view by id and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

@SuppressWarnings("ALL")
public final class BadgeBottomNavigationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout badgeBottomNavigation;

  @NonNull
  public final TextView badgeBottomNavigationText;

  public BadgeBottomNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout badgeBottomNavigation,
      @NonNull TextView badgeBottomNavigationText) {
    this.rootView = rootView;
    this.badgeBottomNavigation = badgeBottomNavigation;
    this.badgeBottomNavigationText = badgeBottomNavigationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.badge_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the badge container, so it needs no lookup and cannot be missing.
      FrameLayout badgeBottomNavigation = (FrameLayout) rootView;

      id = R.id.badge_bottom_navigation_text;
      TextView badgeBottomNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomNavigationText == null) {
        break missingId;
      }

      return new BadgeBottomNavigationBinding((FrameLayout) rootView, badgeBottomNavigation,
          badgeBottomNavigationText);
    }
    // The text view lookup is the only one that can break out, so id here is always
    // badge_bottom_navigation_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
