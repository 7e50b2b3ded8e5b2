/*
 * Binds the views of the ac_dev_settings layout to typed final fields, so callers reach each
 * switch, text field and section container without repeated lookups. inflate builds the view tree
 * from the layout resource, attaches it to a parent if asked, and hands the root to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing id ends the lookups and becomes an exception naming that
 * resource. The root must be a ConstraintLayout, because bind casts it and getRoot returns it as
 * one.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.SwitchCompatCustom;

/**
 * Each field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the tree it was built from; inflating the layout again gives a new binding with new
 * views.
 */
public final class AcDevSettingsBinding implements ViewBinding {
  /**
   * The layout's root view, cast to ConstraintLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When the object comes from bind, every view field is non-null, because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final TextView abTestNewGroup;

  /**
   * The lookup in bind is generic, so assigning its result to this custom switch type casts it
   * implicitly; a view with this id of another class fails there with ClassCastException rather
   * than producing a binding.
   */
  @NonNull
  public final SwitchCompatCustom appreviewDontshowagainSwitch;

  /**
   * Text fields give raw editable text; nothing in this class parses, limits or validates what is
   * typed into them.
   */
  @NonNull
  public final EditText appreviewFirstlaunchValue;

  @NonNull
  public final EditText appreviewLastdialogValue;

  @NonNull
  public final EditText carouselforcingLaunchValue;

  @NonNull
  public final TextView cleanConfig;

  @NonNull
  public final TextView cleanDb;

  @NonNull
  public final EditText cookieIpValue;

  @NonNull
  public final SwitchCompatCustom cutOnBoardingSwitch;

  @NonNull
  public final LinearLayout devAbTest;

  @NonNull
  public final LinearLayout devAppreview;

  /**
   * Looked up separately from devAppreview; bind requires both ids to be present in the tree,
   * whatever their nesting in the layout.
   */
  @NonNull
  public final LinearLayout devAppreviewChildcontainer;

  @NonNull
  public final TextView devBuild;

  @NonNull
  public final LinearLayout devCarousel;

  @NonNull
  public final LinearLayout devCarouselChildcontainer;

  @NonNull
  public final LinearLayout devDebug;

  @NonNull
  public final LinearLayout devDebugChildcontainer;

  @NonNull
  public final LinearLayout devDev;

  @NonNull
  public final LinearLayout devDevChildcontainer;

  @NonNull
  public final LinearLayout devFilter;

  @NonNull
  public final LinearLayout devGeoloc;

  @NonNull
  public final LinearLayout devModules;

  @NonNull
  public final LinearLayout devNotifs;

  @NonNull
  public final LinearLayout devNotifsChildcontainer;

  @NonNull
  public final EditText devNotifsCrmDelay;

  @NonNull
  public final EditText devNotifsPushBoostDelay;

  @NonNull
  public final LinearLayout devOther;

  @NonNull
  public final SwitchCompatCustom devReminderVisibility;

  @NonNull
  public final LinearLayout devReminders;

  @NonNull
  public final EditText devRemindersBoost;

  @NonNull
  public final LinearLayout devRemindersChildcontainer;

  @NonNull
  public final LinearLayout devTrackers;

  @NonNull
  public final LinearLayout devTrackersChildcontainer;

  @NonNull
  public final SwitchCompatCustom devTrackersTrackingConsent;

  @NonNull
  public final LinearLayout devUser;

  @NonNull
  public final SwitchCompatCustom fastRegistrationSwitch;

  @NonNull
  public final SwitchCompatCustom logEventsSwitch;

  @NonNull
  public final TextView restoreTuto;

  @NonNull
  public final TextView test;

