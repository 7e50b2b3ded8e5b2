/*
 * Gives typed access to the views of the picture_edit_rule_bsd layout, including text views, two
 * vertical guidelines and an image. inflate builds the layout unattached, adds it to the parent
 * only on request, then passes the root to bind. bind looks up six children by ID and uses the
 * root itself as the layout field. It either returns the binding or throws a NullPointerException
 * naming the first ID it could not find. A one-argument inflate covers the case with no parent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class PictureEditRuleBsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  /**
   * Not a child: bind sets this to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  public PictureEditRuleBsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView desc,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull ConstraintLayout layout, @NonNull TextView rules, @NonNull TextView title,
      @NonNull ImageView topBar) {
    this.rootView = rootView;
    this.container = container;
    this.desc = desc;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.layout = layout;
    this.rules = rules;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureEditRuleBsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the layout gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureEditRuleBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_edit_rule_bsd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureEditRuleBsdBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a failure can name it.
    int id;
    // A lookup that returns null breaks out of this block; the successful path returns from inside
    // it.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both desc and title were missing, the message would
      // name desc.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      // The root needs no lookup and id is not updated here; a non-ConstraintLayout root throws
      // ClassCastException instead of the missing-ID exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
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

      // Passes the root twice, as rootView and as layout.
      return new PictureEditRuleBsdBinding((ConstraintLayout) rootView, container, desc,
          guidelineVerticalEnd, guidelineVerticalStart, layout, rules, title, topBar);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
