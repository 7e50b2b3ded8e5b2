/*
 * Declares the binding for the other-profile bloc layout. It holds the included header binding and
 * nine views. The inflate helpers build the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.NestedScrollViewOnCardSwipe;

public abstract class ProfileOtherBlocBinding extends ViewDataBinding {
  @NonNull
  public final ProfileHeaderBlocBinding blocProfileHeader;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout magicModeLogo;

  @NonNull
  public final LinearLayout profileSectionsContent;

  @NonNull
  public final NestedScrollViewOnCardSwipe scrollview;

  public ProfileOtherBlocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileHeaderBlocBinding blocProfileHeader, TextView btnLeft, TextView btnRight,
      ConstraintLayout container, LinearLayout errorContainer, ConstraintLayout layout,
      ProgressBar loader, ConstraintLayout magicModeLogo, LinearLayout profileSectionsContent,
      NestedScrollViewOnCardSwipe scrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blocProfileHeader = blocProfileHeader;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.container = container;
    this.errorContainer = errorContainer;
    this.layout = layout;
    this.loader = loader;
    this.magicModeLogo = magicModeLogo;
    this.profileSectionsContent = profileSectionsContent;
    this.scrollview = scrollview;
  }

  @NonNull
  public static ProfileOtherBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileOtherBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, then casts the result to this abstract type.
    return (ProfileOtherBlocBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_other_bloc, null, false, component);
  }
}
