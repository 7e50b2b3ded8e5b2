/*
 * Declares the data binding for one row of the survey choices list, holding a single TextView plus
 * two bindable variables: the Choice shown and the SurveyViewModel it reports to. The concrete
 * subclass that inflateInternal creates implements the two setters and stores the values in these
 * fields. Both inflate overloads end in ViewDataBinding.inflateInternal with this row layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.survey.Choice;
import com.zenneto.ui.survey.SurveyViewModel;

public abstract class MatchingSurveyChoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView matchingSurveyChoice;

  /**
   * The row's data item; it is written through setChoice, and reading it directly does not observe
   * later changes.
   */
  @Bindable
  public Choice mChoice;

  /**
   * Lets a row reach the same view model as the survey sheet, which bindData receives alongside
   * the choice list.
   */
  @Bindable
  public SurveyViewModel mSurveyViewModel;

  public MatchingSurveyChoiceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView matchingSurveyChoice) {
    // The local field count is forwarded so the base class can size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.matchingSurveyChoice = matchingSurveyChoice;
  }

  public abstract void setChoice(@Nullable Choice choice);

  public abstract void setSurveyViewModel(@Nullable SurveyViewModel surveyViewModel);

  @NonNull
  public static MatchingSurveyChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component, so callers only choose the parent and whether to
    // attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchingSurveyChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The attach decision is left to inflateInternal. Unlike the magic-mode view bindings, this
    // path performs no manual addView.
    return ViewDataBinding.<MatchingSurveyChoiceItemBinding>inflateInternal(inflater, R.layout.matching_survey_choice_item, parent, attachToParent, component);
  }
}
