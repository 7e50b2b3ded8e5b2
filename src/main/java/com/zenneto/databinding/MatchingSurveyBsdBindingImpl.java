/*
 * Connects the survey bottom-sheet views to a SurveyViewModel and keeps them in sync with its
 * LiveData<Survey>. mapBindings collects the layout views into a 14-slot array that the
 * constructor spreads into the view fields. Changes to the view model or to the observed Survey
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * to decide what to refresh. Three click callbacks created in the constructor share one listener
 * method, which forwards previous, next and finish clicks to the current view model.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public class MatchingSurveyBsdBindingImpl extends MatchingSurveyBsdBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the id of each view that has an id but no binding expression to its slot in the
        // bindings array. Slots 8 to 13 are filled by id, while slots 0 to 7 come from tagged
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 8);
        sViewsWithIds.put(R.id.buttons, 9);
        sViewsWithIds.put(R.id.complete_container, 10);
        sViewsWithIds.put(R.id.complete_title, 11);
        sViewsWithIds.put(R.id.complete_desc, 12);
        sViewsWithIds.put(R.id.loader, 13);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public MatchingSurveyBsdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array has 14 slots, indexes 0 to 13, which covers the tagged views 0 to 7 and
        // the id-mapped views 8 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public MatchingSurveyBsdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only one observable is tracked, the view model's data
        // LiveData, registered under local id 0. Slot 0 is the root ConstraintLayout, passed as
        // the layout field.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[4]
            , (com.zenneto.ui.base.customView.TextViewCustom) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // The tags on the bound views served only to locate them during mapping; clearing them
        // leaves the tag free for other code.
        this.choices.setTag(null);
        this.finishButton.setTag(null);
        this.layout.setTag(null);
        this.matchingSurveyCompletionProgress.setTag(null);
        this.matchingSurveyCompletionText.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zenneto.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenneto.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // Called last, so the first executeBindings runs only after all fields and callbacks
        // exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4. That is enough, because 0x4 satisfies both the 0x7
                // mask for data bindings and the 0x4 mask for attaching the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the variable id this layout uses for its view model, the same id passed to
        // notifyPropertyChanged below. Any other id is ignored and reported back as false.
        if (15 == variableId) {
            setMatchingSurveyViewModel((com.zenneto.ui.survey.SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatchingSurveyViewModel(@Nullable com.zenneto.ui.survey.SurveyViewModel MatchingSurveyViewModel) {
        this.mMatchingSurveyViewModel = MatchingSurveyViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; executeBindings then re-reads its data and
            // re-registers the LiveData observer.
            mDirtyFlags |= 0x2L;
        }
        // The views are not updated here; requestRebind schedules executeBindings, which reads the
        // field stored above.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings through
                // updateLiveDataRegistration(0, ...), so the cast matches what was registered.
                return onChangeMatchingSurveyViewModelData((androidx.lifecycle.LiveData<com.zenneto.data.survey.Survey>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMatchingSurveyViewModelData(androidx.lifecycle.LiveData<com.zenneto.data.survey.Survey> MatchingSurveyViewModelData, int fieldId) {
        switch (fieldId) {
            // A change to the LiveData value itself arrives as fieldId 0. It sets bit 0x1, and
            // returning true tells the base class a rebind is needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A change that
        // lands after this point sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int matchingSurveyViewModelDataGetValueGetCompletionRate = 0;
        com.zenneto.ui.survey.SurveyViewModel matchingSurveyViewModel = mMatchingSurveyViewModel;
        java.util.List<com.zenneto.data.survey.Choice> matchingSurveyViewModelDataGetValueGetActualChoices = null;
        java.lang.String matchingSurveyViewModelDataGetValueGetQuestionTitle = null;
        androidx.lifecycle.LiveData<com.zenneto.data.survey.Survey> matchingSurveyViewModelData = null;
        com.zenneto.data.survey.Survey matchingSurveyViewModelDataGetValue = null;
        java.lang.String matchingSurveyViewModelDataGetValueGetCompletionRateString = null;

        // Any of the three bits causes every survey value to be re-read. Each value keeps its
        // default (null, or 0 for the rate) when the view model, its LiveData or the current
        // Survey is null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (matchingSurveyViewModel != null) {
                    // read matchingSurveyViewModel.getData()
                    matchingSurveyViewModelData = matchingSurveyViewModel.getData();
                }
                // Runs even when the LiveData is null, so replacing the view model with null or
                // with one lacking data drops the observer on the previous LiveData.
                updateLiveDataRegistration(0, matchingSurveyViewModelData);


                if (matchingSurveyViewModelData != null) {
                    // read matchingSurveyViewModel.getData().getValue()
                    matchingSurveyViewModelDataGetValue = matchingSurveyViewModelData.getValue();
                }


                if (matchingSurveyViewModelDataGetValue != null) {
                    // read matchingSurveyViewModel.getData().getValue().getActualChoices()
                    matchingSurveyViewModelDataGetValueGetActualChoices = matchingSurveyViewModelDataGetValue.getActualChoices();
                    // read matchingSurveyViewModel.getData().getValue().getCompletionRate()
                    matchingSurveyViewModelDataGetValueGetCompletionRate = matchingSurveyViewModelDataGetValue.getCompletionRate();
                    // read matchingSurveyViewModel.getData().getValue().getQuestionTitle()
                    matchingSurveyViewModelDataGetValueGetQuestionTitle = matchingSurveyViewModelDataGetValue.getQuestionTitle();
                    // read matchingSurveyViewModel.getData().getValue().getCompletionRateString()
                    matchingSurveyViewModelDataGetValueGetCompletionRateString = matchingSurveyViewModelDataGetValue.getCompletionRateString();
                }
        }
        // When nothing is available, the views still receive the defaults. For example, with a
        // null view model the list gets bindData(choices, null, null), the progress animates to 0
        // and both texts are set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenneto.ui.survey.SurveyChoiceAdapterKt.bindData(this.choices, matchingSurveyViewModel, matchingSurveyViewModelDataGetValueGetActualChoices);
            com.zenneto.helper.BindingHelperKt.animation(this.matchingSurveyCompletionProgress, matchingSurveyViewModelDataGetValueGetCompletionRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchingSurveyCompletionText, matchingSurveyViewModelDataGetValueGetCompletionRateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, matchingSurveyViewModelDataGetValueGetQuestionTitle);
        }
        // Listeners are attached only on a pass with bit 0x4, which invalidateAll sets. They need
        // no re-attaching when the view model changes, because each click reads
        // mMatchingSurveyViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.finishButton.setOnClickListener(mCallback3);
            this.nextButton.setOnClickListener(mCallback2);
            this.previousButton.setOnClickListener(mCallback1);
        }
    }
    /**
     * The view model field is copied into a local before the null check, so a concurrent setter
     * cannot turn it null between the check and the call. Clicks made while no view model is bound
     * do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // matchingSurveyViewModel
                com.zenneto.ui.survey.SurveyViewModel matchingSurveyViewModel = mMatchingSurveyViewModel;
                // matchingSurveyViewModel != null
                boolean matchingSurveyViewModelJavaLangObjectNull = false;



                matchingSurveyViewModelJavaLangObjectNull = (matchingSurveyViewModel) != (null);
                if (matchingSurveyViewModelJavaLangObjectNull) {



                    matchingSurveyViewModel.onClickNextQuestion();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // matchingSurveyViewModel
                com.zenneto.ui.survey.SurveyViewModel matchingSurveyViewModel = mMatchingSurveyViewModel;
                // matchingSurveyViewModel != null
                boolean matchingSurveyViewModelJavaLangObjectNull = false;



                matchingSurveyViewModelJavaLangObjectNull = (matchingSurveyViewModel) != (null);
                if (matchingSurveyViewModelJavaLangObjectNull) {



                    matchingSurveyViewModel.onClickFinishSurvey();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // matchingSurveyViewModel
                com.zenneto.ui.survey.SurveyViewModel matchingSurveyViewModel = mMatchingSurveyViewModel;
                // matchingSurveyViewModel != null
                boolean matchingSurveyViewModelJavaLangObjectNull = false;



                matchingSurveyViewModelJavaLangObjectNull = (matchingSurveyViewModel) != (null);
                if (matchingSurveyViewModelJavaLangObjectNull) {



                    matchingSurveyViewModel.onClickPreviousQuestion();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchingSurveyViewModel.data
        flag 1 (0x2L): matchingSurveyViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
