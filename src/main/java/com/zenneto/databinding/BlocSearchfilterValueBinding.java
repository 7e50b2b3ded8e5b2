/*
 * Binds the search-filter value layout: inflate builds the view tree, and bind resolves its arrow,
 * value and value-number children under a ConstraintLayout root, throwing if any of them is
 * absent.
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

public final class BlocSearchfilterValueBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView value;
    public final TextView valueNumber;

    /**
     * bind passes arrow as well, though only value and valueNumber become fields next to the root.
     */
    public BlocSearchfilterValueBinding(ConstraintLayout rootView, ImageView arrow, TextView value, TextView valueNumber) {
        this.rootView = rootView;
        this.value = value;
        this.valueNumber = valueNumber;
    }

    @NonNull
    public static BlocSearchfilterValueBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BlocSearchfilterValueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed at false, so the optional parent only contributes layout params.
        // Attaching happens in the next step, which needs a non-null viewGroup when z is true.
        View view = layoutInflater.inflate(R.layout.bloc_searchfilter_value, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BlocSearchfilterValueBinding bind(@NonNull View view) {
        // Lookups run in the order arrow, value, value_number, and i is updated before each one.
        // So a missing value_number yields a message with that id's resource name.
        int i = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow != null) {
            i = R.id.value;
            TextView value = (TextView) ViewBindings.findChildViewById(view, R.id.value);
            if (value != null) {
                i = R.id.value_number;
                TextView valueNumber = (TextView) ViewBindings.findChildViewById(view, R.id.value_number);
                if (valueNumber != null) {
                    // The root cast throws ClassCastException if bind is given a view that is not
                    // a ConstraintLayout.
                    return new BlocSearchfilterValueBinding((ConstraintLayout) view, arrow, value, valueNumber);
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
