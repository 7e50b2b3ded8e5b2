/*
 * Declares the five views of the profile_edit_question_fragment layout: the question text, a
 * free-text field, a loader, a radio group of choices and a range spinner. No variables are bound
 * to them. Callers inflate through ViewDataBinding.inflateInternal and then drive the views
 * directly through these fields.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

/**
 * Editor of a question of the profile: the question, then the answer.
 */
public abstract class ProfileEditQuestionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioGroup choices;

  @NonNull
  public final android.widget.EditText edittext;

  @NonNull
  public final android.widget.ProgressBar loader;

  @NonNull
  public final android.widget.TextView question;

  @NonNull
  public final com.zenneto.ui.base.customView.SpinnerCustom range;

  /**
   * All five views are stored as given; the subclass passes them from their slots in its bindings
   * array.
   */
  public ProfileEditQuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioGroup choices, android.widget.EditText edittext, android.widget.ProgressBar loader, android.widget.TextView question, com.zenneto.ui.base.customView.SpinnerCustom range) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choices = choices;
    this.edittext = edittext;
    this.loader = loader;
    this.question = question;
    this.range = range;
  }

  @NonNull
  public static ProfileEditQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEditQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete binding class chosen for this layout id.
    return ViewDataBinding.<ProfileEditQuestionFragmentBinding>inflateInternal(inflater, R.layout.profile_edit_question_fragment, root, attachToRoot, component);
  }
}
