/*
 * Wraps the survey answer layout, whose LinearLayout root holds a text view and a
 * RadioButtonCustom, and gives callers direct references to both. inflate creates the layout
 * detached, optionally attaches it, and passes the root to bind, which requires both children and
 * throws a NullPointerException naming the first absent ID.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RadioButtonCustom;

public final class ItemSurveyAnswerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView surveyAnswer;
    @NonNull
    public final RadioButtonCustom surveyRadio;

    public ItemSurveyAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView surveyAnswer,
            @NonNull RadioButtonCustom surveyRadio) {
        this.rootView = rootView;
        this.surveyAnswer = surveyAnswer;
        this.surveyRadio = surveyRadio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the parent's layout params while the attach is done by addView
        // below; attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_survey_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSurveyAnswerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Lookups run answer first, then radio, so when both are absent the error names
        // survey_answer.
        missingId: {
            id = R.id.survey_answer;
            TextView surveyAnswer = ViewBindings.findChildViewById(rootView, id);
            if (surveyAnswer == null) {
                break missingId;
            }

            id = R.id.survey_radio;
            RadioButtonCustom surveyRadio = ViewBindings.findChildViewById(rootView, id);
            if (surveyRadio == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            return new ItemSurveyAnswerBinding((LinearLayout) rootView, surveyAnswer, surveyRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