  /**
   * Typed as the appcompat Toolbar, so the view found under this id must be that class for the
   * implicit cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompatCustom toolbarAnimation;

  /**
   * Callers normally go through bind, which guarantees every argument is non-null. Many parameters
   * share a type, so a swapped argument would still compile; the argument order in bind must match
   * this parameter list exactly.
   */
  public AcDevSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abTestNewGroup,
      @NonNull SwitchCompatCustom appreviewDontshowagainSwitch,
      @NonNull EditText appreviewFirstlaunchValue, @NonNull EditText appreviewLastdialogValue,
      @NonNull EditText carouselforcingLaunchValue, @NonNull TextView cleanConfig,
      @NonNull TextView cleanDb, @NonNull EditText cookieIpValue,
      @NonNull SwitchCompatCustom cutOnBoardingSwitch, @NonNull LinearLayout devAbTest,
      @NonNull LinearLayout devAppreview, @NonNull LinearLayout devAppreviewChildcontainer,
      @NonNull TextView devBuild, @NonNull LinearLayout devCarousel,
      @NonNull LinearLayout devCarouselChildcontainer, @NonNull LinearLayout devDebug,
      @NonNull LinearLayout devDebugChildcontainer, @NonNull LinearLayout devDev,
      @NonNull LinearLayout devDevChildcontainer, @NonNull LinearLayout devFilter,
      @NonNull LinearLayout devGeoloc, @NonNull LinearLayout devModules,
      @NonNull LinearLayout devNotifs, @NonNull LinearLayout devNotifsChildcontainer,
      @NonNull EditText devNotifsCrmDelay, @NonNull EditText devNotifsPushBoostDelay,
      @NonNull LinearLayout devOther, @NonNull SwitchCompatCustom devReminderVisibility,
      @NonNull LinearLayout devReminders, @NonNull EditText devRemindersBoost,
      @NonNull LinearLayout devRemindersChildcontainer, @NonNull LinearLayout devTrackers,
      @NonNull LinearLayout devTrackersChildcontainer,
      @NonNull SwitchCompatCustom devTrackersTrackingConsent, @NonNull LinearLayout devUser,
      @NonNull SwitchCompatCustom fastRegistrationSwitch, @NonNull ConstraintLayout rootLayout,
      @NonNull SwitchCompatCustom logEventsSwitch, @NonNull TextView restoreTuto,
      @NonNull View snackbarPosition, @NonNull TextView test, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull SwitchCompatCustom toolbarAnimation) {
    // Plain reference assignments with no copying or checks, so the binding and the view tree
    // share the same live view instances.
    this.rootView = rootView;
    this.abTestNewGroup = abTestNewGroup;
    this.appreviewDontshowagainSwitch = appreviewDontshowagainSwitch;
    this.appreviewFirstlaunchValue = appreviewFirstlaunchValue;
    this.appreviewLastdialogValue = appreviewLastdialogValue;
    this.carouselforcingLaunchValue = carouselforcingLaunchValue;
    this.cleanConfig = cleanConfig;
    this.cleanDb = cleanDb;
    this.cookieIpValue = cookieIpValue;
    this.cutOnBoardingSwitch = cutOnBoardingSwitch;
    this.devAbTest = devAbTest;
    this.devAppreview = devAppreview;
    this.devAppreviewChildcontainer = devAppreviewChildcontainer;
    this.devBuild = devBuild;
    this.devCarousel = devCarousel;
    this.devCarouselChildcontainer = devCarouselChildcontainer;
    this.devDebug = devDebug;
    this.devDebugChildcontainer = devDebugChildcontainer;
    this.devDev = devDev;
    this.devDevChildcontainer = devDevChildcontainer;
    this.devFilter = devFilter;
    this.devGeoloc = devGeoloc;
    this.devModules = devModules;
    this.devNotifs = devNotifs;
    this.devNotifsChildcontainer = devNotifsChildcontainer;
    this.devNotifsCrmDelay = devNotifsCrmDelay;
    this.devNotifsPushBoostDelay = devNotifsPushBoostDelay;
    this.devOther = devOther;
    this.devReminderVisibility = devReminderVisibility;
    this.devReminders = devReminders;
    this.devRemindersBoost = devRemindersBoost;
    this.devRemindersChildcontainer = devRemindersChildcontainer;
    this.devTrackers = devTrackers;
    this.devTrackersChildcontainer = devTrackersChildcontainer;
    this.devTrackersTrackingConsent = devTrackersTrackingConsent;
    this.devUser = devUser;
    this.fastRegistrationSwitch = fastRegistrationSwitch;
    this.logEventsSwitch = logEventsSwitch;
    this.restoreTuto = restoreTuto;
    this.test = test;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed at construction, which is the view to set as a
    // screen's content or add to a container.
    return rootView;
  }

  @NonNull
  public static AcDevSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater has no parent from which to build
    // layout params for the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcDevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.ac_dev_settings, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcDevSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Each null check breaks out of this block to the error path, and control reaches the return
    // inside only when all lookups succeed. For example, if dev_build is absent, the twelve
    // lookups before it succeed, the break leaves id equal to R.id.dev_build, and the exception
    // names that resource.
    missingId: {
      id = R.id.ab_test_new_group;
      // Searches among rootView's descendants for a view with this id and returns null when none
      // is found, which the check below turns into the error path.
      TextView abTestNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (abTestNewGroup == null) {
        break missingId;
      }

      id = R.id.appreview_dontshowagain_switch;
      SwitchCompatCustom appreviewDontshowagainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appreviewDontshowagainSwitch == null) {
        break missingId;
      }

      id = R.id.appreview_firstlaunch_value;
      EditText appreviewFirstlaunchValue = ViewBindings.findChildViewById(rootView, id);
      if (appreviewFirstlaunchValue == null) {
        break missingId;
      }

      id = R.id.appreview_lastdialog_value;
      EditText appreviewLastdialogValue = ViewBindings.findChildViewById(rootView, id);
      if (appreviewLastdialogValue == null) {
        break missingId;
      }

      id = R.id.carouselforcing_launch_value;
      EditText carouselforcingLaunchValue = ViewBindings.findChildViewById(rootView, id);
      if (carouselforcingLaunchValue == null) {
        break missingId;
      }

      id = R.id.clean_config;
      TextView cleanConfig = ViewBindings.findChildViewById(rootView, id);
      if (cleanConfig == null) {
        break missingId;
      }

      id = R.id.clean_db;
      TextView cleanDb = ViewBindings.findChildViewById(rootView, id);
      if (cleanDb == null) {
        break missingId;
      }

      id = R.id.cookie_ip_value;
      EditText cookieIpValue = ViewBindings.findChildViewById(rootView, id);
      if (cookieIpValue == null) {
        break missingId;
      }

      id = R.id.cut_on_boarding_switch;
      SwitchCompatCustom cutOnBoardingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cutOnBoardingSwitch == null) {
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

      id = R.id.dev_appreview_childcontainer;
      LinearLayout devAppreviewChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devAppreviewChildcontainer == null) {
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

      id = R.id.dev_carousel_childcontainer;
      LinearLayout devCarouselChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devCarouselChildcontainer == null) {
        break missingId;
      }

      id = R.id.dev_debug;
      LinearLayout devDebug = ViewBindings.findChildViewById(rootView, id);
      if (devDebug == null) {
        break missingId;
      }

      id = R.id.dev_debug_childcontainer;
      LinearLayout devDebugChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devDebugChildcontainer == null) {
        break missingId;
      }

      id = R.id.dev_dev;
      LinearLayout devDev = ViewBindings.findChildViewById(rootView, id);
      if (devDev == null) {
        break missingId;
      }

      id = R.id.dev_dev_childcontainer;
      LinearLayout devDevChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devDevChildcontainer == null) {
        break missingId;
      }

      id = R.id.dev_filter;
      LinearLayout devFilter = ViewBindings.findChildViewById(rootView, id);
      if (devFilter == null) {
        break missingId;
      }

      id = R.id.dev_geoloc;
      LinearLayout devGeoloc = ViewBindings.findChildViewById(rootView, id);
      if (devGeoloc == null) {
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

      id = R.id.dev_notifs_childcontainer;
      LinearLayout devNotifsChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devNotifsChildcontainer == null) {
        break missingId;
      }

      id = R.id.dev_notifs_crm_delay;
      EditText devNotifsCrmDelay = ViewBindings.findChildViewById(rootView, id);
      if (devNotifsCrmDelay == null) {
        break missingId;
      }

      id = R.id.dev_notifs_push_boost_delay;
      EditText devNotifsPushBoostDelay = ViewBindings.findChildViewById(rootView, id);
      if (devNotifsPushBoostDelay == null) {
        break missingId;
      }

      id = R.id.dev_other;
      LinearLayout devOther = ViewBindings.findChildViewById(rootView, id);
      if (devOther == null) {
        break missingId;
      }

      id = R.id.dev_reminder_visibility;
      SwitchCompatCustom devReminderVisibility = ViewBindings.findChildViewById(rootView, id);
      if (devReminderVisibility == null) {
        break missingId;
      }

      id = R.id.dev_reminders;
      LinearLayout devReminders = ViewBindings.findChildViewById(rootView, id);
      if (devReminders == null) {
        break missingId;
      }

      id = R.id.dev_reminders_boost;
      EditText devRemindersBoost = ViewBindings.findChildViewById(rootView, id);
      if (devRemindersBoost == null) {
        break missingId;
      }

      id = R.id.dev_reminders_childcontainer;
      LinearLayout devRemindersChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devRemindersChildcontainer == null) {
        break missingId;
      }

      id = R.id.dev_trackers;
      LinearLayout devTrackers = ViewBindings.findChildViewById(rootView, id);
      if (devTrackers == null) {
        break missingId;
      }

      id = R.id.dev_trackers_childcontainer;
      LinearLayout devTrackersChildcontainer = ViewBindings.findChildViewById(rootView, id);
      if (devTrackersChildcontainer == null) {
        break missingId;
      }

      id = R.id.dev_trackers_tracking_consent;
      SwitchCompatCustom devTrackersTrackingConsent = ViewBindings.findChildViewById(rootView, id);
      if (devTrackersTrackingConsent == null) {
        break missingId;
      }

      id = R.id.dev_user;
      LinearLayout devUser = ViewBindings.findChildViewById(rootView, id);
      if (devUser == null) {
        break missingId;
      }

      id = R.id.fast_registration_switch;
      SwitchCompatCustom fastRegistrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fastRegistrationSwitch == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast here, so a root of any other type throws
      // ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.log_events_switch;
      SwitchCompatCustom logEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logEventsSwitch == null) {
        break missingId;
      }

      id = R.id.restore_tuto;
      TextView restoreTuto = ViewBindings.findChildViewById(rootView, id);
      if (restoreTuto == null) {
        break missingId;
      }

      id = R.id.snackbar_position;
      // Typed as plain View, so any view class carrying this id passes; only its absence fails the
      // bind.
      View snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // This id comes from another library's R class instead of the app's own, yet the lookup
      // still requires a TextView with it somewhere in this layout.
      id = com.facebook.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      SwitchCompatCustom toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }

      // Runs only after every lookup above has returned non-null; the arguments follow the
      // constructor's parameter order one for one, with the root cast again to ConstraintLayout.
      return new AcDevSettingsBinding((ConstraintLayout) rootView, abTestNewGroup,
          appreviewDontshowagainSwitch, appreviewFirstlaunchValue, appreviewLastdialogValue,
          carouselforcingLaunchValue, cleanConfig, cleanDb, cookieIpValue, cutOnBoardingSwitch,
          devAbTest, devAppreview, devAppreviewChildcontainer, devBuild, devCarousel,
          devCarouselChildcontainer, devDebug, devDebugChildcontainer, devDev, devDevChildcontainer,
          devFilter, devGeoloc, devModules, devNotifs, devNotifsChildcontainer, devNotifsCrmDelay,
          devNotifsPushBoostDelay, devOther, devReminderVisibility, devReminders,
          devRemindersBoost, devRemindersChildcontainer, devTrackers, devTrackersChildcontainer,
          devTrackersTrackingConsent, devUser, fastRegistrationSwitch, rootLayout, logEventsSwitch,
          restoreTuto, snackbarPosition, test, title, toolbar, toolbarAnimation);
    }
    // Turns the numeric id back into its full resource name for the message; getResourceName
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
