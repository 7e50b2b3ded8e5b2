/*
 * Declares typed fields for the support screen layout's views: a logo image, three guidelines,
 * three text entries and a text container. Subclasses receive the looked-up views in the
 * constructor. Callers get an instance through inflate, which goes through the data binding
 * library with the support_fragment layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public abstract class SupportFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aumLogo;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineVerticalEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineVerticalStart;
    @NonNull
    public final TextView supportBugReport;
    @NonNull
    public final TextView supportContact;
    @NonNull
    public final TextView supportFaq;
    @NonNull
    public final LinearLayout text;

    public SupportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView aumLogo
        , androidx.constraintlayout.widget.Guideline guidelineButton
        , androidx.constraintlayout.widget.Guideline guidelineVerticalEnd
        , androidx.constraintlayout.widget.Guideline guidelineVerticalStart
        , TextView supportBugReport
        , TextView supportContact
        , TextView supportFaq
        , LinearLayout text
    ) {
        // _localFieldCount is forwarded to ViewDataBinding as the number of watched observable
        // fields, and the views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.aumLogo = aumLogo;
        this.guidelineButton = guidelineButton;
        this.guidelineVerticalEnd = guidelineVerticalEnd;
        this.guidelineVerticalStart = guidelineVerticalStart;
        this.supportBugReport = supportBugReport;
        this.supportContact = supportContact;
        this.supportFaq = supportFaq;
        this.text = text;
    }

    @NonNull
    public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on support_fragment being a data binding layout whose binding class
        // extends this one; with attachToRoot true the inflated view is also added to root.
        return (SupportFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.support_fragment, root, attachToRoot, component);
    }
}
