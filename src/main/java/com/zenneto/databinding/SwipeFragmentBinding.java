/*
 * Declares typed references to the eleven child views of the swipe_fragment layout, on top of
 * ViewDataBinding, as an abstract base that a concrete subclass fills in. The constructor passes
 * the binding component, root and observable field count up to ViewDataBinding and stores each
 * view unchanged. Both inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.swipe_fragment and cast the result to this type. The three-argument form supplies the
 * default component from DataBindingUtil.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.cardswipe.CardContainer;
import com.zenneto.ui.base.customView.LottieAnimationViewCustom;

public abstract class SwipeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CardContainer cardContainer1;
    @NonNull
    public final CardContainer cardContainer2;
    @NonNull
    public final CardContainer cardContainer3;
    @NonNull
    public final LottieAnimationViewCustom lottieBoundsLeft;
    @NonNull
    public final LottieAnimationViewCustom lottieBoundsRight;
    @NonNull
    public final ImageView swipeBgAnimation;
    @NonNull
    public final ProgressBar swipeLoader;
    @NonNull
    public final VideoView swipeVideoviewAnimation;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView titleLogo;
    @NonNull
    public final Toolbar toolbar;

    public SwipeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CardContainer cardContainer1, CardContainer cardContainer2, CardContainer cardContainer3, LottieAnimationViewCustom lottieBoundsLeft, LottieAnimationViewCustom lottieBoundsRight, ImageView swipeBgAnimation, ProgressBar swipeLoader, VideoView swipeVideoviewAnimation, TextView title, ImageView titleLogo, Toolbar toolbar) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        // SwipeFragmentBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are assigned straight from the arguments with no null checks. The subclass
        // provides them by casting entries of the view array that mapBindings fills.
        this.cardContainer1 = cardContainer1;
        this.cardContainer2 = cardContainer2;
        this.cardContainer3 = cardContainer3;
        this.lottieBoundsLeft = lottieBoundsLeft;
        this.lottieBoundsRight = lottieBoundsRight;
        this.swipeBgAnimation = swipeBgAnimation;
        this.swipeLoader = swipeLoader;
        this.swipeVideoviewAnimation = swipeVideoviewAnimation;
        this.title = title;
        this.titleLogo = titleLogo;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SwipeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was registered with
        // DataBindingUtil.setDefaultComponent, or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwipeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as they do in LayoutInflater. The cast assumes that the
        // binding created for this layout is a SwipeFragmentBinding.
        return (SwipeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.swipe_fragment, root, attachToRoot, component);
    }
}
