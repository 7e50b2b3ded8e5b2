/*
 * Binds the astro bottom-sheet layout, whose root is a LinearLayout, to its text and title
 * children. inflate creates the view and optionally attaches it, and bind performs the lookups.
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

public final class BsdAstroloveBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView astroBlocText;
    public final TextView bsdUserAstroTitle;

    /**
     * The layout argument is the root again, since bind passes the same view for both; only
     * rootView and the two TextViews are stored.
     */
    public BsdAstroloveBinding(LinearLayout rootView, LinearLayout layout, TextView astroBlocText, TextView bsdUserAstroTitle) {
        this.rootView = rootView;
        this.astroBlocText = astroBlocText;
        this.bsdUserAstroTitle = bsdUserAstroTitle;
    }

    @NonNull
    public static BsdAstroloveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BsdAstroloveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached; a parent passed here only shapes layout params, and a true z needs
        // that parent to be non-null.
        View view = layoutInflater.inflate(R.layout.bsd_astrolove, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BsdAstroloveBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a view that is not a LinearLayout fails with
        // ClassCastException even if both children exist.
        LinearLayout layout = (LinearLayout) view;
        // i tracks the current lookup, so the thrown message names the first missing id.
        int i = R.id.astro_bloc_text;
        TextView astroBlocText = (TextView) ViewBindings.findChildViewById(view, R.id.astro_bloc_text);
        if (astroBlocText != null) {
            i = R.id.bsd_user_astro_title;
            TextView bsdUserAstroTitle = (TextView) ViewBindings.findChildViewById(view, R.id.bsd_user_astro_title);
            if (bsdUserAstroTitle != null) {
                return new BsdAstroloveBinding(layout, layout, astroBlocText, bsdUserAstroTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
