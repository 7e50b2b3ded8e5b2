/*
 * Gives typed access to the views of the survey_viewpager_fragment layout: an error text, a
 * loader, a link text, a RecyclerView and a nested separator binding. inflate builds the layout
 * without attaching it, attaches it only when asked, and then calls bind. bind checks the children
 * in a fixed order: error text, loader, separator, link, list. It stops at the first one that is
 * missing and throws with that view's resource name, so a returned instance has every field set.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class SurveyViewpagerFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SeparatorHorizontalBlocBinding separator;
    @NonNull
    public final TextView surveyLink;
    @NonNull
    public final RecyclerView surveyRecyclerview;

    public SurveyViewpagerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText, @NonNull ProgressBar loader, @NonNull SeparatorHorizontalBlocBinding separator, @NonNull TextView surveyLink, @NonNull RecyclerView surveyRecyclerview) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.loader = loader;
        this.separator = separator;
        this.surveyLink = surveyLink;
        this.surveyRecyclerview = surveyRecyclerview;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SurveyViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that root is the layout itself. If attachToParent is
        // true, the parent must not be null for addView to work.
        View root = inflater.inflate(R.layout.survey_viewpager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyViewpagerFragmentBinding bind(@NonNull View rootView) {
        // i follows the lookup in progress, so the exception below can report it. For the
        // separator, i is set only in the else branch, after that lookup has failed.
        int i = R.id.error_text;
        TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_text);
        if (errorText != null) {
            i = R.id.loader;
            ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loader);
            if (loader != null) {
                View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                if (separator != null) {
                    // The separator child becomes a nested binding, so callers reach its inner
                    // views through that field.
                    SeparatorHorizontalBlocBinding bindingSeparator = SeparatorHorizontalBlocBinding.bind(separator);
                    i = R.id.survey_link;
                    TextView surveyLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.survey_link);
                    if (surveyLink != null) {
                        // The list is looked up last. If only the RecyclerView is missing, the
                        // error names R.id.survey_recyclerview, because i was updated just before
                        // this lookup.
                        i = R.id.survey_recyclerview;
                        RecyclerView surveyRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.survey_recyclerview);
                        if (surveyRecyclerview != null) {
                            // The root is cast to ConstraintLayout. A layout whose root is some
                            // other type fails here with ClassCastException, not with the
                            // missing-view error.
                            return new SurveyViewpagerFragmentBinding((ConstraintLayout) rootView, errorText, loader, bindingSeparator, surveyLink, surveyRecyclerview);
                        }
                    }
                } else {
                    i = R.id.separator;
                }
            }
        }
        // A null from any lookup lands here. getResourceName turns the int ID in i into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
