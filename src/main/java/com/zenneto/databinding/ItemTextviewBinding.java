/*
 * Binds a layout whose LinearLayout root contains one required text view, exposing the root twice,
 * as rootView and as layout, along with that text view. inflate builds the layout detached and
 * optionally attaches it before calling bind.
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

public final class ItemTextviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView text;

    public ItemTextviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.layout = layout;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type throws
            // ClassCastException before the text check runs.
            LinearLayout layout = (LinearLayout) rootView;

            // This ID comes from a library's resource class rather than the app's own, so the
            // child in the layout must carry that same ID for the lookup to find it.
            id = com.facebook.core.R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemTextviewBinding((LinearLayout) rootView, layout, text);
        }
        // Only the text lookup can break out of the block, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
