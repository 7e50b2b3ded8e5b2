/*
 * Binds the f_minor_banned layout: its root and twelve child views, including a Toolbar and three
 * LinearLayout blocks, are exposed as non-null final fields. inflate creates the view tree and
 * passes its root to bind. bind finds each child by ID, stopping at the first one absent, and only
 * a complete set reaches the constructor. A missing view surfaces as a NullPointerException
 * carrying that view's resource name.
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

public final class FMinorBannedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bannedTalravanTeam;

  @NonNull
  public final LinearLayout bannedChildBloc;

  @NonNull
  public final LinearLayout bannedFakeBloc;

  @NonNull
  public final LinearLayout bannedPngBloc;

  @NonNull
  public final TextView bannedSupportMail;

  @NonNull
  public final TextView bannedTextChild2;

  @NonNull
  public final TextView bannedTextFake2;

  @NonNull
  public final TextView bannedTextFake4;

  @NonNull
  public final TextView bannedTextPng2;

  @NonNull
  public final TextView bannedTitleReason;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each reference as given, with no null checks; only bind verifies that the views are
   * present.
   */
  public FMinorBannedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannedTalravanTeam, @NonNull LinearLayout bannedChildBloc,
      @NonNull LinearLayout bannedFakeBloc, @NonNull LinearLayout bannedPngBloc,
      @NonNull TextView bannedSupportMail, @NonNull TextView bannedTextChild2,
      @NonNull TextView bannedTextFake2, @NonNull TextView bannedTextFake4,
      @NonNull TextView bannedTextPng2, @NonNull TextView bannedTitleReason,
      @NonNull TextView contactSupport, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannedTalravanTeam = bannedTalravanTeam;
    this.bannedChildBloc = bannedChildBloc;
    this.bannedFakeBloc = bannedFakeBloc;
    this.bannedPngBloc = bannedPngBloc;
    this.bannedSupportMail = bannedSupportMail;
    this.bannedTextChild2 = bannedTextChild2;
    this.bannedTextFake2 = bannedTextFake2;
    this.bannedTextFake4 = bannedTextFake4;
    this.bannedTextPng2 = bannedTextPng2;
    this.bannedTitleReason = bannedTitleReason;
    this.contactSupport = contactSupport;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. With attach set to false the inflater returns
    // the new root itself, and any attaching is done just below.
    View root = inflater.inflate(R.layout.f_minor_banned, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorBannedBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      // The banned_talravan_team view is checked first, so when several views are absent the error
      // names the earliest in this sequence.
      id = R.id.banned_talravan_team;
      TextView bannedTalravanTeam = ViewBindings.findChildViewById(rootView, id);
      if (bannedTalravanTeam == null) {
        break missingId;
      }

      id = R.id.banned_child_bloc;
      LinearLayout bannedChildBloc = ViewBindings.findChildViewById(rootView, id);
      if (bannedChildBloc == null) {
        break missingId;
      }

      id = R.id.banned_fake_bloc;
      LinearLayout bannedFakeBloc = ViewBindings.findChildViewById(rootView, id);
      if (bannedFakeBloc == null) {
        break missingId;
      }

      id = R.id.banned_png_bloc;
      LinearLayout bannedPngBloc = ViewBindings.findChildViewById(rootView, id);
      if (bannedPngBloc == null) {
        break missingId;
      }

      id = R.id.banned_support_mail;
      TextView bannedSupportMail = ViewBindings.findChildViewById(rootView, id);
      if (bannedSupportMail == null) {
        break missingId;
      }

      id = R.id.banned_text_child_2;
      TextView bannedTextChild2 = ViewBindings.findChildViewById(rootView, id);
      if (bannedTextChild2 == null) {
        break missingId;
      }

      id = R.id.banned_text_fake_2;
      TextView bannedTextFake2 = ViewBindings.findChildViewById(rootView, id);
      if (bannedTextFake2 == null) {
        break missingId;
      }

      id = R.id.banned_text_fake_4;
      TextView bannedTextFake4 = ViewBindings.findChildViewById(rootView, id);
      if (bannedTextFake4 == null) {
        break missingId;
      }

      id = R.id.banned_text_png_2;
      TextView bannedTextPng2 = ViewBindings.findChildViewById(rootView, id);
      if (bannedTextPng2 == null) {
        break missingId;
      }

      id = R.id.banned_title_reason;
      TextView bannedTitleReason = ViewBindings.findChildViewById(rootView, id);
      if (bannedTitleReason == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      // The toolbar is the last check; reaching the return means all twelve children were found
      // under rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new FMinorBannedBinding((ConstraintLayout) rootView, bannedTalravanTeam, bannedChildBloc,
          bannedFakeBloc, bannedPngBloc, bannedSupportMail, bannedTextChild2, bannedTextFake2,
          bannedTextFake4, bannedTextPng2, bannedTitleReason, contactSupport, toolbar);
    }
    // Reached only through a break. For example, if contact_support alone is absent, the eleven
    // earlier lookups succeed and id equals R.id.contact_support. Its full resource name, in the
    // form package:id/contact_support, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
