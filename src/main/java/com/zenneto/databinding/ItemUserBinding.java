/*
 * Gives typed access to the views of the user item layout: two LottieAnimationViewCustom views, a
 * plain View, three image views and two text views under a ConstraintLayout root. inflate builds
 * the layout detached, optionally adds it to the parent, and then calls bind. bind resolves the
 * eight children in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. rootView and layout end up holding the same ConstraintLayout.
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
import com.zenneto.ui.customView.LottieAnimationViewCustom;

public final class ItemUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationViewCustom itemAuthorizeContact;
    @NonNull
    public final LottieAnimationViewCustom itemCharm;
    /**
     * Typed only as View, so bind accepts any view type under this ID, and callers must cast to
     * use subtype methods.
     */
    @NonNull
    public final View itemOnline;
    @NonNull
    public final ImageView itemPicture;
    @NonNull
    public final ImageView itemPictureFilter;
    @NonNull
    public final TextView itemPseudo;
    @NonNull
    public final ImageView itemThread;
    @NonNull
    public final TextView itemUserInfo;
    /**
     * Same object as rootView when built by bind.
     */
    @NonNull
    public final ConstraintLayout layout;

    public ItemUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationViewCustom itemAuthorizeContact,
            @NonNull LottieAnimationViewCustom itemCharm, @NonNull View itemOnline,
            @NonNull ImageView itemPicture, @NonNull ImageView itemPictureFilter,
            @NonNull TextView itemPseudo, @NonNull ImageView itemThread,
            @NonNull TextView itemUserInfo, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.itemAuthorizeContact = itemAuthorizeContact;
        this.itemCharm = itemCharm;
        this.itemOnline = itemOnline;
        this.itemPicture = itemPicture;
        this.itemPictureFilter = itemPictureFilter;
        this.itemPseudo = itemPseudo;
        this.itemThread = itemThread;
        this.itemUserInfo = itemUserInfo;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation still takes layout params from the parent; attachToParent true with a
        // null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a child is already in the parent when
        // the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Every child is required, and the order of the lookups decides which ID is reported
            // when several are absent. Example: without item_charm and item_pseudo, the break
            // happens at item_charm and the lookups after it are skipped.
            id = R.id.item_authorize_contact;
            // findChildViewById returns a generic type, so a view with this ID but of another type
            // throws ClassCastException at this assignment rather than being treated as missing.
            LottieAnimationViewCustom itemAuthorizeContact = ViewBindings.findChildViewById(rootView, id);
            if (itemAuthorizeContact == null) {
                break missingId;
            }

            id = R.id.item_charm;
            LottieAnimationViewCustom itemCharm = ViewBindings.findChildViewById(rootView, id);
            if (itemCharm == null) {
                break missingId;
            }

            id = R.id.item_online;
            View itemOnline = ViewBindings.findChildViewById(rootView, id);
            if (itemOnline == null) {
                break missingId;
            }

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

            id = R.id.item_thread;
            ImageView itemThread = ViewBindings.findChildViewById(rootView, id);
            if (itemThread == null) {
                break missingId;
            }

            id = R.id.item_user_info;
            TextView itemUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemUserInfo == null) {
                break missingId;
            }

            // Cast without a check once all lookups succeed; a root of another type throws
            // ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new ItemUserBinding((ConstraintLayout) rootView, itemAuthorizeContact, itemCharm,
                    itemOnline, itemPicture, itemPictureFilter, itemPseudo, itemThread, itemUserInfo,
                    layout);
        }
        // getResourceName gives the full resource name of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
