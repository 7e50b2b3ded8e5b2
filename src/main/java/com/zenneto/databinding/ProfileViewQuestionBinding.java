/*
 * Binds the profile question layout, giving typed access to its answer and choice text views under
 * a ConstraintLayout root. Both inflate overloads inflate the layout unattached, add the root to
 * the parent only when asked, and pass it to bind. bind finds profile_answer first, then
 * profile_choice. It throws a NullPointerException naming the first id it cannot find, so a layout
 * missing both reports profile_answer.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class ProfileViewQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView profileAnswer;

  @NonNull
  public final TextView profileChoice;

  public ProfileViewQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileAnswer, @NonNull TextView profileChoice) {
    this.rootView = rootView;
    this.profileAnswer = profileAnswer;
    this.profileChoice = profileChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does that when attachToParent is
    // true, which fails with a NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.profile_view_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The answer is looked up before the choice, so it is the one named when both are absent.
      id = R.id.profile_answer;
      TextView profileAnswer = ViewBindings.findChildViewById(rootView, id);
      if (profileAnswer == null) {
        break missingId;
      }

      id = R.id.profile_choice;
      TextView profileChoice = ViewBindings.findChildViewById(rootView, id);
      if (profileChoice == null) {
        break missingId;
      }

      // Unchecked cast: a root of any other class throws a ClassCastException.
      return new ProfileViewQuestionBinding((ConstraintLayout) rootView, profileAnswer,
          profileChoice);
    }
    // Reached only by a break out of the block above, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
