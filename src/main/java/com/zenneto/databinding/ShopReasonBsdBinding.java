/*
 * Holds the three child views of the shop_reason_bsd layout and its ConstraintLayout root, found
 * by id, with no data binding or rebind step. inflate builds the layout and passes it to bind.
 * bind looks up each view in turn and either returns the binding or throws, naming the first id
 * not found.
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

public final class ShopReasonBsdBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View shopReasonSeparator;
    @NonNull
    public final TextView shopReasonText;
    @NonNull
    public final TextView shopReasonTitle;

    public ShopReasonBsdBinding(@NonNull ConstraintLayout rootView,
            @NonNull View shopReasonSeparator, @NonNull TextView shopReasonText,
            @NonNull TextView shopReasonTitle) {
        this.rootView = rootView;
        this.shopReasonSeparator = shopReasonSeparator;
        this.shopReasonText = shopReasonText;
        this.shopReasonTitle = shopReasonTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopReasonBsdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopReasonBsdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching happens through addView below, so parent
        // must be non-null when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.shop_reason_bsd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopReasonBsdBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was not found; the
        // labeled block skips the return and falls through to the throw.
        missingId: {
            id = R.id.shop_reason_separator;
            View shopReasonSeparator = ViewBindings.findChildViewById(rootView, id);
            if (shopReasonSeparator == null) {
                break missingId;
            }

            id = R.id.shop_reason_text;
            TextView shopReasonText = ViewBindings.findChildViewById(rootView, id);
            if (shopReasonText == null) {
                break missingId;
            }

            id = R.id.shop_reason_title;
            TextView shopReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopReasonTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ShopReasonBsdBinding((ConstraintLayout) rootView, shopReasonSeparator,
                    shopReasonText, shopReasonTitle);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
