/*
 * Gives typed access to the views of the survey_viewpager_item layout: a question text, an answer
 * text, a check image and a nested separator binding. inflate creates the item detached, adds it
 * to the parent only when requested, and delegates to bind. bind checks the children one by one,
 * in the order answer, check, question, separator. It throws at the first missing one and names it
 * in the message.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;

public final class SurveyViewpagerItemBinding implements ViewBinding {
    @NonNull
    public final TextView answer;
    @NonNull
    public final ImageView check;
    @NonNull
    public final TextView question;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SeparatorHorizontalBlocBinding separator;

    public SurveyViewpagerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answer, @NonNull ImageView check, @NonNull TextView question, @NonNull SeparatorHorizontalBlocBinding separator) {
        this.rootView = rootView;
        this.answer = answer;
        this.check = check;
        this.question = question;
        this.separator = separator;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SurveyViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps root as the item layout. addView then runs only when
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.survey_viewpager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyViewpagerItemBinding bind(@NonNull View rootView) {
        // i names the ID being checked so the exception can report it. It is reassigned before
        // each lookup, except for the separator.
        int i = R.id.answer;
        TextView answer = (TextView) ViewBindings.findChildViewById(rootView, R.id.answer);
        if (answer != null) {
            i = R.id.check;
            ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check);
            if (check != null) {
                i = R.id.question;
                TextView question = (TextView) ViewBindings.findChildViewById(rootView, R.id.question);
                if (question != null) {
                    // The separator is checked last. When it is found, it is wrapped in its own
                    // binding and the instance is built at once.
                    View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                    if (separator != null) {
                        SeparatorHorizontalBlocBinding bindingSeparator = SeparatorHorizontalBlocBinding.bind(separator);
                        // The cast assumes the item root is a ConstraintLayout. Any other root
                        // type throws ClassCastException.
                        return new SurveyViewpagerItemBinding((ConstraintLayout) rootView, answer, check, question, bindingSeparator);
                    }
                    // This line runs only when the separator lookup returned null. It sets i so
                    // the message names R.id.separator and not the question ID.
                    i = R.id.separator;
                }
            }
        }
        // Any failed lookup ends here, with the full resource name of the ID stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
