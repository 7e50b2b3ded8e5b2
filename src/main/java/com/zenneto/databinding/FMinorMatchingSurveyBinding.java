/*
 * Binds the views of the f_minor_matching_survey layout into final fields, so callers can reach
 * them without repeated id lookups. inflate builds the view tree and hands its root to bind. bind
 * finds each required child in a fixed order, wraps the toolbar-animation view in its own nested
 * binding and passes everything to the constructor. getRoot returns the root, which bind has cast
 * to ConstraintLayout. If any child is absent, bind throws an exception naming that id, so an
 * instance built by bind holds no null view.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class FMinorMatchingSurveyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout matchingSurveyBloc;

  @NonNull
  public final TextView next;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView surveyCounter;

  @NonNull
  public final ProgressBar surveyCounterProgressBar;

  @NonNull
  public final ConstraintLayout thanksBloc;

  @NonNull
  public final TextView thanksDone;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Arguments are positional and several share a type, such as the five TextViews and two
   * ProgressBars. Swapping two of them in bind's call would still compile but would store the
   * wrong view in a field.
   */
  public FMinorMatchingSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout buttons, @NonNull ConstraintLayout main, @NonNull RecyclerView list,
      @NonNull ProgressBar loader, @NonNull LinearLayout matchingSurveyBloc,
      @NonNull TextView next, @NonNull View separator, @NonNull TextView surveyCounter,
      @NonNull ProgressBar surveyCounterProgressBar, @NonNull ConstraintLayout thanksBloc,
      @NonNull TextView thanksDone, @NonNull LinearLayout thanksLabel, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.back = back;
    this.buttons = buttons;
    this.list = list;
    this.loader = loader;
    this.matchingSurveyBloc = matchingSurveyBloc;
    this.next = next;
    this.separator = separator;
    this.surveyCounter = surveyCounter;
    this.surveyCounterProgressBar = surveyCounterProgressBar;
    this.thanksBloc = thanksBloc;
    this.thanksDone = thanksDone;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FMinorMatchingSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use parent to build the
    // root's layout params but leaves attaching to the next lines. With a null parent, the root
    // gets no parent-derived params.
    View root = inflater.inflate(R.layout.f_minor_matching_survey, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FMinorMatchingSurveyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one. A break jumps past the block to the
    // error path, where id still holds the id of the first view that was not found.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, so it needs no null check. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.matching_survey_bloc;
      LinearLayout matchingSurveyBloc = ViewBindings.findChildViewById(rootView, id);
      if (matchingSurveyBloc == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.survey_counter;
      TextView surveyCounter = ViewBindings.findChildViewById(rootView, id);
      if (surveyCounter == null) {
        break missingId;
      }

      id = R.id.survey_counter_progress_bar;
      ProgressBar surveyCounterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (surveyCounterProgressBar == null) {
        break missingId;
      }

      id = R.id.thanks_bloc;
      ConstraintLayout thanksBloc = ViewBindings.findChildViewById(rootView, id);
      if (thanksBloc == null) {
        break missingId;
      }

      id = R.id.thanks_done;
      TextView thanksDone = ViewBindings.findChildViewById(rootView, id);
      if (thanksDone == null) {
        break missingId;
      }

      id = R.id.thanks_label;
      LinearLayout thanksLabel = ViewBindings.findChildViewById(rootView, id);
      if (thanksLabel == null) {
        break missingId;
      }

      // This id is read from a different package's R class than the other lookups. The lookup
      // matches only if the layout's title view carries that same integer.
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
      // This view is looked up as a plain View and then given to BlocToolbarAnimationBinding.bind,
      // which builds a nested binding over that sub-tree.
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      // The same root object is passed twice, once as rootView and once as main.
      return new FMinorMatchingSurveyBinding((ConstraintLayout) rootView, back, buttons, main, list,
          loader, matchingSurveyBloc, next, separator, surveyCounter, surveyCounterProgressBar,
          thanksBloc, thanksDone, thanksLabel, title, toolbar, binding_toolbarAnimation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, a missing next view is reported by the name of R.id.next rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout mismatch fail at bind time instead
    // of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
