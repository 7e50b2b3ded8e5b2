/*
 * Holds typed references to the views of the launch_activity layout: logo, picture, promotional
 * text, content frame, guideline and a snackbar anchor view. inflate creates the layout and hands
 * its root to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first missing id. The root ConstraintLayout is exposed twice, as rootView and as
 * layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class LaunchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Guideline guidelineLogo;

  @NonNull
  public final ImageView launchPicture;

  @NonNull
  public final TextView launchPromotionalMessage;

  /**
   * Same object as rootView. bind assigns it from the root instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as a plain View, so a view of any type with that id satisfies the lookup.
   */
  @NonNull
  public final View snackbarPosition;

  public LaunchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout content,
      @NonNull Guideline guidelineLogo, @NonNull ImageView launchPicture,
      @NonNull TextView launchPromotionalMessage, @NonNull ConstraintLayout layout,
      @NonNull ImageView logo, @NonNull View snackbarPosition) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.guidelineLogo = guidelineLogo;
    this.launchPicture = launchPicture;
    this.launchPromotionalMessage = launchPromotionalMessage;
    this.layout = layout;
    this.logo = logo;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. If attachToParent is true while
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.launch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in this order: container, content, guideline, picture, message, logo, snackbar
    // anchor. The first absent view decides which id is reported.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideline_logo;
      Guideline guidelineLogo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogo == null) {
        break missingId;
      }

      id = R.id.launch_picture;
      ImageView launchPicture = ViewBindings.findChildViewById(rootView, id);
      if (launchPicture == null) {
        break missingId;
      }

      id = R.id.launch_promotional_message;
      TextView launchPromotionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (launchPromotionalMessage == null) {
        break missingId;
      }

      // No lookup happens here. The root itself fills the layout field, so it can never be
      // missing. A root that is not a ConstraintLayout throws ClassCastException at this line,
      // before the logo and anchor lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.snackbar_position;
      View snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new LaunchActivityBinding((ConstraintLayout) rootView, container, content,
          guidelineLogo, launchPicture, launchPromotionalMessage, layout, logo, snackbarPosition);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
