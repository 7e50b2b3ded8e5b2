/*
 * Gives typed access to the f_minor_select_university layout: a text field, a RecyclerView list, a
 * toolbar with a nested animation binding, and two RadioButtonCustom views, each with a TextView
 * label, inside a LinearLayout. inflate produces the tree, and bind resolves each required child
 * in order. bind wraps the toolbar-animation view in its own binding before calling the
 * constructor. If any child is absent, bind throws with that view's resource name instead of
 * returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RadioButtonCustom;

public final class FMinorSelectUniversityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final LinearLayout universityWorking;

  @NonNull
  public final RadioButtonCustom universityWorkingFalse;

  @NonNull
  public final TextView universityWorkingFalseLabel;

  @NonNull
  public final RadioButtonCustom universityWorkingTrue;

  @NonNull
  public final TextView universityWorkingTrueLabel;

  /**
   * Arguments are positional. universityWorkingFalse and universityWorkingTrue share a type, as do
   * their labels, so swapping them in bind's call would compile but reverse the two options.
   */
  public FMinorSelectUniversityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittext, @NonNull ConstraintLayout main, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation,
      @NonNull LinearLayout universityWorking,
      @NonNull RadioButtonCustom universityWorkingFalse,
      @NonNull TextView universityWorkingFalseLabel,
      @NonNull RadioButtonCustom universityWorkingTrue,
      @NonNull TextView universityWorkingTrueLabel) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.list = list;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.universityWorking = universityWorking;
    this.universityWorkingFalse = universityWorkingFalse;
    this.universityWorkingFalseLabel = universityWorkingFalseLabel;
    this.universityWorkingTrue = universityWorkingTrue;
    this.universityWorkingTrueLabel = universityWorkingTrueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorSelectUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.f_minor_select_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorSelectUniversityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup lands after this block, with id naming the first missing view.
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This id comes from another package's R class. The layout's title view must carry that
      // exact integer for the lookup to succeed.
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
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // The nested binding is built before the university_working views are checked, so its own
      // failures come first.
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.university_working;
      LinearLayout universityWorking = ViewBindings.findChildViewById(rootView, id);
      if (universityWorking == null) {
        break missingId;
      }

      // Both radio buttons and both labels are separate required lookups. A layout that drops
      // either option makes bind throw.
      id = R.id.university_working_false;
      RadioButtonCustom universityWorkingFalse = ViewBindings.findChildViewById(rootView, id);
      if (universityWorkingFalse == null) {
        break missingId;
      }

      id = R.id.university_working_false_label;
      TextView universityWorkingFalseLabel = ViewBindings.findChildViewById(rootView, id);
      if (universityWorkingFalseLabel == null) {
        break missingId;
      }

      id = R.id.university_working_true;
      RadioButtonCustom universityWorkingTrue = ViewBindings.findChildViewById(rootView, id);
      if (universityWorkingTrue == null) {
        break missingId;
      }

      id = R.id.university_working_true_label;
      TextView universityWorkingTrueLabel = ViewBindings.findChildViewById(rootView, id);
      if (universityWorkingTrueLabel == null) {
        break missingId;
      }

      // The root is passed both as rootView and as main, and the true and false views keep the
      // constructor's order.
      return new FMinorSelectUniversityBinding((ConstraintLayout) rootView, edittext, main, list,
          title, toolbar, binding_toolbarAnimation, universityWorking, universityWorkingFalse,
          universityWorkingFalseLabel, universityWorkingTrue, universityWorkingTrueLabel);
    }
    // The message names the missing view through getResourceName, for example the resource name of
    // R.id.list if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
