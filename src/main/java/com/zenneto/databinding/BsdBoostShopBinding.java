/*
 * Binds the boost shop bottom sheet: a container, a confirm button, legal text, a loader and a
 * custom recycler list under a ConstraintLayout root. The inflate overloads create the view tree
 * and, when asked, attach it to a parent before handing it to bind. bind walks nine required
 * children in a fixed order. It builds the binding only when all of them are present; otherwise it
 * throws with the first missing id. getRoot exposes the root.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RecyclerViewCustom;

public final class BsdBoostShopBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout boostContainer;
    public final TextView confirmSelection;
    public final TextView legalText;
    public final ProgressBar loader;
    public final RecyclerViewCustom recyclerview;

    /**
     * All nine children found by bind arrive here. scrollview, subtitle, title and topBar must
     * exist for binding to succeed, but only the root and five views become fields.
     */
    public BsdBoostShopBinding(ConstraintLayout rootView, ConstraintLayout boostContainer, TextView confirmSelection, TextView legalText, ProgressBar loader, RecyclerViewCustom recyclerview, NestedScrollView scrollview, TextView subtitle, TextView title, ImageView topBar) {
        this.rootView = rootView;
        this.boostContainer = boostContainer;
        this.confirmSelection = confirmSelection;
        this.legalText = legalText;
        this.loader = loader;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static BsdBoostShopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BsdBoostShopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, is used only to compute layout params. A true z requires it to be
        // non-null, since addView is called on it.
        View view = layoutInflater.inflate(R.layout.bsd_boost_shop, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BsdBoostShopBinding bind(@NonNull View view) {
        // Each step sets i before searching, so the later exception reports exactly the view that
        // stopped the chain.
        int i = R.id.boost_container;
        ConstraintLayout boostContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.boost_container);
        if (boostContainer != null) {
            i = R.id.confirm_selection;
            TextView confirmSelection = (TextView) ViewBindings.findChildViewById(view, R.id.confirm_selection);
            if (confirmSelection != null) {
                i = R.id.legal_text;
                TextView legalText = (TextView) ViewBindings.findChildViewById(view, R.id.legal_text);
                if (legalText != null) {
                    i = R.id.loader;
                    ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loader);
                    if (loader != null) {
                        i = R.id.recyclerview;
                        RecyclerViewCustom recyclerview = (RecyclerViewCustom) ViewBindings.findChildViewById(view, R.id.recyclerview);
                        if (recyclerview != null) {
                            i = R.id.scrollview;
                            NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollview);
                            if (scrollview != null) {
                                i = R.id.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                                if (subtitle != null) {
                                    // The title id is taken from the com.facebook.core R class;
                                    // both the lookup and the error message use that id.
                                    i = com.facebook.core.R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(view, com.facebook.core.R.id.title);
                                    if (title != null) {
                                        i = R.id.topBar;
                                        ImageView topBar = (ImageView) ViewBindings.findChildViewById(view, R.id.topBar);
                                        if (topBar != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // lookups succeed, so a wrong root type surfaces here
                                            // as ClassCastException rather than earlier.
                                            return new BsdBoostShopBinding((ConstraintLayout) view, boostContainer, confirmSelection, legalText, loader, recyclerview, scrollview, subtitle, title, topBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if subtitle is missing, i was last set to the subtitle id, so the message ends
        // with its resource name. Because the ifs are nested, later views such as topBar are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
