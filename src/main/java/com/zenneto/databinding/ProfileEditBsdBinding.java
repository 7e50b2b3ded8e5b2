/*
 * Wraps the inflated profile_edit_bsd layout and holds direct references to its title, subtitle,
 * information text, top bar image, two warning texts and the ViewPager2. Callers either inflate
 * through one of the inflate overloads or hand an existing root to bind. Both paths end in bind,
 * which looks up each child by id and fails at once with the name of the first one missing. The
 * root view and the layout field refer to the same ConstraintLayout.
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

/**
 * Profile edit sheet: title, subtitle of the field shown, visibility warnings, the pager of the
 * field editors and a temporary information.
 */
public final class ProfileEditBsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TextView warningContacts;

  @NonNull
  public final TextView warningContactsAndMagic;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ProfileEditBsdBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull TextView information, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView topBar, @NonNull ViewPager2 viewpager, @NonNull TextView warningContacts, @NonNull TextView warningContactsAndMagic) {
    this.rootView = rootView;
    this.layout = layout;
    this.information = information;
    this.subtitle = subtitle;
    this.title = title;
    this.topBar = topBar;
    this.viewpager = viewpager;
    this.warningContacts = warningContacts;
    this.warningContactsAndMagic = warningContactsAndMagic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the root's layout params are built for it.
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.profile_edit_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBsdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that view's id.
    // The checks run in the order written, so the first missing view is the one reported: a layout
    // with neither subtitle nor title reports subtitle.
    missingId: {
      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.warning_contacts;
      TextView warningContacts = ViewBindings.findChildViewById(rootView, id);
      if (warningContacts == null) {
        break missingId;
      }

      id = R.id.warning_contacts_and_magic;
      TextView warningContactsAndMagic = ViewBindings.findChildViewById(rootView, id);
      if (warningContactsAndMagic == null) {
        break missingId;
      }

      // The root itself is the layout view, so both constructor arguments are the same object. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ProfileEditBsdBinding((ConstraintLayout) rootView, layout, information, subtitle, title, topBar, viewpager, warningContacts, warningContactsAndMagic);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
