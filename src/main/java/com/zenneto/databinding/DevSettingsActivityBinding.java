/*
 * Keeps direct references to the views of the dev settings screen: a toolbar and title, several
 * text entries, a plain placeholder view and a series of LinearLayout sections. inflate creates
 * the view tree from its layout, and bind looks up each required id in a fixed order. bind returns
 * an instance only when all are found and otherwise throws with the name of the first missing id.
 * The root itself is stored twice, as rootView and as layout.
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

public final class DevSettingsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView abTestNewGroup;

  @NonNull
  public final TextView cleanDb;

  @NonNull
  public final LinearLayout devAbTest;

  @NonNull
  public final LinearLayout devAppreview;

  @NonNull
  public final TextView devBuild;

  @NonNull
  public final LinearLayout devCarousel;

  @NonNull
  public final LinearLayout devDebug;

  @NonNull
  public final LinearLayout devDev;

  @NonNull
  public final LinearLayout devGeoloc;

  @NonNull
  public final LinearLayout devGoogleService;

  @NonNull
  public final LinearLayout devModules;

  @NonNull
  public final LinearLayout devNotifs;

  @NonNull
  public final LinearLayout devOther;

  @NonNull
  public final LinearLayout devReminders;

  @NonNull
  public final LinearLayout devTrackers;

  @NonNull
  public final LinearLayout devUser;

  /**
   * Same object as rootView; bind fills it from the root cast rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView restoreTuto;

  /**
   * Held as a plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View snackbarPosition;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public DevSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView abTestNewGroup, @NonNull TextView cleanDb, @NonNull LinearLayout devAbTest,
      @NonNull LinearLayout devAppreview, @NonNull TextView devBuild,
      @NonNull LinearLayout devCarousel, @NonNull LinearLayout devDebug,
      @NonNull LinearLayout devDev, @NonNull LinearLayout devGeoloc,
      @NonNull LinearLayout devGoogleService, @NonNull LinearLayout devModules,
      @NonNull LinearLayout devNotifs, @NonNull LinearLayout devOther,
      @NonNull LinearLayout devReminders, @NonNull LinearLayout devTrackers,
      @NonNull LinearLayout devUser, @NonNull ConstraintLayout layout, @NonNull TextView restoreTuto,
      @NonNull View snackbarPosition, @NonNull TextView test, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.abTestNewGroup = abTestNewGroup;
    this.cleanDb = cleanDb;
    this.devAbTest = devAbTest;
    this.devAppreview = devAppreview;
    this.devBuild = devBuild;
    this.devCarousel = devCarousel;
    this.devDebug = devDebug;
    this.devDev = devDev;
    this.devGeoloc = devGeoloc;
    this.devGoogleService = devGoogleService;
    this.devModules = devModules;
    this.devNotifs = devNotifs;
    this.devOther = devOther;
    this.devReminders = devReminders;
    this.devTrackers = devTrackers;
    this.devUser = devUser;
    this.layout = layout;
    this.restoreTuto = restoreTuto;
    this.snackbarPosition = snackbarPosition;
    this.test = test;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the root is added by hand only when
    // attachToParent is true, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dev_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id on the first view not
    // found and skips later lookups; the order of the checks decides which id is reported. For
    // example, if both dev_build and title are absent, dev_build is named because it is checked
    // first.
    missingId: {
      id = R.id.ab_test_new_group;
      // A view found with this id but of another class throws ClassCastException on assignment,
      // not the missing-view error; the same holds for every lookup here.
      TextView abTestNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (abTestNewGroup == null) {
        break missingId;
      }

      id = R.id.clean_db;
      TextView cleanDb = ViewBindings.findChildViewById(rootView, id);
      if (cleanDb == null) {
        break missingId;
      }

      id = R.id.dev_ab_test;
      LinearLayout devAbTest = ViewBindings.findChildViewById(rootView, id);
      if (devAbTest == null) {
        break missingId;
      }

      id = R.id.dev_appreview;
      LinearLayout devAppreview = ViewBindings.findChildViewById(rootView, id);
      if (devAppreview == null) {
        break missingId;
      }

      id = R.id.dev_build;
      TextView devBuild = ViewBindings.findChildViewById(rootView, id);
      if (devBuild == null) {
        break missingId;
      }

      id = R.id.dev_carousel;
      LinearLayout devCarousel = ViewBindings.findChildViewById(rootView, id);
      if (devCarousel == null) {
        break missingId;
      }

      id = R.id.dev_debug;
      LinearLayout devDebug = ViewBindings.findChildViewById(rootView, id);
      if (devDebug == null) {
        break missingId;
      }

      id = R.id.dev_dev;
      LinearLayout devDev = ViewBindings.findChildViewById(rootView, id);
      if (devDev == null) {
        break missingId;
      }

      id = R.id.dev_geoloc;
      LinearLayout devGeoloc = ViewBindings.findChildViewById(rootView, id);
      if (devGeoloc == null) {
        break missingId;
      }

      id = R.id.dev_google_service;
      LinearLayout devGoogleService = ViewBindings.findChildViewById(rootView, id);
      if (devGoogleService == null) {
        break missingId;
      }

      id = R.id.dev_modules;
      LinearLayout devModules = ViewBindings.findChildViewById(rootView, id);
      if (devModules == null) {
        break missingId;
      }

      id = R.id.dev_notifs;
      LinearLayout devNotifs = ViewBindings.findChildViewById(rootView, id);
      if (devNotifs == null) {
        break missingId;
      }

      id = R.id.dev_other;
      LinearLayout devOther = ViewBindings.findChildViewById(rootView, id);
      if (devOther == null) {
        break missingId;
      }

      id = R.id.dev_reminders;
      LinearLayout devReminders = ViewBindings.findChildViewById(rootView, id);
      if (devReminders == null) {
        break missingId;
      }

      id = R.id.dev_trackers;
      LinearLayout devTrackers = ViewBindings.findChildViewById(rootView, id);
      if (devTrackers == null) {
        break missingId;
      }

      id = R.id.dev_user;
      LinearLayout devUser = ViewBindings.findChildViewById(rootView, id);
      if (devUser == null) {
        break missingId;
      }

      // The layout entry is the root itself, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException here if the root is not a ConstraintLayout, before the remaining
      // lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.restore_tuto;
      TextView restoreTuto = ViewBindings.findChildViewById(rootView, id);
      if (restoreTuto == null) {
        break missingId;
      }

      id = R.id.snackbar_position;
      View snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView and layout receive the same
      // object.
      return new DevSettingsActivityBinding((ConstraintLayout) rootView, abTestNewGroup, cleanDb,
          devAbTest, devAppreview, devBuild, devCarousel, devDebug, devDev, devGeoloc,
          devGoogleService, devModules, devNotifs, devOther, devReminders, devTrackers, devUser,
          layout, restoreTuto, snackbarPosition, test, title, toolbar);
    }
    // Turns the numeric id left by the failed step into its full resource name, so a missing
    // toolbar gives a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
