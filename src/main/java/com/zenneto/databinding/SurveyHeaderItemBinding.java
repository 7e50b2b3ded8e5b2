/*
 * Gives typed access to the views of the survey_header_item layout: a progress bar, a rating text,
 * a title text and a nested separator binding. inflate builds the view tree without attaching it,
 * adds it to the parent only on request, and passes it to bind. bind looks up each child by ID and
 * throws as soon as one is missing, so any instance it returns has all of its fields set. getRoot
 * hands back the root view that bind cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class SurveyHeaderItemBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView rating;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SeparatorHorizontalBlocBinding separator;
    @NonNull
    public final TextView title;

    public SurveyHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView rating, @NonNull SeparatorHorizontalBlocBinding separator, @NonNull TextView title) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rating = rating;
        this.separator = separator;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SurveyHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding by hand means root is always the
        // inflated layout and never the parent. When attachToParent is true, parent must not be
        // null, or the addView call fails.
        View root = inflater.inflate(R.layout.survey_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyHeaderItemBinding bind(@NonNull View rootView) {
        // i holds the ID that is being checked, so the exception at the end can name the view that
        // was not found. It is set before each lookup except the separator lookup, whose ID is
        // stored only in the branch where that lookup fails.
        int i = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar != null) {
            i = R.id.rating;
            TextView rating = (TextView) ViewBindings.findChildViewById(rootView, R.id.rating);
            if (rating != null) {
                View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                if (separator != null) {
                    // The separator view is wrapped in its own binding, so its inner views are
                    // reached through that object and not through this class.
                    SeparatorHorizontalBlocBinding bindingSeparator = SeparatorHorizontalBlocBinding.bind(separator);
                    i = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        // The cast requires the bound root to be a ConstraintLayout. Any other
                        // root type throws ClassCastException, even when every child is present.
                        return new SurveyHeaderItemBinding((ConstraintLayout) rootView, progressBar, rating, bindingSeparator, title);
                    }
                } else {
                    i = R.id.separator;
                }
            }
        }
        // Every failed lookup ends here. The message adds the full resource name of the ID in i,
        // so a missing title reports the name of R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
