/*
 * Holds typed references to the recent-visit item layout: two image views and a text view under a
 * ConstraintLayout root, which is exposed as both rootView and layout. inflate creates the layout
 * detached, optionally attaches it, and passes it to bind. bind requires all three children and
 * throws a NullPointerException naming the first ID not found.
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

/**
 * Uses the same item_picture, item_picture_filter and item_pseudo IDs as the user item binding,
 * but is always inflated from its own layout resource.
 */
public final class ItemUserRecentVisitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView itemPicture;
    @NonNull
    public final ImageView itemPictureFilter;
    @NonNull
    public final TextView itemPseudo;
    @NonNull
    public final ConstraintLayout layout;

    public ItemUserRecentVisitBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemPicture, @NonNull ImageView itemPictureFilter,
            @NonNull TextView itemPseudo, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.itemPicture = itemPicture;
        this.itemPictureFilter = itemPictureFilter;
        this.itemPseudo = itemPseudo;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserRecentVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation with the parent used only for layout params; attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_user_recent_visit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserRecentVisitBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Lookups run picture, filter, pseudo, and the first null decides the reported ID; for
        // example, with only item_pseudo absent, two lookups succeed and the message names
        // item_pseudo.
        missingId: {
            id = R.id.item_picture;
            ImageView itemPicture = ViewBindings.findChildViewById(rootView, id);
            if (itemPicture == null) {
                break missingId;
            }

            id = R.id.item_picture_filter;
            ImageView itemPictureFilter = ViewBindings.findChildViewById(rootView, id);
            if (itemPictureFilter == null) {
                break missingId;
            }

            id = R.id.item_pseudo;
            TextView itemPseudo = ViewBindings.findChildViewById(rootView, id);
            if (itemPseudo == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing child is reported before a wrong root
            // type would be.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new ItemUserRecentVisitBinding((ConstraintLayout) rootView, itemPicture,
                    itemPictureFilter, itemPseudo, layout);
        }
        // getResourceName throws Resources.NotFoundException itself if the ID does not resolve in
        // the root view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
