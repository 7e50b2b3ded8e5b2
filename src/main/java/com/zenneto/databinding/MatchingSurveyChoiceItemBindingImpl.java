/*
 * Turns the setters and survey data changes into dirty bits, and executeBindings turns those bits
 * into view updates. Each setter stores its variable, sets one bit and requests a rebind.
 * executeBindings takes the bits, pushes the choice text and background into the choice view, and
 * attaches the click listener. A click hands the bound choice to the view model.
 */
package com.zenneto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.data.survey.Choice;
import com.zenneto.ui.survey.SurveyViewModel;

/**
 * One survey choice: its text and its selected background, and the click that selects it. The
 * row also observes the survey data, since selecting a choice changes the other rows too.
 */
public class MatchingSurveyChoiceItemBindingImpl extends MatchingSurveyChoiceItemBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the choice view in binding slot 1, the slot that the constructor casts to the TextView.
    sViewsWithIds.put(R.id.matching_survey_choice, 1);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @Nullable
  public final View.OnClickListener mCallback1;

  public MatchingSurveyChoiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 2 slots: slot 0 for the root ConstraintLayout and slot 1 for the choice
    // TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public MatchingSurveyChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields; the only one is the survey data, at local field 0.
    super(bindingComponent, root, 1, (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // _internalCallbackOnClick receives source id 1 and runs the same action for any id.
    mCallback1 = new com.zenneto.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x8 is set, and 0x8 & 0xf is non-zero, so the first executeBindings binds the
      // text, the background and the listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Picks the setter by the value's type rather than by variableId; a value of any other type
    // returns false.
    if (variable instanceof Choice) {
      setChoice((Choice) variable);
    } else if (variable instanceof SurveyViewModel) {
      setSurveyViewModel((SurveyViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setChoice(@Nullable Choice choice) {
    this.mChoice = choice;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setSurveyViewModel(@Nullable SurveyViewModel surveyViewModel) {
    this.mSurveyViewModel = surveyViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is surveyViewModel.data.
    if (localFieldId == 0) {
      // Bit 0x1 means the survey data changed, which makes the next pass refresh this row.
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing under the lock keeps a setter that runs during binding from losing
      // its bit; the bit waits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Choice choice = mChoice;
    SurveyViewModel surveyViewModel = mSurveyViewModel;
    java.lang.String choiceText = null;
    android.graphics.drawable.Drawable choiceBackgroundDrawable = null;

    // Any of the four bits refreshes the text and background, so a data change alone (0x1) still
    // rebinds them.
    if ((dirtyFlags & 0xfL) != 0) {
      // read surveyViewModel.data, so a change of the survey rebinds the row
      updateLiveDataRegistration(0, surveyViewModel != null ? surveyViewModel.getData() : null);

      // A null choice leaves the text and background null, which clears the view.
      if (choice != null) {
        // read choice.text
        choiceText = choice.getText();
        // read choice.backgroundDrawable
        choiceBackgroundDrawable = choice.getBackgroundDrawable();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchingSurveyChoice, choiceText);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.matchingSurveyChoice, choiceBackgroundDrawable);
    }
    // Only invalidateAll sets 0x8, so the listener is attached on that pass and not on later
    // setter passes.
    if ((dirtyFlags & 0x8L) != 0) {
      this.matchingSurveyChoice.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    SurveyViewModel surveyViewModel = mSurveyViewModel;
    Choice choice = mChoice;

    // surveyViewModel.onClickChoice(choice)
    if (surveyViewModel != null && choice != null) {
      // Reached only when both the view model and the choice are bound; otherwise the click is
      // ignored.
      surveyViewModel.onClickChoice(choice);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): surveyViewModel.data
      flag 1 (0x2L): choice
      flag 2 (0x4L): surveyViewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
