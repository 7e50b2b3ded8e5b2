/*
 * Base class for the data binding of the webview_fragment layout, exposing its progress bar,
 * toolbar and web view. A generated subclass fills these fields and keeps track of when bindings
 * need to run. Callers get an instance through inflate, which lets the data binding framework pick
 * the concrete class for the layout.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.WebViewCustom;

/**
 * Holds the in-app web page screen: toolbar, page and loader. No variables are bound, so the Impl
 * passes a local field count of 0.
 */
public abstract class WebviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebViewCustom webview;

  public WebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, Toolbar toolbar, WebViewCustom webview) {
    // The count tells the base class how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component that was set in DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding class that the framework has
    // mapped to this layout id.
    return ViewDataBinding.<WebviewFragmentBinding>inflateInternal(inflater, R.layout.webview_fragment, root, attachToRoot, component);
  }
}
