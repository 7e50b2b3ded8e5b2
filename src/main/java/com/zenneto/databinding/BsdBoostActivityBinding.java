/*
 * Gives typed access to the boost-activity bottom sheet's texts, picture and video under a
 * ConstraintLayout root. inflate creates the tree from the layout resource, optionally adds it to
 * a parent, and then calls bind. bind checks eight children in turn and builds the binding only if
 * every one is present. The first absent child ends the chain with a NullPointerException naming
 * its id. Callers that already hold an inflated view can call bind directly.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RoundedLayout;

public final class BsdBoostActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView boostPerformanceText;
    public final TextView description;
    public final ImageView picture;
    public final TextView resultNext;
    public final TextView title;
    public final VideoView video;

    /**
     * Takes all eight children found by bind; pictureContainer and topBar must exist, but they are
     * not kept as fields.
     */
    public BsdBoostActivityBinding(ConstraintLayout rootView, TextView boostPerformanceText, TextView description, ImageView picture, RoundedLayout pictureContainer, TextView resultNext, TextView title, ImageView topBar, VideoView video) {
        this.rootView = rootView;
        this.boostPerformanceText = boostPerformanceText;
        this.description = description;
        this.picture = picture;
        this.resultNext = resultNext;
        this.title = title;
        this.video = video;
    }

    @NonNull
    public static BsdBoostActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as passing no parent and false: the root is inflated detached and without parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BsdBoostActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches by itself; the z branch below does, through addView. A null
        // viewGroup with z true throws NullPointerException.
        View view = layoutInflater.inflate(R.layout.bsd_boost_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BsdBoostActivityBinding bind(@NonNull View view) {
        // Checks run in this order: boost_performance_text, description, picture,
        // picture_container, result_next, title, topBar, video. i is reassigned before each one.
        int i = R.id.boost_performance_text;
        TextView boostPerformanceText = (TextView) ViewBindings.findChildViewById(view, R.id.boost_performance_text);
        if (boostPerformanceText != null) {
            i = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                i = R.id.picture;
                ImageView picture = (ImageView) ViewBindings.findChildViewById(view, R.id.picture);
                if (picture != null) {
                    i = R.id.picture_container;
                    RoundedLayout pictureContainer = (RoundedLayout) ViewBindings.findChildViewById(view, R.id.picture_container);
                    if (pictureContainer != null) {
                        i = R.id.result_next;
                        TextView resultNext = (TextView) ViewBindings.findChildViewById(view, R.id.result_next);
                        if (resultNext != null) {
                            // The title id comes from the com.facebook.core R class rather than
                            // the app's own, and the same id is used if the error is thrown.
                            i = com.facebook.core.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, com.facebook.core.R.id.title);
                            if (title != null) {
                                i = R.id.topBar;
                                ImageView topBar = (ImageView) ViewBindings.findChildViewById(view, R.id.topBar);
                                if (topBar != null) {
                                    i = R.id.video;
                                    VideoView video = (VideoView) ViewBindings.findChildViewById(view, R.id.video);
                                    if (video != null) {
                                        return new BsdBoostActivityBinding((ConstraintLayout) view, boostPerformanceText, description, picture, pictureContainer, resultNext, title, topBar, video);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with every view present except
        // video, i equals the video id and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
