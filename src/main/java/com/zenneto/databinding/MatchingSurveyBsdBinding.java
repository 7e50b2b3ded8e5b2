/*
 * Declares the data-binding contract for the matching_survey_bsd layout: view fields for the
 * survey sheet, plus a bindable SurveyViewModel. A concrete subclass fills the fields through the
 * constructor and implements the view model setter. The static inflate methods route through
 * ViewDataBinding.inflateInternal, which creates that subclass for the layout. The single-argument
 * overload uses the default DataBindingUtil component.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.TextViewCustom;
import com.zenneto.ui.survey.SurveyViewModel;

public abstract class MatchingSurveyBsdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final RecyclerView choices;

  @NonNull
  public final ConstraintLayout completeContainer;

  @NonNull
  public final TextView completeDesc;

  @NonNull
  public final TextView completeTitle;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar matchingSurveyCompletionProgress;

  @NonNull
  public final TextViewCustom matchingSurveyCompletionText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView previousButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBar;

  /**
   * Holds the bound view model; it is written only by the subclass setter, which also marks
   * bindings dirty, so assigning the field directly would not refresh the views.
   */
  @Bindable
  public SurveyViewModel mMatchingSurveyViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register,
   * and each view argument is stored unchanged in the matching public field.
   */
  public MatchingSurveyBsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttons, RecyclerView choices, ConstraintLayout completeContainer,
      TextView completeDesc, TextView completeTitle, TextView finishButton,
      ConstraintLayout layout, ProgressBar loader, ProgressBar matchingSurveyCompletionProgress,
      TextViewCustom matchingSurveyCompletionText, TextView nextButton, TextView previousButton,
      TextView title, ImageView topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.choices = choices;
    this.completeContainer = completeContainer;
    this.completeDesc = completeDesc;
    this.completeTitle = completeTitle;
    this.finishButton = finishButton;
    this.layout = layout;
    this.loader = loader;
    this.matchingSurveyCompletionProgress = matchingSurveyCompletionProgress;
    this.matchingSurveyCompletionText = matchingSurveyCompletionText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.title = title;
    this.topBar = topBar;
  }

  /**
   * Implementations must accept null, because clicks and bindings check for a missing view model
   * instead of assuming one.
   */
  public abstract void setMatchingSurveyViewModel(@Nullable SurveyViewModel matchingSurveyViewModel);

  @NonNull
  public static MatchingSurveyBsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchingSurveyBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root is returned detached and gets
    // no layout params from a container.
    return ViewDataBinding.<MatchingSurveyBsdBinding>inflateInternal(inflater, R.layout.matching_survey_bsd, null, false, component);
  }
}
