/*
 * Declares the typed view handles for the news screen (a Compose host view and a toolbar) on top
 * of the data-binding base class, plus static inflate entry points. Both inflate overloads end in
 * inflateInternal on the news_fragment layout, and the result is cast to this type.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;

public abstract class NewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView newsCompose;

  @NonNull
  public final Toolbar toolbar;

  public NewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView newsCompose, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsCompose = newsCompose;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The object that inflateInternal creates is cast to this type, so the layout must map to a
    // subclass of it.
    return (NewsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.news_fragment, root, attachToRoot, component);
  }
}
