/*
 * Binds the choices bottom sheet, whose root LinearLayout is itself the only exposed view. bind
 * therefore has no children to look up and never throws for a missing one.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.adopteunmec.androidmx.R;

import java.util.Objects;

public final class BsdChoicesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;

    /**
     * Both fields point at the same LinearLayout when the binding is built by bind.
     */
    public BsdChoicesBinding(LinearLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static BsdChoicesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BsdChoicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.bsd_choices, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BsdChoicesBinding bind(@NonNull View view) {
        // Rejects a null view with a NullPointerException whose message is rootView, before the
        // cast runs.
        Objects.requireNonNull(view, "rootView");
        // A root that is not a LinearLayout throws ClassCastException.
        LinearLayout layout = (LinearLayout) view;
        return new BsdChoicesBinding(layout, layout);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
