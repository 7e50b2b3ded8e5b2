/*
 * Wraps the inflated search-filter multi-seekbar layout in a ViewBinding whose fields point
 * straight at its children. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, and hand the root to bind. bind looks up six required children in a fixed order and
 * builds the binding only when all of them are found. bind can also be called on a view inflated
 * elsewhere, and getRoot returns the ConstraintLayout root.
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
import com.zenneto.multiseekbar.MultiSeekBar;

public final class BlocSearchfilterMultiseekbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView leftUnit;
    public final MultiSeekBar multi;
    public final TextView rightUnit;
    public final TextView title;
    public final TextView unit;

    /**
     * Receives every child that bind found; background is accepted here, but only the root and the
     * five listed children are kept as fields.
     */
    public BlocSearchfilterMultiseekbarBinding(ConstraintLayout rootView, View background, TextView leftUnit, MultiSeekBar multi, TextView rightUnit, TextView title, TextView unit) {
        this.rootView = rootView;
        this.leftUnit = leftUnit;
        this.multi = multi;
        this.rightUnit = rightUnit;
        this.title = title;
        this.unit = unit;
    }

    @NonNull
    public static BlocSearchfilterMultiseekbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BlocSearchfilterMultiseekbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, when given, supplies layout params for the root's layout attributes.
        // Attaching is never done by inflate itself and is left to the step below, so bind gets
        // the same view either way.
        View view = layoutInflater.inflate(R.layout.bloc_searchfilter_multiseekbar, viewGroup, false);
        // A true z with a null viewGroup makes addView throw NullPointerException.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BlocSearchfilterMultiseekbarBinding bind(@NonNull View view) {
        // i always holds the id being searched, so the exception after the chain names the first
        // missing child. For example, if left_unit is absent, the message ends with its full
        // resource name.
        int i = R.id.background;
        View background = ViewBindings.findChildViewById(view, R.id.background);
        if (background != null) {
            i = R.id.left_unit;
            TextView leftUnit = (TextView) ViewBindings.findChildViewById(view, R.id.left_unit);
            if (leftUnit != null) {
                i = R.id.multi;
                MultiSeekBar multi = (MultiSeekBar) ViewBindings.findChildViewById(view, R.id.multi);
                if (multi != null) {
                    i = R.id.right_unit;
                    TextView rightUnit = (TextView) ViewBindings.findChildViewById(view, R.id.right_unit);
                    if (rightUnit != null) {
                        i = com.facebook.core.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, com.facebook.core.R.id.title);
                        if (title != null) {
                            i = R.id.unit;
                            TextView unit = (TextView) ViewBindings.findChildViewById(view, R.id.unit);
                            if (unit != null) {
                                return new BlocSearchfilterMultiseekbarBinding((ConstraintLayout) view, background, leftUnit, multi, rightUnit, title, unit);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
