/*
 * Abstract data binding for the picture_gallery_fragment layout that holds six typed view fields:
 * a toolbar, a rounded picture container with its image, a name text view, a looping view pager
 * and its pager indicator. Its constructor receives those views already resolved by the concrete
 * implementation. Both inflate methods go through ViewDataBinding.inflateInternal, which creates
 * the layout, builds the binding and returns it cast to this type.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.pagerindicator.PagerIndicator;
import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.ViewPagerClickableLooping;

public abstract class PictureGalleryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final RoundedLayout pictureContainer;

  @NonNull
  public final TextView pseudo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPagerClickableLooping viewpager;

  public PictureGalleryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PagerIndicator pagerIndicator, ImageView picture,
      RoundedLayout pictureContainer, TextView pseudo, Toolbar toolbar,
      ViewPagerClickableLooping viewpager) {
    // Forwards the binding component, root and observed-field count to ViewDataBinding before
    // storing the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndicator = pagerIndicator;
    this.picture = picture;
    this.pictureContainer = pictureContainer;
    this.pseudo = pseudo;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static PictureGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component for callers that do not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PictureGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates, optionally attaches and binds the layout, so no separate bind step
    // is needed here.
    return (PictureGalleryFragmentBinding)inflateInternal(inflater, R.layout.picture_gallery_fragment, parent, attachToParent, component);
  }
}
