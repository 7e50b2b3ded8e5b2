/*
 * Declares the data-binding base for the item_news layout: the included picture block binding,
 * three TextViews, and the NewsViewModel variable the layout binds to. ItemNewsBindingImpl
 * supplies the behaviour (dirty tracking, rebinding, click forwarding), and inflateInternal
 * produces that instance from R.layout.item_news.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.uimvvm.news.NewsViewModel;

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final BlocListPictureUserBinding blocListPictureUser;

  @NonNull
  public final TextView newsPseudo;

  @NonNull
  public final TextView newsText;

  @NonNull
  public final TextView newsTimestamp;

  /**
   * Set through setNewsViewModel in the subclass. It is read both during executeBindings and when
   * the root is clicked, so replacing it affects later clicks as well.
   */
  public NewsViewModel mNewsViewModel;

  public ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlocListPictureUserBinding blocListPictureUser, TextView newsPseudo, TextView newsText,
      TextView newsTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blocListPictureUser = blocListPictureUser;
    this.newsPseudo = newsPseudo;
    this.newsText = newsText;
    this.newsTimestamp = newsTimestamp;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers that need no custom component can
    // use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot goes straight to the inflater. Attaching is
    // therefore left to the data-binding library instead of a separate addView call.
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
  }
}
