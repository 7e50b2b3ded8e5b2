/*
 * Binds the boost_activity_bsd layout, whose root ConstraintLayout is exposed as both rootView and
 * layout, plus eight child views including a VideoView and a RoundedLayout picture container. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument form
 * inflates, optionally adds the root to the parent, then calls bind. bind resolves each child by
 * id in field order and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RoundedLayout;

@SuppressWarnings("ALL")
public final class BoostActivityBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boostPerformanceText;

  @NonNull
  public final TextView description;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final RoundedLayout pictureContainer;

  @NonNull
  public final TextView resultNext;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  @NonNull
  public final VideoView video;

  public BoostActivityBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostPerformanceText, @NonNull TextView description,
      @NonNull ConstraintLayout layout, @NonNull ImageView picture,
      @NonNull RoundedLayout pictureContainer, @NonNull TextView resultNext,
      @NonNull TextView title, @NonNull ImageView topBar, @NonNull VideoView video) {
    this.rootView = rootView;
    this.boostPerformanceText = boostPerformanceText;
    this.description = description;
    this.layout = layout;
    this.picture = picture;
    this.pictureContainer = pictureContainer;
    this.resultNext = resultNext;
    this.title = title;
    this.topBar = topBar;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostActivityBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostActivityBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.boost_activity_bsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostActivityBsdBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.boost_performance_text;
      TextView boostPerformanceText = ViewBindings.findChildViewById(rootView, id);
      if (boostPerformanceText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so this step cannot fail and leaves id
      // unchanged.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_container;
      // The lookup's generic return type is fixed by this variable, so a view of another class
      // with this id fails on this assignment.
      RoundedLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
        break missingId;
      }

      id = R.id.result_next;
      TextView resultNext = ViewBindings.findChildViewById(rootView, id);
      if (resultNext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      ImageView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new BoostActivityBsdBinding((ConstraintLayout) rootView, boostPerformanceText,
          description, layout, picture, pictureContainer, resultNext, title, topBar, video);
    }
    // id is the first lookup that returned null, for example R.id.video when only the video view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
